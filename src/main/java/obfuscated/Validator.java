/*
 * Adds a validate method to TextValidator's rules, with a default length range of 1 to 255.
 */
package obfuscated;

public class Validator extends TextValidator {
    public static Validator create() {
        return new Validator(1, 255, null);
    }

    public Validator() {
        this(1, 255, "");
    }

    public Validator(int min, int max, String regexPattern) {
        super(min, max, regexPattern);
    }

    /**
     * Null input is validated as "". checkMaxLength runs only when checkMinLength returns false,
     * while the pattern check always runs. The result is true when no errors remain.
     */
    public boolean validate(String input) {
        errors.clear();
        value = (input != null) ? input : "";
        if (!checkMinLength())
            checkMaxLength();
        isPatternMismatch();
        return !hasErrors();
    }

}
