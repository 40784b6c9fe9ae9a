/*
 * Wraps a native struct describing an HTTP proxy: host name, port, user name and password. Each
 * accessor goes straight to the native field through JNI, so values live only in native memory and
 * are never held in Java fields. The public constructor allocates and owns the struct, and delete
 * or finalize frees it once.
 */
package Premiere.Softphone.SWIG;

public class SystemHttpProxyInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected SystemHttpProxyInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SystemHttpProxyInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The address is zeroed after the first call, so later calls, including the one from finalize,
   * skip the free. A non-owning wrapper only clears its address and leaves the native struct in
   * place.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        PremiereSoftphoneJNI.delete_SystemHttpProxyInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setProxyName(String value) {
    PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyName_set(swigCPtr, this, value);
  }

  public String getProxyName() {
    return PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyName_get(swigCPtr, this);
  }

  public void setProxyPort(int value) {
    PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyPort_set(swigCPtr, this, value);
  }

  public int getProxyPort() {
    return PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyPort_get(swigCPtr, this);
  }

  public void setProxyUserName(String value) {
    PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyUserName_set(swigCPtr, this, value);
  }

  public String getProxyUserName() {
    return PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyUserName_get(swigCPtr, this);
  }

  public void setProxyUserPasswd(String value) {
    PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyUserPasswd_set(swigCPtr, this, value);
  }

  public String getProxyUserPasswd() {
    return PremiereSoftphoneJNI.SystemHttpProxyInfo_proxyUserPasswd_get(swigCPtr, this);
  }

  /**
   * Allocates a fresh native struct and marks it owned, making this wrapper responsible for
   * freeing it.
   */
  public SystemHttpProxyInfo() {
    this(PremiereSoftphoneJNI.new_SystemHttpProxyInfo(), true);
  }

}
