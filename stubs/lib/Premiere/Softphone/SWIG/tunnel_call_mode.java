// Stand-in for the SWIG-generated enum tunnel_call_mode of the native Premiere softphone library
// (not available); values count up from 0 in declaration order.
package Premiere.Softphone.SWIG;

public final class tunnel_call_mode {
  public final static tunnel_call_mode TUNNEL_CALL_MODE_NONE = new tunnel_call_mode("TUNNEL_CALL_MODE_NONE");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private tunnel_call_mode(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
