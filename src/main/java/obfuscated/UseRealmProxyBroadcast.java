/*
 * Broadcast with a user id, an action string, a list of delete strings and a map of string
 * updates, all from JSON. writeToString appends them after realmId. Absent lists, maps and strings
 * stay null.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;
import java.util.Map;

public class UseRealmProxyBroadcast extends RealmBroadcast {

    private long userId;
    private String action;

    /**
     * Delete entries bind as String. The updates map relies on its declared generic types instead.
     */
    @JsonDeserialize(contentAs = String.class)
    private List<String> deletes;

    private Map<String,String> updates;


    public UseRealmProxyBroadcast() {
        super(RealmType.USE_REALM_PROXY_BRD);
    }

    public long getUserId() {
        return userId;
    }

    public String getAction() {
        return action;
    }

    public List<String> getDeletes() {
        return deletes;
    }

    public Map<String, String> getUpdates() {
        return updates;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("userId", userId)
                .add("action", action)
                .add("deletes", deletes)
                .add("updates", updates);
    }
}
