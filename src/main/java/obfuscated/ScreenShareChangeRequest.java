package obfuscated;

import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Screen share change request.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ScreenShareChangeRequest extends RealmRequest {

    /**
     * Package-private so ScreenShareChangeRequestBuilder can set them directly. There are no
     * setters.
     */
    long originatorId;
    long targetId;
    long request;
    /**
     * NON_NULL only omits rtmpUrl when it is null. The long fields are always serialized.
     */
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
    protected ToStringBuilder writeToString(ToStringBuilder toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .append("originatorId", originatorId)
                .append("targetId", targetId)
                .append("request", request)
                .append("rtmpUrl", rtmpUrl);
    }
}
