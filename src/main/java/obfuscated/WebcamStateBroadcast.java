package obfuscated;

public class WebcamStateBroadcast extends RealmBroadcast {

    private int action;
    private String caption;
    private WebcamRef webcamRef;
    /**
     * spotlightUserId and userId are separate ids. Both read as 0 when absent, as does action.
     * caption and webcamRef may be null.
     */
    private long spotlightUserId;
    private long userId;

    public WebcamStateBroadcast() {
        super(RealmType.WEBCAM_STATE_BRD);
    }

    public int getAction() {
        return action;
    }

    public String getCaption() {
        return caption;
    }

    public WebcamRef getWebcamRef() {
        return webcamRef;
    }

    public long getSpotlightUserId() {
        return spotlightUserId;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("action", action)
                .append("caption", caption)
                .append("webcamRef", webcamRef)
                .append("spotlightUserId", spotlightUserId)
                .append("userId", userId);
    }
}
