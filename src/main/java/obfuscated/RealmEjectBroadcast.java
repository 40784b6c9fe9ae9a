/*
 * Broadcast carrying an int reason code, a text description, a next realm id and an entrance id.
 * The REASON_ constants list the known codes, but the reason field is not checked against them.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class RealmEjectBroadcast extends RealmBroadcast {

    /**
     * A JSON message without a reason reads 0, which equals REASON_UNDEFINED.
     */
    public static final int REASON_UNDEFINED = 0;
    public static final int REASON_EXITING = 1;
    public static final int REASON_EVENT_ENDED = 2;
    public static final int REASON_FORCED = 3;
    public static final int REASON_SHUTDOWN = 4;
    public static final int REASON_RELOAD = 5;
    public static final int REASON_ACTIVE_LOGIN = 6;

    private int reason;
    private String reasonDesc;

    private long nextRealmId;

    private String entranceId;

    public RealmEjectBroadcast() {
        super(RealmType.REALM_EJECT_BRD);
    }

    public int getReason() {
        return reason;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public long getNextRealmId() {
        return nextRealmId;
    }

    public String getEntranceId() {
        return entranceId;
    }


    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("reason", reason)
                .add("reasonDesc", reasonDesc)
                .add("nextRealmId", nextRealmId)
                .add("entranceId", entranceId);
    }
}
