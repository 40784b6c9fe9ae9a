/*
 * Carries a user id, a delay in seconds and a notice text bound from JSON. The numbers default to
 * 0 and the notice to null when absent. writeToString appends them after realmId and the inherited
 * entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * This is the shutdown message
 */
public class RealmShutdownBroadcast extends RealmBroadcast {
    
    private long userId;
    private int delaySeconds;
    private String notice;

    public RealmShutdownBroadcast() {
        super(RealmType.REALM_SHUTDOWN_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    public String getNotice() {
        return notice;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("userId", userId)
                .add("delaySeconds", delaySeconds)
                .add("notice", notice);
    }
}
