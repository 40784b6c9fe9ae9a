// Stand-in for the SWIG-generated enum recording_codec of the native Premiere softphone library
// (not available). The app names none of its constants and the stand-in engine never reports one,
// so only the value accessor the wrappers call is kept.
package Premiere.Softphone.SWIG;

public final class recording_codec {

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private recording_codec(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private final int swigValue;
  private final String swigName;
}
