package obfuscated;

/**
 * A reduced set of static precondition checking helpers.
 */
public class Preconditions {

  /**
   * Ensures that an object reference is not null.
   */
  public static <T> T checkNotNull(T reference, String errorMessage) {
    // Throws IllegalArgumentException rather than NullPointerException; errorMessage goes into the
    // text as the argument's name.
    if (reference == null) {
      throw new IllegalArgumentException(
          String.format("The \"%s\" argument cannot be null.", errorMessage));
    }
    return reference;
  }

  /**
   * Ensures that a String is not null or empty.
   */
  public static String checkNotEmpty(String reference, String errorMessage) {
    // An empty string fails as well as null; whitespace-only strings pass.
    if (reference == null || reference.isEmpty()) {
      throw new IllegalArgumentException(
          String.format("The \"%s\" argument cannot be null or empty.", errorMessage));
    }
    return reference;
  }

  /**
   * Ensures that a value is greater than the specified value.
   * @return argument
   * @throws IllegalArgumentException
   */
  public static int checkGreaterThan(int value, int boundary, String errorMessage) {
    // The bound is strict: checkGreaterThan(0, 0, ...) throws, while checkGreaterThan(1, 0, ...)
    // returns 1.
    if (value <= boundary) {
      throw new IllegalArgumentException(
          String.format("The \"%s\" (%d) argument must be greater than %d.",
              errorMessage, value, boundary));
    }
    return value;
  }

  private Preconditions() {
  }
}
