package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Eject user request.
 */
public class EjectUserRequest extends RealmRequest {

    private long userId;
    private String reason;

    /**
     * User identifier.
     *
     * @return user identifier
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Reason of eject.
     *
     * @return reason of eject.
     */
    public String getReason() {
        return reason;
    }

    /**
     * Create user eject request.
     *
     * @param userId user identifier
     * @param reason reason of eject
     * @return new user eject request
     */
    public static EjectUserRequest create(long userId, String reason) {
        // Public entry point. The constructor is private, so instances only come from here or from
        // newInstance.
        return newInstance(userId, reason);
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("userId", userId).add("reason", reason);
    }

    /**
     * The realm id is not set here and stays 0 until setRealmId is called.
     */
    protected static EjectUserRequest newInstance(long userId, String reason) {
        final EjectUserRequest result = new EjectUserRequest();
        result.userId = userId;
        result.reason = reason;
        return result;
    }

    /**
     * Constructs a new user eject request.
     */
    private EjectUserRequest() {
        super(RealmType.EJECT_USER_REQ);
    }
}
