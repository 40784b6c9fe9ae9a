// Stand-in for the SWIG-generated struct wrapper softphone_call_stats of the native Premiere softphone library
// (not available); it holds the address of the native struct.
package Premiere.Softphone.SWIG;

public class softphone_call_stats {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected softphone_call_stats(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(softphone_call_stats obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
