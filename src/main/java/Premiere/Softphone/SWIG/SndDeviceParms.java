/*
 * Wraps a native struct holding a device name and input and output channel counts. Every getter
 * and setter reads or writes the native field directly through the JNI class, so no value is
 * cached in Java. The public constructor allocates the struct and owns it, while the protected one
 * can wrap memory owned elsewhere.
 */
package Premiere.Softphone.SWIG;

public class SndDeviceParms {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SndDeviceParms(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SndDeviceParms obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Frees the native struct only when this wrapper owns it, and zeroes the address either way. A
   * second call, or finalize after an explicit call, therefore does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_SndDeviceParms(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setDeviceName(String value) {
    PremiereSoftphoneJNI.SndDeviceParms_deviceName_set(swigCPtr, this, value);
  }

  public String getDeviceName() {
    return PremiereSoftphoneJNI.SndDeviceParms_deviceName_get(swigCPtr, this);
  }

  public void setInputChannels(int value) {
    PremiereSoftphoneJNI.SndDeviceParms_inputChannels_set(swigCPtr, this, value);
  }

  public int getInputChannels() {
    return PremiereSoftphoneJNI.SndDeviceParms_inputChannels_get(swigCPtr, this);
  }

  public void setOutputChannels(int value) {
    PremiereSoftphoneJNI.SndDeviceParms_outputChannels_set(swigCPtr, this, value);
  }

  public int getOutputChannels() {
    return PremiereSoftphoneJNI.SndDeviceParms_outputChannels_get(swigCPtr, this);
  }

  /**
   * Allocates a new native struct and marks it owned, so delete or finalize will free it.
   */
  public SndDeviceParms() {
    this(PremiereSoftphoneJNI.new_SndDeviceParms(), true);
  }

}
