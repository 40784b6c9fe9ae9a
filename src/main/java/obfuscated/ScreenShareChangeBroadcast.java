/*
 * Broadcast with originator and target ids, an RTMP URL string and a long request value. They are
 * bound from JSON, with 0 or null for absent keys. writeToString appends all four, in that order,
 * after realmId and the inherited entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ScreenShareChangeBroadcast extends RealmBroadcast {

    private long originatorId;
    private long targetId;
    private String rtmpUrl;
    private long request;

    public ScreenShareChangeBroadcast() {
        super(RealmType.SCREEN_SHARE_CHANGE_BRD);
    }

    public long getOriginatorId() {
        return originatorId;
    }

    public long getTargetId() {
        return targetId;
    }

    public String getRtmpUrl() {
        return rtmpUrl;
    }

    public long getRequest() {
        return request;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("originatorId", originatorId)
                .add("targetId", targetId)
                .add("rtmpUrl", rtmpUrl)
                .add("request", request);
    }
}
