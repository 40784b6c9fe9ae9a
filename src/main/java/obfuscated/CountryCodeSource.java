package obfuscated;

/**
 * Represents the "source" from which the country_code is derived.
 */
public enum CountryCodeSource {
    /**
     * Declaration order sets each constant's ordinal() value.
     */
    FROM_NUMBER_WITH_PLUS_SIGN,
    FROM_NUMBER_WITH_IDD,
    FROM_NUMBER_WITHOUT_PLUS_SIGN,
    FROM_DEFAULT_COUNTRY
}
