package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Hangup participant request.
 */
public class HangupParticipantRequest extends ConfRequest {

    private String partId;

    /**
     * Create empty hangup participant request.
     * @return empty hangup participant request.
     */
    public static HangupParticipantRequest create() {
        // Leaves partId null. Only the one-argument create sets it.
        return new HangupParticipantRequest();
    }

    /**
     * Creates hangup participant request.
     * @param partId participant identification
     * @return new hangup participant request
     */
    public static HangupParticipantRequest create(String partId) {
        return new HangupParticipantRequest(partId);
    }

    /**
     * Get participant identification.
     *
     * @return participant identification
     */
    public String getPartId() {
        return partId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder).add("partId", partId);
    }


    /**
     * Constructs a new hangup participant request.
     */
    private HangupParticipantRequest() {
        super(RealmType.HANGUP_PARTICIPANT_REQ);
    }

    /**
     * Constructs a new hangup participant request.
     * @param partId participant identification
     */
    private HangupParticipantRequest(String partId) {
        // Chains to the no-argument constructor so the realm type is fixed before partId is
        // assigned.
        this();
        this.partId = partId;
    }

}
