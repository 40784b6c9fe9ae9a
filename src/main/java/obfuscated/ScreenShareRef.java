package obfuscated;

public class ScreenShareRef extends BaseRef {

    /**
     * Reads 0 when absent; the two strings stay null instead.
     */
    private long userId;
    private String streamId;
    private String baseUri;

    public ScreenShareRef() {
        super(RealmType.SCREEN_SHARE_REF);
    }

    public long getUserId() {
        return userId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getBaseUri() {
        return baseUri;
    }

    @Override
    protected jp writeToString(jp toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .a("userId", userId)
                .a("streamId", streamId)
                .a("baseUri", baseUri);
    }
}
