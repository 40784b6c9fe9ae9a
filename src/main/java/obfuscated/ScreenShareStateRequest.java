package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Screen share state request.
 */
public class ScreenShareStateRequest extends RealmRequest {

    private int action;
    private String baseUri;
    private String streamId;
    private long presenterId;

    /**
     * The constructor of initiating <code>ScreenShareStateRequest</code> object and setting its realmType.
     */
    public ScreenShareStateRequest() {
        // Leaves action at 0, presenterId at 0 and the strings at null. The class has no setters
        // to change them afterwards.
        super(RealmType.SCREEN_SHARE_STATE_REQ);
    }

    /**
     * The constructor of initiating <code>ScreenShareStateRequest</code> object and setting its realmType and fields.
     *
     * @param action        screen share action.
     * @param baseUri       base URI.
     * @param streamId      stream identifier.
     * @param presenterId   presenter identifier.
     */
    public ScreenShareStateRequest(int action, String baseUri, String streamId, long presenterId) {
        // Stores all four values as given, with no checks on action or the strings.
        super(RealmType.SCREEN_SHARE_STATE_REQ);
        this.action = action;
        this.baseUri = baseUri;
        this.streamId = streamId;
        this.presenterId = presenterId;
    }

    /**
     * The constructor of initiating <code>ScreenShareStateRequest</code> object with presenter identifier 0.
     *
     * @param action        screen share action.
     * @param baseUri       base URI.
     * @param streamId      stream identifier.
     */
    public ScreenShareStateRequest(int action, String baseUri, String streamId) {
        // Delegates with presenterId set to 0.
        this(action, baseUri, streamId, 0);
    }

    /**
     * Getting the screen share action.
     *
     * @return screen share action.
     */
    public int getAction() {
        return action;
    }

    /**
     * Getting the base URI.
     *
     * @return base URI.
     */
    public String getBaseUri() {
        return baseUri;
    }

    /**
     * Gets String with stream id.
     *
     * @return String with stream id.
     */
    public String getStreamId() {
        return streamId;
    }

    /**
     * Gets presenter identifier.
     *
     * @return presenter identifier.
     */
    public long getPresenterId() {
        return presenterId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("action", action)
                .add("baseUri", baseUri)
                .add("streamId", streamId)
                .add("presenterId", presenterId);
    }
}
