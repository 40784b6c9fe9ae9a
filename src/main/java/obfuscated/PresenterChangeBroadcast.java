/*
 * Broadcast naming a user id together with an int request source and an int presentation type. All
 * three are bound from JSON and default to 0 when absent. writeToString appends them after realmId
 * and the inherited entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class PresenterChangeBroadcast extends RealmBroadcast {

    private long userId;
    private int requestSource;
    private int presentationType;

    public PresenterChangeBroadcast() {
        super(RealmType.PRESENTER_CHANGE_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public int getRequestSource() {
        return requestSource;
    }

    public int getPresentationType() {
        return presentationType;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("userId", userId)
                .add("requestSource", requestSource)
                .add("presentationType", presentationType);
    }
}
