package obfuscated;

import com.google.common.base.Strings;

import java.util.List;

/**
 * Utilities for working with strings
 */
public final class StringUtils2 {

    public static final String NEWLINE = System.getProperty("line.separator");

    /**
     * Returns the given string with the given prefix removed.
     * Returns the given string unchanged if it does not start with the prefix.
     */
    public static String removePrefix(String s, String prefix) {
        if (Strings.isNullOrEmpty(s)
                || Strings.isNullOrEmpty(prefix)
                || !s.startsWith(prefix))
            return s;

        return s.substring(prefix.length());
    }

    /**
     * Returns the given string with the given suffix removed.
     * Returns the given string unchanged if it does not end with the suffix.
     */
    public static String removeSuffix(String s, String suffix) {
        if (Strings.isNullOrEmpty(s)
                || Strings.isNullOrEmpty(suffix)
                || !s.endsWith(suffix))
            return s;

        return s.substring(0, s.length() - suffix.length());
    }

    /**
     * Joins the elements of a list together with a delimiter.
     */
    public static String join(List<String> list, String delimiter) {
        StringBuilder builder = new StringBuilder();
        String d = "";
        for (String s : list) {
            builder.append(d);
            builder.append(s);
            d = delimiter;
        }

        return builder.toString();
    }

    /**
     * Returns the given string if it is non-null; empty string otherwise.
     */
    public static String nullToEmpty(String string) {
        return nullToDefault(string, "");
    }

    /**
     * Returns the given string if it is non-null; the given default string otherwise.
     */
    public static String nullToDefault(String string, String defaultString) {
        return Defaults.firstNonNull(string, defaultString);
    }

    private StringUtils2() {
    }
}
