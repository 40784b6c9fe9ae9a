/*
 * Takes realm id, originator, target, request code and RTMP URL through chained setters, and build
 * copies them into a new ScreenShareChangeRequest. Unset longs stay 0 and an unset URL stays null.
 * Each build call makes a separate request, so one builder can produce several with the same
 * values.
 */
package obfuscated;

/**
 * Builder for ScreenShareChangeRequest.
 */
public class ScreenShareChangeRequestBuilder {


    private long realmId;
    private long originatorId;
    private long targetId;
    private long request;
    private String rtmpUrl;

    public ScreenShareChangeRequestBuilder setRealmId(long realmId) {
        this.realmId = realmId;
        return this;
    }

    public ScreenShareChangeRequestBuilder setOriginatorId(long originatorId) {
        this.originatorId = originatorId;
        return this;
    }

    public ScreenShareChangeRequestBuilder setTargetId(long targetId) {
        this.targetId = targetId;
        return this;
    }

    public ScreenShareChangeRequestBuilder setRequest(long request) {
        this.request = request;
        return this;
    }

    public ScreenShareChangeRequestBuilder setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
        return this;
    }


    public ScreenShareChangeRequest build() {


        ScreenShareChangeRequest request;
        request = new ScreenShareChangeRequest();
        // realmId is private in RealmRequest, so it goes through setRealmId, while the other
        // fields are package-private and assigned directly.
        request.setRealmId(this.realmId);
        request.originatorId = this.originatorId;
        request.targetId = this.targetId;
        request.request = this.request;
        request.rtmpUrl = rtmpUrl;
        return request;

    }

}
