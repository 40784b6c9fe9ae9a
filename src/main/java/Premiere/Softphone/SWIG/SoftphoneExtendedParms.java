/*
 * Wraps a native struct holding audio buffer and jitter settings, each itself a wrapped native
 * struct. Setters pass the nested object's native address to native code. Getters wrap the field's
 * address in a new non-owning object on each call, so the result is a view into this struct,
 * usable only while this struct is alive.
 */
package Premiere.Softphone.SWIG;

public class SoftphoneExtendedParms {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SoftphoneExtendedParms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SoftphoneExtendedParms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the struct only if owned, then zeroes the address, so repeated calls and finalize are
   * harmless.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_SoftphoneExtendedParms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * A null value passes address 0, because getCPtr maps null to 0.
   */
  public void setBufferParms(AudioBufferParms value) {
    PremiereSoftphoneJNI.SoftphoneExtendedParms_bufferParms_set(swigCPtr, this, AudioBufferParms.getCPtr(value), value);
  }

  /**
   * Returns null when native code gives address 0. The false flag means deleting the returned
   * object never frees the field, since it belongs to this struct.
   */
  public AudioBufferParms getBufferParms() {
    long cPtr = PremiereSoftphoneJNI.SoftphoneExtendedParms_bufferParms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new AudioBufferParms(cPtr, false);
  }

  public void setJitterParms(JitterParms value) {
    PremiereSoftphoneJNI.SoftphoneExtendedParms_jitterParms_set(swigCPtr, this, JitterParms.getCPtr(value), value);
  }

  /**
   * Same rule as getBufferParms: each call gives a fresh non-owning view, so two calls return
   * distinct Java objects over the same native field.
   */
  public JitterParms getJitterParms() {
    long cPtr = PremiereSoftphoneJNI.SoftphoneExtendedParms_jitterParms_get(swigCPtr, this);
    return (cPtr == 0) ? null : new JitterParms(cPtr, false);
  }

  public SoftphoneExtendedParms() {
    this(PremiereSoftphoneJNI.new_SoftphoneExtendedParms(), true);
  }

}
