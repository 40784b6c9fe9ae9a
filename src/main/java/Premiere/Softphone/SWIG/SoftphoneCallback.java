/*
 * Java side of a native callback object whose events (media state, call state, log, error,
 * recording, trunk quality alarm, call quality, signal level) a subclass can override. The
 * constructor allocates the native object and then connects it to this Java instance, so native
 * code can call into overridden methods. Each callback checks whether the runtime class is exactly
 * this one. If it is, the callback calls the native virtual method; otherwise it calls the
 * explicit native base implementation, so a subclass calling super does not dispatch back to its
 * own override. Whether delete frees native memory depends on the owned flag, which the ownership
 * methods switch.
 */
package Premiere.Softphone.SWIG;

public class SoftphoneCallback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SoftphoneCallback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SoftphoneCallback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_SoftphoneCallback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership before delete, so the Java address is zeroed without freeing the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * Hands ownership to the native side, so delete and finalize here only clear the address and
   * never free the object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    PremiereSoftphoneJNI.SoftphoneCallback_change_ownership(this, swigCPtr, false);
  }

  /**
   * Takes ownership back, so a later delete or finalize frees the native object again.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    PremiereSoftphoneJNI.SoftphoneCallback_change_ownership(this, swigCPtr, true);
  }

  /**
   * The status value is read before any native call, so a null status throws NullPointerException
   * in Java.
   */
  public void mediaStateCB(softphone_mediastatus status) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_mediaStateCB(swigCPtr, this, status.swigValue());
    else PremiereSoftphoneJNI.SoftphoneCallback_mediaStateCBSwigExplicitSoftphoneCallback(swigCPtr, this, status.swigValue());
  }

  public void callStateCB(int state) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_callStateCB(swigCPtr, this, state);
    else PremiereSoftphoneJNI.SoftphoneCallback_callStateCBSwigExplicitSoftphoneCallback(swigCPtr, this, state);
  }

  public void logCB(int level, String log) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_logCB(swigCPtr, this, level, log);
    else PremiereSoftphoneJNI.SoftphoneCallback_logCBSwigExplicitSoftphoneCallback(swigCPtr, this, level, log);
  }

  public void errorCB(int errorType, String errorText) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_errorCB(swigCPtr, this, errorType, errorText);
    else PremiereSoftphoneJNI.SoftphoneCallback_errorCBSwigExplicitSoftphoneCallback(swigCPtr, this, errorType, errorText);
  }

  public void recordingCB(softphone_recordingstatus mode) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_recordingCB(swigCPtr, this, mode.swigValue());
    else PremiereSoftphoneJNI.SoftphoneCallback_recordingCBSwigExplicitSoftphoneCallback(swigCPtr, this, mode.swigValue());
  }

  /**
   * The alarm's native address is passed together with the Java object, and a null alarm passes
   * address 0.
   */
  public void trunkQualityAlarmCB(softphone_trunk_quality_alarm trunk_quality_alarm) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_trunkQualityAlarmCB(swigCPtr, this, softphone_trunk_quality_alarm.getCPtr(trunk_quality_alarm), trunk_quality_alarm);
    else PremiereSoftphoneJNI.SoftphoneCallback_trunkQualityAlarmCBSwigExplicitSoftphoneCallback(swigCPtr, this, softphone_trunk_quality_alarm.getCPtr(trunk_quality_alarm), trunk_quality_alarm);
  }

  public void callQualityCB(String qtext) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_callQualityCB(swigCPtr, this, qtext);
    else PremiereSoftphoneJNI.SoftphoneCallback_callQualityCBSwigExplicitSoftphoneCallback(swigCPtr, this, qtext);
  }

  public void signalLevelCB(String data) {
    if (getClass() == SoftphoneCallback.class) PremiereSoftphoneJNI.SoftphoneCallback_signalLevelCB(swigCPtr, this, data);
    else PremiereSoftphoneJNI.SoftphoneCallback_signalLevelCBSwigExplicitSoftphoneCallback(swigCPtr, this, data);
  }

  /**
   * The object is allocated and marked owned first, and only then connected. This way the connect
   * call receives a valid address and the current owned flag.
   */
  public SoftphoneCallback() {
    this(PremiereSoftphoneJNI.new_SoftphoneCallback(), true);
    PremiereSoftphoneJNI.SoftphoneCallback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
