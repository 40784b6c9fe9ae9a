package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Logout request: the user leaves the realm.
 */
public class LogoutRequest extends RealmRequest {

    /**
     * The user who logs out. Reads 0 until setUserId is called.
     */
    private long userId;

    /**
     * Create empty instance.
     */
    public LogoutRequest() {
        super(RealmType.LOGOUT_REQ);
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId);
    }
}
