/*
 * Builds, once during class initialization, the single ObjectMapper used by the converter and by
 * both realm deserializers. Its module sends RealmMessage to RealmObjectDeserializer and Date to
 * DateDeserializer. Those deserializers call get() again while parsing, so they work with the same
 * configuration.
 */
package obfuscated;

import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import java.util.Date;

/**
 * This is the {@link com.fasterxml.jackson.databind.ObjectMapper} instance for the entire application.
 */
public class ObjectMapperHolder {

    private static final String REALM_OBJECT_TYPE_CONVERTER_MODULE = "RealmObjectTypeConverterModule";
    private static final ObjectMapper instance;

    static {
        // Deserializers registered this way match the exact class only. That is why
        // RealmObjectDeserializer can bind a concrete subclass through this same mapper without
        // re-entering itself.
        SimpleModule module = new SimpleModule(REALM_OBJECT_TYPE_CONVERTER_MODULE)
          .addDeserializer(RealmMessage.class, new RealmObjectDeserializer())
          .addDeserializer(Date.class, new DateDeserializer());

        instance = new ObjectMapper(new MappingJsonFactory())
          .registerModule(module);
    }

    public static ObjectMapper get() {
        return instance;
    }

    private ObjectMapperHolder() {

    }
}
