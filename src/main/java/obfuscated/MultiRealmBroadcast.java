/*
 * Broadcast that bundles several realm messages of mixed types in one list.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class MultiRealmBroadcast extends RealmBroadcast {

    /**
     * RealmObjectListDeserializer expects an array of arrays and flattens it. Whenever the key is
     * present, the list is non-null and holds one entry per inner object.
     */
    @JsonDeserialize(using = RealmObjectListDeserializer.class)
    private List<RealmMessage> messages;

    public MultiRealmBroadcast() {
        super(RealmType.MULTI_REALM_BRD);
    }

    public List<RealmMessage> getMessages() {
        return messages;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("messages", messages);
    }
}
