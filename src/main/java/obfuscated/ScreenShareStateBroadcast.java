/*
 * Broadcast carrying a presenter id, an int action and a ScreenShareRef, all from JSON. The
 * numbers default to 0 and the ref to null. writeToString lists them after realmId and the
 * inherited entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ScreenShareStateBroadcast extends RealmBroadcast {

    private long presenterId;
    private int action;
    private ScreenShareRef screenShareRef;

    public ScreenShareStateBroadcast() {
        super(RealmType.SCREEN_SHARE_STATE_BRD);
    }

    public long getPresenterId() {
        return presenterId;
    }

    public int getAction() {
        return action;
    }

    public ScreenShareRef getScreenShareRef() {
        return screenShareRef;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("presenterId", presenterId)
                .add("action", action).add("screenShareRef", screenShareRef);
    }
}
