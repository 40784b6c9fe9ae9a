/*
 * Calling interface of the softphone: register listeners, log in, place and hang up calls, adjust
 * mute, routing and gains, set logging, and log out.
 */
package com.evvovan.softphone;

import com.evvovan.net.api.legacy.CallOptions;

public interface SoftphoneEngine {

  void addCallListener(CallListener listener);

  void login(String username, String password, String domain);

  void makeCall(boolean enableVideo, CallOptions options);

  void hangUp();

  void setMuted(boolean muted);

  void setSpeakerOn(boolean speakerOn);

  void setBluetoothEnabled(boolean bluetoothEnabled);

  void setSpeakerGain(float gain);

  void setMicGain(float gain);

  void setLogLevel(int logLevel);

  void logout();

}
