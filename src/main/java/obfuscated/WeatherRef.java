package obfuscated;

/**
 * No field of it is read anywhere; it exists so that WEATHER_REF decodes to its own type.
 */
public class WeatherRef extends BaseRef {

    public WeatherRef() {
        super(RealmType.WEATHER_REF);
    }
}
