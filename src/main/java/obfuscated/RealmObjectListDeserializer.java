/*
 * Walks two levels of arrays and binds each object it finds through the shared mapper as
 * RealmMessage, so each entry gets RealmObjectDeserializer's type selection.
 */
package obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Deserializes an array of arrays of realm objects into a single flat list. Entries that are not
 * objects are skipped.
 */
public class RealmObjectListDeserializer extends JsonDeserializer<List<RealmMessage>> {

    @Override
    public List<RealmMessage> deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        // The result is always a new mutable ArrayList. Input that is not an array yields it empty
        // rather than null.
        ArrayList<RealmMessage> arrayList = new ArrayList<RealmMessage>();

        JsonNode outerArrayNode = jsonParser.readValueAsTree();

        if (null != outerArrayNode && outerArrayNode.isArray()) {
            // Order follows the input: [[{a},{b}], 5, [7, {c}]] gives a, b, c, and the bare 5 and
            // 7 are dropped.
            for(JsonNode intermediateArrayNode : (ArrayNode)outerArrayNode) {
                if (null != intermediateArrayNode && intermediateArrayNode.isArray()) {
                    for(JsonNode jsonNode : (ArrayNode)intermediateArrayNode) {
                        if (null != jsonNode && jsonNode.isObject()) {
                            RealmMessage realmMessage;
                            // An object with a missing or unknown objectType still yields an
                            // UnknownRealmObject entry instead of being dropped.
                            realmMessage = ObjectMapperHolder.get().treeToValue(jsonNode, RealmMessage.class);
                            arrayList.add(realmMessage);
                        }
                    }
                }
            }
        }
        return arrayList;
    }
}
