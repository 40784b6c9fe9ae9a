/*
 * Wraps a native record of four int jitter-buffer settings by its address, and every accessor
 * passes that address and this wrapper to PremiereSoftphoneJNI. The no-argument constructor
 * allocates an owned record, which delete or finalize releases.
 */
package Premiere.Softphone.SWIG;

public class JitterParms {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected JitterParms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields address 0 rather than a NullPointerException, so native calls can
   * receive a null address.
   */
  protected static long getCPtr(JitterParms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owner flag is cleared before the native free and the address is zeroed afterwards, so a
   * later call from finalize or user code skips both steps.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_JitterParms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setJbInit(int value) {
    PremiereSoftphoneJNI.JitterParms_jbInit_set(swigCPtr, this, value);
  }

  public int getJbInit() {
    return PremiereSoftphoneJNI.JitterParms_jbInit_get(swigCPtr, this);
  }

  public void setJbMax(int value) {
    PremiereSoftphoneJNI.JitterParms_jbMax_set(swigCPtr, this, value);
  }

  public int getJbMax() {
    return PremiereSoftphoneJNI.JitterParms_jbMax_get(swigCPtr, this);
  }

  public void setJbMinPre(int value) {
    PremiereSoftphoneJNI.JitterParms_jbMinPre_set(swigCPtr, this, value);
  }

  public int getJbMinPre() {
    return PremiereSoftphoneJNI.JitterParms_jbMinPre_get(swigCPtr, this);
  }

  public void setJbMaxPre(int value) {
    PremiereSoftphoneJNI.JitterParms_jbMaxPre_set(swigCPtr, this, value);
  }

  public int getJbMaxPre() {
    return PremiereSoftphoneJNI.JitterParms_jbMaxPre_get(swigCPtr, this);
  }

  public JitterParms() {
    this(PremiereSoftphoneJNI.new_JitterParms(), true);
  }

}
