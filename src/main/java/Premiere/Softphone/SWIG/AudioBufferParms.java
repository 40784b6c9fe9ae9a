/*
 * Holds the address of one native record with playback and record int settings, and reads or
 * writes them through PremiereSoftphoneJNI. The public constructor creates and owns a new record,
 * while the protected one wraps an existing address with the ownership it is given.
 */
package Premiere.Softphone.SWIG;

public class AudioBufferParms {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected AudioBufferParms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AudioBufferParms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the address makes repeat calls do nothing, and the native record is freed only if
    // this wrapper owns it.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_AudioBufferParms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setPlayback(int value) {
    PremiereSoftphoneJNI.AudioBufferParms_playback_set(swigCPtr, this, value);
  }

  public int getPlayback() {
    return PremiereSoftphoneJNI.AudioBufferParms_playback_get(swigCPtr, this);
  }

  public void setRecord(int value) {
    PremiereSoftphoneJNI.AudioBufferParms_record_set(swigCPtr, this, value);
  }

  public int getRecord() {
    return PremiereSoftphoneJNI.AudioBufferParms_record_get(swigCPtr, this);
  }

  public AudioBufferParms() {
    this(PremiereSoftphoneJNI.new_AudioBufferParms(), true);
  }

}
