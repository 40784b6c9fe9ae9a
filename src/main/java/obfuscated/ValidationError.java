/*
 * The failure kinds that a TextValidator adds to its error list.
 */
package obfuscated;

/**
 *
 * Validation Error
 *
 */
public enum ValidationError {
  TOO_SHORT,
  TOO_LONG,
  REGEX_FAILED
}
