package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * A request which sets the microphone gain by which a meeting participant adjusts the speech level
 * of a different participant.
 */
public class MicGainRequest extends RealmRequest {

    /**
     * All three values are plain longs. newInstance and the setters store them without any range
     * check.
     */
    private long originatorId;
    private long targetId;
    private long gain;

    /**
     * Creates a microphone gain request.
     *
     * @param originatorId user who does adjustment, as long value.
     * @param targetId     user which speech adjusts, as long value.
     * @param gain         adjusts value, as long value.
     * @return new mic adjustment request.
     */
    public static MicGainRequest newInstance(long originatorId, long targetId, long gain) {
        // Sets originatorId, targetId and gain in one step. realmId is not set here and stays 0
        // until setRealmId is called.
        final MicGainRequest result = new MicGainRequest();
        result.originatorId = originatorId;
        result.targetId = targetId;
        result.gain = gain;
        return result;
    }

    /**
     * Creates a new instance
     */
    public MicGainRequest() {
        // Public, unlike most requests in this package, so an instance can also be filled field by
        // field through the setters.
        super(RealmType.MIC_GAIN_REQ);
    }

    /**
     * Gets user who does adjustment.
     *
     * @return user who does adjustment, as long value.
     */
    public long getOriginatorId() {
        return originatorId;
    }

    /**
     * Sets user who does adjustment.
     *
     * @param originatorId user who does adjustment, as long value.
     */
    public void setOriginatorId(long originatorId) {

        this.originatorId = originatorId;
    }

    /**
     * Gets user which speech adjusts.
     *
     * @return user which speech adjusts, as long value.
     */
    public long getTargetId() {
        return targetId;
    }

    /**
     * Sets user which speech adjusts.
     *
     * @param targetId user which speech adjusts, as long value.
     */
    public void setTargetId(long targetId) {

        this.targetId = targetId;
    }

    /**
     * Gets adjusts value.
     *
     * @return adjusts value, as long value.
     */
    public long getGain() {
        return gain;
    }

    /**
     * Sets adjusts value.
     *
     * @param gain adjusts value, as long value.
     */
    public void setGain(long gain) {

        this.gain = gain;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder)
                .add("originatorId", originatorId)
                .add("targetId", targetId)
                .add("gain", gain);
    }

}
