/*
 * Common view of a recording's id, status and creation time, built from either a DvrStateBroadcast
 * or a DvrRef. The two factories pick RecordInfoBasic or RecordInfoFull and return null for null
 * input. toString lists all three values through Guava's MoreObjects helper.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

public abstract class RecordInfo {

    public abstract long getRecId();
    public abstract int getStatus();
    public abstract Date getCreatedAt();

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("recId", getRecId())
                .add("status", getStatus())
                .add("createdAt", getCreatedAt())
                .toString();
    }

    public static RecordInfo ofRecord(DvrStateBroadcast record) {
        RecordInfo result = null;
        if(record != null) {
            result = new RecordInfoBasic(record);
        }
        return result;
    }

    public static RecordInfo ofState(DvrRef state) {
        RecordInfo result = null;
        if(state != null) {
            result = new RecordInfoFull(state);
        }
        return result;
    }
}
