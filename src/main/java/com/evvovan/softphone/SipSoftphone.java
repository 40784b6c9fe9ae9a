package com.evvovan.softphone;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.evvovan.net.api.legacy.CallOptions;

import java.util.ArrayList;
import java.util.Arrays;

import Premiere.Softphone.SWIG.PremiereSoftphone;
import Premiere.Softphone.SWIG.SoftphoneCallback;
import Premiere.Softphone.SWIG.audio_deviceroute;
import Premiere.Softphone.SWIG.dolby_log_level;
import Premiere.Softphone.SWIG.sip_keepalive_method;
import Premiere.Softphone.SWIG.tunnel_call_mode;

/**
 * SoftphoneEngine over the Premiere SIP softphone library. makeCall prepares the engine for a call
 * with the conference's call options and login places it with the conference credentials; the
 * engine reports the call states back, and they reach the listeners on the main thread.
 */
public class SipSoftphone implements SoftphoneEngine {

  private static final String TAG = SipSoftphone.class.getSimpleName();

  private final Context context;
  private final String userAgent;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final ArrayList<CallListener> listeners = new ArrayList<CallListener>();

  private boolean clientInitialized;
  private boolean callPending;
  private CallOptions callOptions;
  private int callState = 0;

  /**
   * The engine calls back on its own thread; each report is handed to the main thread.
   */
  private final SoftphoneCallback callback = new SoftphoneCallback() {

    @Override
    public void callStateCB(final int state) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          onCallState(state);
        }
      });
    }

    @Override
    public void errorCB(int errorType, String errorText) {
      Log.w(TAG, "Softphone error " + errorType + ": " + errorText);
    }

    @Override
    public void logCB(int level, String log) {
      Log.d(TAG, log);
    }

  };

  public SipSoftphone(Context context, String userAgent) {
    this.context = context;
    this.userAgent = userAgent;
  }

  @Override
  public void addCallListener(CallListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  @Override
  public void makeCall(boolean enableVideo, CallOptions options) {
    if (!clientInitialized) {
      int result = PremiereSoftphone.initClientFromConfigAndroid(null, null, userAgent, 0, context);
      if (result != 0) {
        Log.w(TAG, "Softphone client failed to start: " + PremiereSoftphone.getErrorStr(result));
        SoftphoneEvents.notifyCallEnded(listeners);
        return;
      }
      PremiereSoftphone.setCallBack(callback);
      clientInitialized = true;
    }
    callOptions = options;
    callPending = true;
  }

  /**
   * Places the prepared call to the call options' destination with their headers, or, without
   * one, to the user name; the password (the meeting user's id) names the caller in a "From"
   * header, and the domain is the passcode sent with it.
   */
  @Override
  public void login(String username, String password, String domain) {
    if (clientInitialized && callPending) {
      callPending = false;
      String destination = username;
      String[] headers = new String[0];
      if (callOptions != null) {
        if (!TextUtils.isEmpty(callOptions.getDestination())) {
          destination = callOptions.getDestination();
        }
        if (callOptions.getHeaders() != null) {
          headers = callOptions.getHeaders().toArray(headers);
        }
      }
      headers = Arrays.copyOf(headers, headers.length + 1);
      headers[headers.length - 1] = "From: " + password;
      int result = PremiereSoftphone.doDialout(destination, domain, headers, 0,
          sip_keepalive_method.SIP_KEEPALIVE_DEFAULT, 0, tunnel_call_mode.TUNNEL_CALL_MODE_NONE);
      if (result != 0) {
        Log.w(TAG, "Softphone dial-out failed: " + PremiereSoftphone.getErrorStr(result));
        SoftphoneEvents.notifyCallEnded(listeners);
      }
    }
  }

  @Override
  public void hangUp() {
    callPending = false;
    if (clientInitialized) {
      PremiereSoftphone.hangUp();
    }
  }

  @Override
  public void setMuted(boolean muted) {
    PremiereSoftphone.setAnalogMicMute(muted);
  }

  @Override
  public void setSpeakerOn(boolean speakerOn) {
    if (speakerOn) {
      PremiereSoftphone.setOutputAudioRoute(audio_deviceroute.AUDIO_ROUTE_SPEAKER);
    } else if (PremiereSoftphone.getOutputAudioRoute() == audio_deviceroute.AUDIO_ROUTE_SPEAKER) {
      PremiereSoftphone.setOutputAudioRoute(audio_deviceroute.AUDIO_ROUTE_DEFAULT);
    }
  }

  @Override
  public void setBluetoothEnabled(boolean bluetoothEnabled) {
    if (bluetoothEnabled) {
      PremiereSoftphone.setOutputAudioRoute(audio_deviceroute.AUDIO_ROUTE_BLUETOOTH);
      PremiereSoftphone.setInputAudioRoute(audio_deviceroute.AUDIO_ROUTE_BLUETOOTH);
    } else if (PremiereSoftphone.getOutputAudioRoute() == audio_deviceroute.AUDIO_ROUTE_BLUETOOTH) {
      PremiereSoftphone.setOutputAudioRoute(audio_deviceroute.AUDIO_ROUTE_DEFAULT);
      PremiereSoftphone.setInputAudioRoute(audio_deviceroute.AUDIO_ROUTE_DEFAULT);
    }
  }

  @Override
  public void setSpeakerGain(float gain) {
    PremiereSoftphone.setSpeakerVolume(gain);
  }

  @Override
  public void setMicGain(float gain) {
    PremiereSoftphone.setMicVolume(gain);
  }

  /**
   * Debug logging (0x200) turns on the engine's debug log level; every other level leaves it at its
   * default.
   */
  @Override
  public void setLogLevel(int logLevel) {
    Log.d(TAG, "Softphone log level " + SoftphoneEvents.logLevelName(logLevel));
    PremiereSoftphone.setDolbyLogLevel(logLevel == 0x200 ? dolby_log_level.DOLBY_LEVEL_DEBUG : dolby_log_level.DOLBY_LEVEL_DEFAULT);
  }

  @Override
  public void logout() {
    callPending = false;
    if (clientInitialized) {
      PremiereSoftphone.hangupAllCalls();
      PremiereSoftphone.clearCallback();
      PremiereSoftphone.destroyClient();
      clientInitialized = false;
    }
  }

  /**
   * 0 not connected, 1 connecting, 2 connected. Dropping to 0 from connected is the hang-up that
   * the listeners take in onCallFailed; from connecting, the failed call they take in onCallEnded.
   */
  private void onCallState(int state) {
    int previousState = callState;
    callState = state;
    Log.i(TAG, "Softphone call state " + SoftphoneEvents.callStateName(state));
    SoftphoneEvents.notifyStateChanged(listeners, state);
    if (state == 2 && previousState != 2) {
      SoftphoneEvents.notifyCallConnected(listeners);
    } else if (state == 0 && previousState == 1) {
      SoftphoneEvents.notifyCallEnded(listeners);
    } else if (state == 0 && previousState == 2) {
      SoftphoneEvents.notifyCallFailed(listeners);
    }
  }

}
