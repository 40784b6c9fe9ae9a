/*
 * Identifies a screen share by the sharing user's id, a stream id and a base URI, tagged with
 * RealmType.SCREEN_SHARE_REF; SceneRef holds at most one of these.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ScreenShareRef extends BaseRef {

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
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("streamId", streamId)
                .add("baseUri", baseUri);
    }
}
