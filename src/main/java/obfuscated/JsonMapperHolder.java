/*
 * Provides one shared Jackson ObjectMapper that skips JSON properties with no matching field
 * instead of failing on them.
 */
package obfuscated;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Holder for a single Jackson JSON {@link ObjectMapper}.
 */
public final class JsonMapperHolder
{
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static ObjectMapper getMapper()
    {
        return MAPPER;
    }
}
