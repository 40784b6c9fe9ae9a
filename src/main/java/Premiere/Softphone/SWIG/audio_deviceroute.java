/*
 * Type-safe enumeration of audio routes, written as a final class with a fixed set of constants
 * rather than a Java enum. Each constant takes its int value from a shared counter in declaration
 * order, giving AUDIO_ROUTE_UNKNOWN 0 up to AUDIO_ROUTE_BLUETOOTH 4. swigToEnum maps an int back
 * to its constant, and toString returns the constant's name.
 */
package Premiere.Softphone.SWIG;

public final class audio_deviceroute {
  public final static audio_deviceroute AUDIO_ROUTE_UNKNOWN = new audio_deviceroute("AUDIO_ROUTE_UNKNOWN");
  public final static audio_deviceroute AUDIO_ROUTE_DEFAULT = new audio_deviceroute("AUDIO_ROUTE_DEFAULT");
  public final static audio_deviceroute AUDIO_ROUTE_SPEAKER = new audio_deviceroute("AUDIO_ROUTE_SPEAKER");
  public final static audio_deviceroute AUDIO_ROUTE_EARPIECE = new audio_deviceroute("AUDIO_ROUTE_EARPIECE");
  public final static audio_deviceroute AUDIO_ROUTE_BLUETOOTH = new audio_deviceroute("AUDIO_ROUTE_BLUETOOTH");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Takes a fast path when the value equals its index, otherwise scans, and throws
   * IllegalArgumentException if no constant matches. For example, 2 returns AUDIO_ROUTE_SPEAKER
   * directly, while 7 fails the bound check, matches nothing in the scan and throws.
   */
  public static audio_deviceroute swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + audio_deviceroute.class + " with value " + swigValue);
  }

  private audio_deviceroute(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Sets an explicit value and moves the counter to value+1, so a following constant without a
   * value continues from there.
   */
  private audio_deviceroute(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Reuses another constant's value, so two names would share one int and the scan would return
   * the one listed first.
   */
  private audio_deviceroute(String swigName, audio_deviceroute swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static audio_deviceroute[] swigValues = { AUDIO_ROUTE_UNKNOWN, AUDIO_ROUTE_DEFAULT, AUDIO_ROUTE_SPEAKER, AUDIO_ROUTE_EARPIECE, AUDIO_ROUTE_BLUETOOTH };
  /**
   * Static initializers run in textual order, so the counter is still at its default 0 while the
   * constants above are built. This initializer then resets it to 0 afterwards, without affecting
   * the values already assigned.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
