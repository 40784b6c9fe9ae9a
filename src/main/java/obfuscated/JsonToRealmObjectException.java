/*
 * Unchecked failure for JSON that could not be bound. The raw text is embedded in the message and
 * also kept for getJson, and the cause is retained.
 */
package obfuscated;

public class JsonToRealmObjectException extends RealmRuntimeException {

    private String json;

    public JsonToRealmObjectException(String json, Exception e) {
        super(String.format("Failed to convert a json string to an object type: %s",
                json), e);
        this.json = json;
    }

    public String getJson() {
        return json;
    }
}
