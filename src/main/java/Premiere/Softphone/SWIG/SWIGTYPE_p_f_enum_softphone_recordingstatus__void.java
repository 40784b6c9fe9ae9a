/*
 * Holds a native address as an opaque handle: the protected constructors store it, and getCPtr
 * reads it back, giving 0 for a null wrapper.
 */
package Premiere.Softphone.SWIG;

public class SWIGTYPE_p_f_enum_softphone_recordingstatus__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_enum_softphone_recordingstatus__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_enum_softphone_recordingstatus__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_enum_softphone_recordingstatus__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
