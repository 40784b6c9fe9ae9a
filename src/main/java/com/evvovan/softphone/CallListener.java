/*
 * Callbacks for call connect, state change, end and failure, fired by SoftphoneEvents.
 */
package com.evvovan.softphone;

public interface CallListener {

  void onCallConnected();

  void onCallStateChanged(int callState);

  void onCallEnded();

  void onCallFailed(); // Call Failed

}
