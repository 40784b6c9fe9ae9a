// Stand-in for the SWIG-generated type SWIGTYPE_p_f_enum_softphone_mediastatus__void of the native Premiere softphone library
// (not available); it holds the address of a native callback function.
package Premiere.Softphone.SWIG;

public class SWIGTYPE_p_f_enum_softphone_mediastatus__void {
  private transient long swigCPtr;

  protected SWIGTYPE_p_f_enum_softphone_mediastatus__void(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_f_enum_softphone_mediastatus__void() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_f_enum_softphone_mediastatus__void obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
