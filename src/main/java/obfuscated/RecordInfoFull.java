/*
 * Recording info copied from a DvrRef at construction, including its creation time.
 */
package obfuscated;

import java.util.Date;

public class RecordInfoFull extends RecordInfo {

    private final long recId;
    private final int state;
    private final Date createdAt;

    public RecordInfoFull(DvrRef state) {
        this.recId = state.getRecId();
        this.state = state.getState();
        this.createdAt = state.getCreatedAt();
    }

    @Override
    public long getRecId() {
        return recId;
    }

    @Override
    public int getStatus() {
        // The source's state value is reported as the status, so RecordInfo callers see one field
        // for both kinds.
        return state;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }
}
