package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Shares one file-cabinet entry with a participant; the server relays it as a
 * CabinetShareBroadcast with the same fields.
 */
public class CabinetShareRequest extends RealmRequest {

    private long originatorId;
    private long targetId;
    private CabinetFileReference cabinetFile;

    /**
     * Create empty instance.
     */
    public CabinetShareRequest() {
        super(RealmType.CABINET_SHARE_REQ);
    }

    /**
     * Create a request from the sharing user to the target user. realmId stays 0 until
     * setRealmId is called.
     */
    public static CabinetShareRequest newInstance(long originatorId, CabinetFileReference cabinetFile, long targetId) {
        final CabinetShareRequest result = new CabinetShareRequest();
        result.originatorId = originatorId;
        result.cabinetFile = cabinetFile;
        result.targetId = targetId;
        return result;
    }

    public long getOriginatorId() {
        return originatorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public CabinetFileReference getCabinetFile() {
        return cabinetFile;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("originatorId", originatorId)
                .add("targetId", targetId)
                .add("cabinetFile", cabinetFile);
    }
}
