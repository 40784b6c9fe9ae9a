/*
 * Ties a user to a realm through the nested UserRef, an int of roles, attached app references,
 * free-form status and state strings, and a string property map. isAway and isHandRaised both read
 * the current status string through UserStatus, so they follow whatever status value is stored.
 * SceneRef holds a list of these. A protected constructor lets subclasses pass a RealmType other
 * than REALM_USER_REF.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Map;

public class RealmUserRef extends BaseRef {

    public static final String UNKNOWN_CALLER_SERVER_NAME = "Unknown Caller";
    public static final String DIAL_IN_HOST_SERVER_NAME = "Dial In Host";

    private UserRef userRef;
    private int roles;

    @JsonDeserialize(contentAs = AppReference.class)
    private List<AppReference> appRefs;

    private String status;
    private String state;

    @JsonDeserialize(contentAs = String.class, keyAs = String.class)
    private Map<String, String> properties;

    public RealmUserRef() {
        super(RealmType.REALM_USER_REF);
    }

    public UserRef getUserRef() {
        return userRef;
    }

    public int getRoles() {
        return roles;
    }

    public List<AppReference> getAppRefs() {
        return appRefs;
    }

    public String getStatus() {
        return status;
    }

    public String getState() {
        return state;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /**
     * Delegates to UserStatus with the stored status, which is null when no status was set.
     */
    public boolean isAway() {
        return UserStatus.isAway(getStatus());
    }

    public boolean isHandRaised() {
        return UserStatus.isHandRaised(getStatus());
    }

    /**
     * Used by subclasses; the public constructor always passes REALM_USER_REF.
     */
    protected RealmUserRef(RealmType realmType) {
        super(realmType);
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("userRef", userRef)
                .add("roles", roles)
                .add("appRefs", appRefs)
                .add("status", status)
                .add("state", state)
                .add("properties", properties);
    }
}
