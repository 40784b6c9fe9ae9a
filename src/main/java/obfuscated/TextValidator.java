package obfuscated;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Simple Text Field Validator
 *
 */
public abstract class TextValidator {
  /**
   * A default minimum of 1 means an empty value fails checkMinLength.
   */
  protected int minLength = 1;
  protected int maxLength = 255;
  /**
   * A null or empty pattern turns off the check in checkPattern.
   */
  protected String pattern = "";

  String value = "";

  /**
   * Each failed check appends here and nothing shown clears it, so running checks again adds
   * duplicate entries.
   */
  protected List<ValidationError> errors = new ArrayList<>(0);

  TextValidator(){};

  /**
   * Has Errors
   * if the size of errors > 0
   * @returns boolean								true if errors. false otherwise.
   */
  public boolean hasErrors() {
    return errors.size() > 0;
  }

  /**
   * First Error
   * returns the first error in the list
   * @return ValidationError					or null if there was no error
   */
  public ValidationError firstError() {
    return errors != null && !errors.isEmpty() ? errors.get(0) : null;
  }

  /**
   *
   * Check Min Length
   * @return if there is an error
   */
  protected boolean checkMinLength() {
    boolean error = false;
    // A null value is reported as too short.
    if (value == null || value.length() < minLength) {
      error = true;
      errors.add(ValidationError.TOO_SHORT);
    }
    return error;
  }

  TextValidator(int minLength, int maxLength, String pattern) {
    this();

    // Equal bounds are allowed, e.g. 5 and 5 accepts exactly five characters.
    if(minLength <= maxLength) {
      this.minLength = minLength;
      this.maxLength = maxLength;
      this.pattern   = pattern;
    } else {
      throw new IllegalArgumentException("Minimum length must be lower than or equal to maximum length.");
    }
  }

  /**
   *
   * Check Max Length
   * @return if there is an error
   */
  boolean checkMaxLength() {
    boolean error = false;
    // A null value passes this check; checkMinLength reports it instead.
    if (value != null) {
      if (value.length() > maxLength) {
        error = true;
      }

      if (error) {
        errors.add(ValidationError.TOO_LONG);
      }
    }
    return error;
  }

  /**
   *
   * Check Pattern
   * @return true if the value matches the pattern or no pattern is set
   */
  boolean checkPattern() {
    boolean error = false;
    if (pattern != null && !pattern.isEmpty()) {
      Pattern _pattern = Pattern.compile(pattern);
      Matcher matcher = _pattern.matcher(value);
      // True only on a full match (matches(), not find()); otherwise REGEX_FAILED is appended. The
      // pattern is compiled again on every call.
      error = matcher.matches();
      if(!error) {
        errors.add(ValidationError.REGEX_FAILED);
      }
    } else {
      error = true;
    }
    return error;
  }

  /**
   *
   * Is Pattern Mismatch
   * @return true if the value does not match the pattern
   */
  boolean isPatternMismatch() {
    return !checkPattern();
  }

}
