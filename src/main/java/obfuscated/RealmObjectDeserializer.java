/*
 * Reads the whole value into a tree first, so the type check and the final binding work on the
 * same parsed data. Unrecognised input is kept as its JSON text rather than rejected.
 */
package obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;

/**
 * This is the default deserializer for RealmObject types. The concrete type is picked from the
 * numeric "objectType" field; anything unrecognised becomes an {@link UnknownRealmObject}.
 */
public class RealmObjectDeserializer extends JsonDeserializer<RealmMessage> {

    @Override
    public RealmMessage deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        RealmMessage realmMessage;

        JsonNode jsonNode = jsonParser.readValueAsTree();

        JsonNode objectTypeNode = jsonNode.get("objectType");

        // Arrays and other non-object values have no objectType, so they also fall back here. A
        // fractional value still counts as a number.
        if (objectTypeNode == null || !objectTypeNode.isNumber()) {
            realmMessage = new UnknownRealmObject(jsonNode.toString());
        } else {
            // asInt truncates any fraction, and the short cast keeps only the low 16 bits. For
            // example, 3.9 becomes 3, and 65539 also becomes 3.
            RealmType realmType = RealmType.fromRealmType((short)objectTypeNode.asInt());
            if (RealmType.UNKNOWN==realmType) {
                realmMessage = new UnknownRealmObject(jsonNode.toString());
            } else {
                realmMessage = ObjectMapperHolder.get().treeToValue(jsonNode, realmType.getRealmTypeClass());
            }
        }
        return realmMessage;
    }
}
