// Stand-in for the SWIG-generated struct wrapper softphone_trunk_quality_alarm of the native Premiere softphone library
// (not available); it holds the address of the native struct.
package Premiere.Softphone.SWIG;

public class softphone_trunk_quality_alarm {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected softphone_trunk_quality_alarm(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(softphone_trunk_quality_alarm obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
