/*
 * Carries a screen share change for a realm: originator, target, a numeric request code and an
 * RTMP URL. It has no setters, so ScreenShareChangeRequestBuilder in the same package fills its
 * fields.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.base.MoreObjects;

/**
 * Screen share change request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ScreenShareChangeRequest extends RealmRequest {

    /**
     * Package-private so the builder can assign them. Under NON_NULL these primitives always
     * appear in JSON, and only a null rtmpUrl is left out.
     */
    long originatorId;
    long targetId;
    long request;
    String rtmpUrl;


    public ScreenShareChangeRequest() {
        super(RealmType.SCREEN_SHARE_CHANGE_REQ);
    }

    public long getOriginatorId() {
        return originatorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public long getRequest() {
        return request;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("originatorId", originatorId)
                .add("targetId", targetId)
                .add("request", request)
                .add("rtmpUrl", rtmpUrl);
    }
}
