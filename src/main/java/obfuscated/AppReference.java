/*
 * Carries an app entry read from JSON: two long ids, a float version, a name, a description, an
 * int type and a string-to-string state map. Nothing in the class assigns these fields, so they
 * hold bound JSON values or Java defaults (0, 0.0f, null). The getters only read them, and
 * writeToString appends each one after the superclass's entries.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.Map;

public class AppReference extends RealmMessage {

    private long id;
    private long assetId;
    private float version;
    private String name;
    private String description;
    private int type;

    /**
     * Both keys and values of the state map are bound as String. The map stays null when the JSON
     * has no state entry.
     */
    @JsonDeserialize(contentAs = String.class, keyAs = String.class)
    private Map<String, String> state;

    public AppReference() {
        super(RealmType.APP_REF);
    }

    public long getId() {
        return id;
    }

    public long getAssetId() {
        return assetId;
    }

    public float getVersion() {
        return version;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public Map<String, String> getState() {
        return state;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder)
                .add("id", id)
                .add("assetId", assetId)
                .add("version", version)
                .add("name", name)
                .add("description", description)
                .add("type", type)
                .add("state", state);
    }
}
