// Stand-in for the SWIG-generated enum softphone_recordingstatus of the native Premiere softphone library
// (not available). The app names none of its constants and the stand-in engine never reports one,
// so only the value accessor the wrappers call is kept.
package Premiere.Softphone.SWIG;

public final class softphone_recordingstatus {

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  private softphone_recordingstatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
  }

  private final int swigValue;
  private final String swigName;
}
