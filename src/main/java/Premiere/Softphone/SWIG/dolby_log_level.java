/*
 * Type-safe enumeration of two log levels, written as a final class with fixed constants instead
 * of a Java enum. The constants take values from a shared counter in declaration order, so the
 * first is 0 and the second is 1. swigToEnum turns an int back into its constant.
 */
package Premiere.Softphone.SWIG;

public final class dolby_log_level {
  public final static dolby_log_level DOLBY_LEVEL_DEFAULT = new dolby_log_level("DOLBY_LEVEL_DEFAULT");
  public final static dolby_log_level DOLBY_LEVEL_DEBUG = new dolby_log_level("DOLBY_LEVEL_DEBUG");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * For example, 1 is within range and matches its index, so the second constant is returned
   * directly. For -1, the bound check fails, the scan matches nothing, and
   * IllegalArgumentException is thrown.
   */
  public static dolby_log_level swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + dolby_log_level.class + " with value " + swigValue);
  }

  private dolby_log_level(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Moves the counter past an explicit value, so the next constant without a value gets value+1.
   */
  private dolby_log_level(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private dolby_log_level(String swigName, dolby_log_level swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static dolby_log_level[] swigValues = { DOLBY_LEVEL_DEFAULT, DOLBY_LEVEL_DEBUG };
  /**
   * Runs after the constants are built, because static initializers follow textual order, so it
   * only resets the counter to 0.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
