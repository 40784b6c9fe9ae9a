// Stand-in for the SWIG-generated enum sip_keepalive_method of the native Premiere softphone library
// (not available); values count up from 0 in declaration order.
package Premiere.Softphone.SWIG;

public final class sip_keepalive_method {
  public final static sip_keepalive_method SIP_KEEPALIVE_DEFAULT = new sip_keepalive_method("SIP_KEEPALIVE_DEFAULT");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private sip_keepalive_method(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
