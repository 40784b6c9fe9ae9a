package obfuscated;

import java.util.Date;

public abstract class RecordInfo {

    public abstract long getRecId();
    public abstract int getStatus();
    public abstract Date getCreatedAt();

    @Override
    public String toString() {
        return jo.a(this)
                .a("recId", getRecId())
                .a("status", getStatus())
                .a("createdAt", getCreatedAt())
                .toString();
    }

    /**
     * Null in, null out. A broadcast yields RecordInfoBasic, which carries no creation date.
     */
    public static RecordInfo ofRecord(DvrStateBroadcast record) {
        RecordInfo result = null;
        if(record != null) {
            result = new RecordInfoBasic(record);
        }
        return result;
    }

    /**
     * A DvrRef yields RecordInfoFull, which carries the creation date. Null gives null.
     */
    public static RecordInfo ofState(DvrRef state) {
        RecordInfo result = null;
        if(state != null) {
            result = new RecordInfoFull(state);
        }
        return result;
    }
}
