package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Stands for a received object whose objectType is missing or has no RealmType entry; it keeps
 * the JSON text as received.
 */
public class UnknownRealmObject extends RealmMessage {

    private final String json;

    public UnknownRealmObject(String json) {
        super(RealmType.UNKNOWN);
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("json", json);
    }
}
