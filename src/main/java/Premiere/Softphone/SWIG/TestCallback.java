/*
 * Java side of a native callback object with a single event, signalLevelCaptureCB, that a subclass
 * can override. The constructor allocates the native object and connects it to this instance. The
 * callback calls the native virtual method for this exact class and the explicit base entry for
 * subclasses. Native memory is freed only while the owned flag is set, and the ownership methods
 * switch that flag.
 */
package Premiere.Softphone.SWIG;

public class TestCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TestCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TestCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_TestCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership first, so delete only zeroes the address and leaves the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, the native side owns the object, and delete or finalize here never frees it.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    PremiereSoftphoneJNI.TestCallback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    PremiereSoftphoneJNI.TestCallback_change_ownership(this, swigCPtr, true);
  }

  public void signalLevelCaptureCB(boolean source) {
    if (getClass() == TestCallback.class) PremiereSoftphoneJNI.TestCallback_signalLevelCaptureCB(swigCPtr, this, source);
    else PremiereSoftphoneJNI.TestCallback_signalLevelCaptureCBSwigExplicitTestCallback(swigCPtr, this, source);
  }

  public TestCallback() {
    this(PremiereSoftphoneJNI.new_TestCallback(), true);
    PremiereSoftphoneJNI.TestCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
