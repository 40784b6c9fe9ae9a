/*
 * Converts between JSON text and realm messages using the one shared mapper from
 * ObjectMapperHolder. Null or empty JSON gives a null message, and a null message gives null JSON.
 * IOExceptions are rethrown as unchecked realm exceptions that carry the input.
 */
package obfuscated;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JacksonRealmObjectConverter extends RealmObjectConverter {

    private ObjectMapper objectMapper;

    public JacksonRealmObjectConverter() {
        objectMapper = ObjectMapperHolder.get();
    }

    @Override
    public RealmMessage toRealmObject(String json) {
        try {
            // Asking for RealmMessage.class sends parsing through RealmObjectDeserializer, which
            // picks the concrete subclass from objectType.
            return (null == json || json.isEmpty()) ? null : objectMapper.readValue(json, RealmMessage.class);
        } catch (IOException e) {
            throw new JsonToRealmObjectException(json, e);
        }
    }

    @Override
    public String toJson(RealmMessage realmMessage) {
        try {
            return (null == realmMessage) ? null : objectMapper.writeValueAsString(realmMessage);
        } catch (IOException e) {
            throw new RealmObjectToJsonException(realmMessage, e);
        }
    }

}
