/*
 * Holds one published webcam stream: the user's id, the stream id and its base URI. There are no
 * setters, so code here only reads the fields, and writeToString adds all three to the base
 * class's text.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * One published webcam stream: the same fields as ScreenShareRef under its own type code.
 */
public class WebcamRef extends BaseRef {

    private long userId;
    private String streamId;
    private String baseUri;

    public WebcamRef() {
        super(RealmType.WEBCAM_REF);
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
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("streamId", streamId)
                .add("baseUri", baseUri);
    }
}
