package obfuscated;

/**
 * Validates the format of email addresses.
 */
public class EmailValidator extends Validator {
    public EmailValidator() {
        super(7, 254, EMAIL_PATTERN);
    }

    private static final String EMAIL_PATTERN = ".+@.+\\.[A-Za-z]{2}[A-Za-z]*";
}
