package obfuscated;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This is a deserializer who will attempt to deserialize a {@link Date} from an object
 * holding its "time" in milliseconds.
 */
public class DateDeserializer extends JsonDeserializer<Date>{

    @Override
    public Date deserialize(JsonParser jsonParser, DeserializationContext deserializationContext)
            throws IOException {
        Date date = null;

        JsonNode node = jsonParser.readValueAsTree();

        // A date is produced only when the node is an object whose "time" node is an integral
        // number (an int node as well as a long one). Every other shape returns null without
        // throwing.
        if (null != node && node.isObject()) {
            JsonNode timeNode = node.get("time");
            if (null != timeNode && timeNode.isIntegralNumber()) {
                long time = timeNode.asLong();
                // time is milliseconds since the epoch. For example, 1500 gives an instant 1.5
                // seconds after it.
                Calendar calendar = GregorianCalendar.getInstance();
                calendar.setTimeInMillis(time);
                date = calendar.getTime();
            }
        }

        return date;
    }
}
