/*
 * Broadcast with an int action, a caption, a WebcamRef, a spotlight user id and a user id, bound
 * from JSON with 0 or null for absent keys. writeToString appends all five after realmId and the
 * inherited entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class WebcamStateBroadcast extends RealmBroadcast {

    private int action;
    private String caption;
    private WebcamRef webcamRef;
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
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("action", action)
                .add("caption", caption)
                .add("webcamRef", webcamRef)
                .add("spotlightUserId", spotlightUserId)
                .add("userId", userId);
    }
}
