/*
 * Broadcast wrapping a sequence of MultiRealmBroadcast steps. One message therefore nests the
 * steps, then each step's array of arrays, then the realm objects inside.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class MultiWrapperRealmBroadcast extends RealmBroadcast {

    /**
     * Each element binds as a MultiRealmBroadcast directly, not through RealmObjectDeserializer,
     * so its objectType is not consulted.
     */
    @JsonDeserialize(contentAs = MultiRealmBroadcast.class)
    private List<MultiRealmBroadcast> timeSteps;

    public MultiWrapperRealmBroadcast() {
        super(RealmType.MULTI_WRAPPER_REALM_BRD);
    }

    public List<MultiRealmBroadcast> getTimeSteps() {
        return timeSteps;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("timeSteps", timeSteps);
    }
}
