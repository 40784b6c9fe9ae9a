/*
 * Holds a native address as an opaque handle. Nothing here frees it, and getCPtr returns the
 * stored address, or 0 for a null wrapper.
 */
package Premiere.Softphone.SWIG;

public class SWIGTYPE_p_f_p_q_const__char_int__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_p_q_const__char_int__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_p_q_const__char_int__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_p_q_const__char_int__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
