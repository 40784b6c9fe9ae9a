package obfuscated;

/**
 * Broadcast of type MIC_GAIN_BRD. There are no setters, so all three ids and the gain come from
 * the JSON and read as 0 when absent.
 */
public class MicGainBroadcast extends RealmBroadcast {

    private long originatorId;
    private long targetId;
    private long gain;

    public MicGainBroadcast() {
        super(RealmType.MIC_GAIN_BRD);
    }

    public long getOriginatorId() {
        return originatorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getGain() {
        return gain;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("originatorId", originatorId)
                .append("targetId", targetId)
                .append("gain", gain);
    }
}
