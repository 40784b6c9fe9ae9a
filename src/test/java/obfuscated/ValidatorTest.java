/*
 * Checks the field validators by their boolean result and the first error they record: an email
 * must match its pattern and respect length bounds, a default validator rejects null as too short
 * but accepts one character, and the bounds must be ordered.
 */
package obfuscated;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The field rules that the sign-in forms rest on. */
public class ValidatorTest {

  @Test
  public void emailNeedsAFullMatchAndTheLengthBounds() {
    EmailValidator validator = new EmailValidator();
    assertTrue(validator.validate("ann@example.com"));
    assertFalse(validator.validate("ann@example"));
    assertEquals(ValidationError.REGEX_FAILED, validator.firstError());
    assertFalse(validator.validate("a@b.c"));
    assertEquals(ValidationError.TOO_SHORT, validator.firstError());
  }

  @Test
  public void emptyInputIsTooShortAndBoundsMustBeOrdered() {
    Validator validator = Validator.create();
    assertFalse(validator.validate(null));
    assertEquals(ValidationError.TOO_SHORT, validator.firstError());
    assertTrue(validator.validate("x"));
    // The test passes only if the constructor throws when given a minimum of 5 above a maximum of
    // 4.
    try {
      new Validator(5, 4, null);
      throw new AssertionError("accepted min > max");
    } catch (IllegalArgumentException expected) {
    }
  }
}
