package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Puts the user's avatar into the scene (sent after ENTER_REALM, and again on rejoin); the server
 * answers with an AvatarEnteredBroadcast.
 */
public class AvatarEnterRequest extends RealmRequest {

    private long userId;

    /**
     * Create empty instance.
     */
    public AvatarEnterRequest() {
        super(RealmType.AVATAR_ENTER_REQ);
    }

    /**
     * Create a request for one user. realmId stays 0 until setRealmId is called.
     */
    public static AvatarEnterRequest newInstance(long userId) {
        final AvatarEnterRequest result = new AvatarEnterRequest();
        result.userId = userId;
        return result;
    }

    public long getUserId() {
        return userId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userId", userId);
    }
}
