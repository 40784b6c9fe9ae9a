package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Sets a user's presence status ("none", "question" or "away"); the server answers with an
 * AvatarStateBroadcast carrying the same fields.
 */
public class AvatarStateRequest extends RealmRequest {

    private long userId;
    private String status;

    /**
     * Create empty instance.
     */
    public AvatarStateRequest() {
        super(RealmType.AVATAR_STATE_REQ);
    }

    /**
     * Create a request for one user. realmId stays 0 until setRealmId is called.
     */
    public static AvatarStateRequest newInstance(long userId, String status) {
        final AvatarStateRequest result = new AvatarStateRequest();
        result.userId = userId;
        result.status = status;
        return result;
    }

    public long getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("status", status);
    }
}
