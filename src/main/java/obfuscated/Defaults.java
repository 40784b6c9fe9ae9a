package obfuscated;

public class Defaults {

    /**
     * Returns the first value in the two parameters that is not null.
     */
    public static <T> T firstNonNull(T value, T fallback) {
        if (value != null)
            return value;

        return fallback;
    }

    private Defaults() {
    }

}
