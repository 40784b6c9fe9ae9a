/*
 * Recording info copied from a DvrStateBroadcast at construction.
 */
package obfuscated;

import java.util.Date;

public class RecordInfoBasic extends RecordInfo {

    private final long recId;
    private final int status;
    
    public RecordInfoBasic(DvrStateBroadcast record) {
        this.recId = record.getRecId();
        this.status = record.getStatus();
    }
    
    @Override
    public long getRecId() {
        return recId;
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * This source supplies no creation time, so it is always null here.
     */
    @Override
    public Date getCreatedAt() {
        return null;
    }
}
