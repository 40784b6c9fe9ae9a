package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Enter realm request.
 */
public class EnterRealmRequest extends RealmRequest {


    /**
     * How this client will enter the Realm.
     */
    private String entranceId;
    /**
     * Both flags are false until set. Neither is passed to the constructor, so callers must set
     * them explicitly.
     */
    private boolean useRealmUserRef;
    private boolean delayAvatarEnter;
    /**
     * Codec of the webcam video.
     */
    private String webcamCodec;
    /**
     * Client type.
     */
    private String clientType;
    /**
     * The Client API version.
     */
    private String clientVersion;

    /**
     * Create empty instance.
     */
    public EnterRealmRequest() {
        // Public no-argument constructor. All string fields start null and are only filled through
        // the setters.
        super(RealmType.ENTER_REALM_REQ);
    }

    /**
     * Codec of the webcam video.
     *
     * @return the webcam codec
     */
    public String getwebcamCodec() {
        // The getter is spelled with a lowercase "w", unlike setWebcamCodec. Renaming either one
        // changes the accessor name that callers use.
        return webcamCodec;
    }

    /**
     * Set webcamCodec.
     *
     * @param webcamCodec codec of the webcam video
     */
    public void setWebcamCodec(String webcamCodec) {

        this.webcamCodec = webcamCodec;
    }

    /**
     * Return the ClientType
     *
     * @return ClientType
     */
    public String getClientType() {
        return clientType;
    }

    /**
     * Set ClientType.
     *
     * @param clientType client type
     */
    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    /**
     * Gets client API version.
     *
     * @return client API version
     */
    public String getClientVersion() {
        return clientVersion;
    }

    /**
     * Sets client API version.
     *
     * @param clientVersion API version
     */
    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Gets the value indicating how this client will enter the Realm.
     *
     * @return entrance identifier
     */
    public String getEntranceId() {
        return entranceId;
    }

    /**
     * Sets the value indicating how this client will enter the Realm.
     *
     * @param entranceId entrance identifier
     */
    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    /**
     * Gets whether this Request's realmUserRef is used.
     *
     * @return Whether the use realm user is enabled or not.
     */
    public boolean isUseRealmUserRef() {
        return useRealmUserRef;
    }

    /**
     * Sets whether this Request's realmUserRef is used.
     *
     * @param useRealmUserRef whether the use realm user is enabled
     */
    public void setUseRealmUserRef(boolean useRealmUserRef) {

        this.useRealmUserRef = useRealmUserRef;
    }

    /**
     * Gets the delay avatar enter flag.
     *
     * @return <code>boolean</code> value.
     */
    public boolean getDelayAvatarEnter() {
        // Uses a get prefix rather than is, even though it returns a boolean. Any callers use this
        // exact name.
        return delayAvatarEnter;
    }

    /**
     * Sets the delay avatar enter flag.
     *
     * @param delayAvatarEnter as boolean.
     */
    public void setDelayAvatarEnter(boolean delayAvatarEnter) {

        this.delayAvatarEnter = delayAvatarEnter;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {

        // Unlike LoginRequest, nothing is masked here, so every value appears in the string as it
        // was set.
        return super.writeToString(toStringBuilder)
                .add("entranceId", entranceId)
                .add("useRealmUserRef", useRealmUserRef)
                .add("delayAvatarEnter", delayAvatarEnter)
                .add("webcamCodec", webcamCodec)
                .add("clientType", clientType)
                .add("clientVersion", clientVersion);
    }

}
