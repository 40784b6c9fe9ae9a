package obfuscated;

import com.google.common.base.MoreObjects;

import java.util.Date;

/**
 * Server reconnect request.
 */
public class ServerReconnectRequest extends RealmRequest {

    /**
     * createdAt and message have no setters and newInstance does not fill them, so they stay null
     * on requests built here.
     */
    private Date createdAt;
    private String message;
    private long userId;

    /**
     * Get creation time.
     *
     * @return creation time
     */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Get server reconnect message.
     *
     * @return server reconnect message
     */
    public String getMessage() {
        return message;
    }

    /**
     * User identifier.
     *
     * @return user identifier
     */
    public long getUserId() {
        return userId;
    }

    /**
     * Create server reconnect request.
     *
     * @param userId user identifier
     * @return new server reconnect request
     */
    public static ServerReconnectRequest newInstance(long userId) {
        // Only userId is set here. realmId stays 0 until setRealmId is called.
        final ServerReconnectRequest result = new ServerReconnectRequest();
        result.userId = userId;
        return result;
    }


    /**
     * Constructs a new server reconnect request.
     */
    public ServerReconnectRequest() {
        super(RealmType.SERVER_RECONNECT_REQ);
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        // Here userId comes before message and createdAt, which is the reverse of the field
        // declaration order.
        return super.writeToString(toStringBuilder)
                .add("userId", userId)
                .add("message", message)
                .add("createdAt", createdAt);
    }
}
