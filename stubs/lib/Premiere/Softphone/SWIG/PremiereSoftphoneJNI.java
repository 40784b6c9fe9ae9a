// Stand-in for PremiereSoftphoneJNI, the JNI class of the native Premiere softphone library
// (SIP/voice engine, not available). It is not a SIP stack: it keeps the engine's settings, holds
// the native structs in memory, and plays a call through its states, reporting each state back to
// the registered SoftphoneCallback on its own thread, as the native engine does. A call to
// "sip:<user>@<host>:<port>" opens a plain TCP line there and sends "INVITE <destination> SIP/2.0"
// with the call's headers; "SIP/2.0 200 ..." connects the call, anything else or the line closing
// ends it, and hanging up closes the line (the meeting server stand-in's conference bridge).
package Premiere.Softphone.SWIG;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Unlike the SWIG-generated class, whose methods are native and run inside the C library, every
 * method here is plain Java and all engine state sits in static fields shared by every caller.
 */
public class PremiereSoftphoneJNI {

  // Call states reported through SoftphoneCallback.callStateCB.
  private static final int CALL_NOT_CONNECTED = 0;
  private static final int CALL_CONNECTING = 1;
  private static final int CALL_CONNECTED = 2;

  private static final int SUCCESS = 0;
  private static final int ERROR_NOT_INITIALIZED = -1;
  private static final int ERROR_NO_CALL = -2;

  private static final ExecutorService callbackThread = Executors.newSingleThreadExecutor(new ThreadFactory() {
    @Override
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "PremiereSoftphone");
      thread.setDaemon(true);
      return thread;
    }
  });

  // Native memory: each struct is a field map under its address.
  private static final AtomicLong nextAddress = new AtomicLong(1);
  private static final Map<Long, Map<String, Object>> structs = new HashMap<Long, Map<String, Object>>();

  private static boolean initialized;
  private static String appName;
  private static Object androidContext;
  private static SoftphoneCallback callback;
  private static TestCallback testCallback;
  private static int callState = CALL_NOT_CONNECTED;
  private static String destination;
  private static StringBuilder dtmfSent = new StringBuilder();
  private static Socket line;

  private static float micVolume = 1.0f;
  private static float speakerVolume = 1.0f;
  private static int analogMicVolume;
  private static int analogSpeakerVolume;
  private static boolean analogMicMute;
  private static boolean analogSpeakerMute;
  private static int inputDevice;
  private static int outputDevice;
  private static boolean soundNullDevice;
  private static int outputAudioRoute;
  private static int inputAudioRoute;
  private static int dolbyLogLevel;
  private static boolean dolbyAudioLogging;
  private static boolean audioPaused;
  private static boolean recording;
  private static boolean recordingPaused;
  private static String recordingFile;
  private static boolean signalLevelCB;
  private static boolean disconnectedSignalLevels;
  private static int proxyType;
  private static String proxyHost;
  private static int proxyPort;

  // Engine set-up and tear-down

  public static synchronized int initClientFromConfig(String configFile, String configSection, String appName, int softphoneId,
      long callEventCallback, long regEventCallback, long mediaStatusCallback, long dateUpdateCallback, long recordingStatusCallback,
      long audioDeviceChangedCallback, long deviceChangedCallback, long deviceStatusCallback, long kicksCallback, long trunkQualityAlarmCallback) {
    return initialize(appName, null);
  }

  public static synchronized int initClientFromConfigNoCallbacks(String configFile, String configSection, String appName, int softphoneId) {
    return initialize(appName, null);
  }

  public static synchronized int initClientFromConfigAndroid(String configFile, String configSection, String appName, int softphoneId, Object context) {
    return initialize(appName, context);
  }

  public static synchronized int initClientFromConfigExtended(String configFile, String appName, String logFile, int logLevel,
      long extendedParms, SoftphoneExtendedParms extendedParmsObject,
      long callEventCallback, long regEventCallback, long mediaStatusCallback, long dateUpdateCallback, long recordingStatusCallback,
      long audioDeviceChangedCallback, long deviceChangedCallback, long deviceStatusCallback, long kicksCallback, long trunkQualityAlarmCallback) {
    return initialize(appName, null);
  }

  private static int initialize(String name, Object context) {
    appName = name;
    androidContext = context;
    initialized = true;
    return SUCCESS;
  }

  public static synchronized void destroyClient() {
    endCall();
    initialized = false;
    androidContext = null;
  }

  public static synchronized void destroyClient2() {
    destroyClient();
  }

  public static synchronized void clearCallback() {
    callback = null;
  }

  public static synchronized void setCallBack(long callbacks, SoftphoneCallback callbacksObject) {
    callback = callbacksObject;
  }

  public static synchronized void setTestCallback(long callback, TestCallback callbackObject) {
    testCallback = callbackObject;
  }

  // Calls

  public static synchronized int doDialout(String destination, String extra, String[] headers, int flags1, int keepaliveMethod, int flags2, int tunnelMode) {
    if (!initialized) {
      return ERROR_NOT_INITIALIZED;
    }
    endCall();
    PremiereSoftphoneJNI.destination = destination;
    dtmfSent = new StringBuilder();
    setCallState(CALL_CONNECTING);
    final Socket call = new Socket();
    line = call;
    final StringBuilder request = new StringBuilder("INVITE " + destination + " SIP/2.0\r\n");
    for (String header : headers) {
      request.append(header).append("\r\n");
    }
    request.append("\r\n");
    final String authority = destination.substring(destination.indexOf('@') + 1);
    Thread caller = new Thread(new Runnable() {
      @Override
      public void run() {
        try {
          int colon = authority.lastIndexOf(':');
          call.connect(new InetSocketAddress(authority.substring(0, colon), Integer.parseInt(authority.substring(colon + 1))), 5000);
          OutputStream out = call.getOutputStream();
          out.write(request.toString().getBytes(StandardCharsets.UTF_8));
          out.flush();
          BufferedReader in = new BufferedReader(new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8));
          String status = in.readLine();
          if (status != null && status.startsWith("SIP/2.0 200")) {
            callUp(call);
            while (in.read() != -1) {
              // the call is up until the far end or a hang-up closes the line
            }
          }
        } catch (IOException | RuntimeException e) {
          // no line or it dropped
        }
        callDown(call);
      }
    }, "PremiereSoftphone call");
    caller.setDaemon(true);
    caller.start();
    return SUCCESS;
  }

  private static synchronized void callUp(Socket call) {
    if (line == call) {
      setCallState(CALL_CONNECTED);
    }
  }

  private static synchronized void callDown(Socket call) {
    if (line == call) {
      endCall();
    }
  }

  public static synchronized void hangUp() {
    endCall();
  }

  public static synchronized void hangupAllCalls() {
    endCall();
  }

  public static synchronized int numCalls() {
    return callState == CALL_NOT_CONNECTED ? 0 : 1;
  }

  public static synchronized boolean isCallConnected() {
    return callState == CALL_CONNECTED;
  }

  public static synchronized int sendDTMF(String digit) {
    if (callState != CALL_CONNECTED) {
      return ERROR_NO_CALL;
    }
    dtmfSent.append(digit);
    return SUCCESS;
  }

  public static String getErrorStr(int errorCode) {
    switch (errorCode) {
      case SUCCESS:
        return "Success";
      case ERROR_NOT_INITIALIZED:
        return "Softphone client not initialized";
      case ERROR_NO_CALL:
        return "No connected call";
      default:
        return "Error " + errorCode;
    }
  }

  private static void endCall() {
    if (line != null) {
      try {
        line.close();
      } catch (IOException e) {
        // already closed
      }
      line = null;
    }
    if (callState != CALL_NOT_CONNECTED) {
      recording = false;
      recordingPaused = false;
      setCallState(CALL_NOT_CONNECTED);
    }
    destination = null;
  }

  private static void setCallState(final int state) {
    callState = state;
    final SoftphoneCallback target = callback;
    if (target != null) {
      callbackThread.execute(new Runnable() {
        @Override
        public void run() {
          target.callStateCB(state);
        }
      });
    }
  }

  // Volumes, mutes and devices

  public static synchronized float getMicVolume() {
    return micVolume;
  }

  public static synchronized float getSpeakerVolume() {
    return speakerVolume;
  }

  public static synchronized int setMicVolume(float volume) {
    micVolume = volume;
    return SUCCESS;
  }

  public static synchronized int setSpeakerVolume(float volume) {
    speakerVolume = volume;
    return SUCCESS;
  }

  public static synchronized int setAnalogSpeakerVolume(int volume) {
    analogSpeakerVolume = volume;
    return SUCCESS;
  }

  public static synchronized int getAnalogSpeakerVolume() {
    return analogSpeakerVolume;
  }

  public static boolean analogSpeakerVolumeAvailable() {
    return true;
  }

  public static boolean analogMicVolumeAvailable() {
    return true;
  }

  public static synchronized int setAnalogMicVolume(int volume) {
    analogMicVolume = volume;
    return SUCCESS;
  }

  public static synchronized int getAnalogMicVolume() {
    return analogMicVolume;
  }

  public static boolean analogSpeakerMuteAvailable() {
    return true;
  }

  public static synchronized int setAnalogSpeakerMute(boolean mute) {
    analogSpeakerMute = mute;
    return SUCCESS;
  }

  public static synchronized boolean getAnalogSpeakerMute() {
    return analogSpeakerMute;
  }

  public static synchronized int setAnalogMicMute(boolean mute) {
    analogMicMute = mute;
    return SUCCESS;
  }

  public static synchronized boolean getAnalogMicMute() {
    return analogMicMute;
  }

  public static boolean analogMicMuteAvailable() {
    return true;
  }

  /** The stand-in has no sound devices to list. */
  public static synchronized long getSoundDevices(long[] deviceCount) {
    if (deviceCount != null && deviceCount.length > 0) {
      deviceCount[0] = 0;
    }
    return 0;
  }

  public static synchronized int getSoundDevice(int[] input, int[] output) {
    if (input != null && input.length > 0) {
      input[0] = inputDevice;
    }
    if (output != null && output.length > 0) {
      output[0] = outputDevice;
    }
    return SUCCESS;
  }

  public static synchronized int setSoundDevice(int input, int output) {
    inputDevice = input;
    outputDevice = output;
    return SUCCESS;
  }

  public static int getDefaultSoundDeviceNames(String inputName, int inputSize, String outputName, int outputSize) {
    return SUCCESS;
  }

  public static synchronized int setSoundNullDevice(boolean enable) {
    soundNullDevice = enable;
    return SUCCESS;
  }

  public static synchronized boolean isSoundDeviceNull() {
    return soundNullDevice;
  }

  public static synchronized int setOutputAudioRoute(int route) {
    outputAudioRoute = route;
    return SUCCESS;
  }

  public static synchronized int setInputAudioRoute(int route) {
    inputAudioRoute = route;
    return SUCCESS;
  }

  public static synchronized int getOutputAudioRoute() {
    return outputAudioRoute;
  }

  public static synchronized int getInputAudioRoute() {
    return inputAudioRoute;
  }

  public static synchronized void pauseAudio() {
    audioPaused = true;
  }

  public static synchronized void resumeAudio() {
    audioPaused = false;
  }

  public static void pauseAudioPJSIP() {
    pauseAudio();
  }

  public static void resumeAudioPJSIP() {
    resumeAudio();
  }

  public static void pauseDolbyAudio() {
    pauseAudio();
  }

  public static void resumeDolbyAudio() {
    resumeAudio();
  }

  // Dolby voice

  public static int getDolbyVoiceStreamType() {
    return 0;
  }

  public static void freeDolbyStateDump() {
  }

  public static String getDolbyStateData() {
    return "";
  }

  public static synchronized void setDolbyLogLevel(int level) {
    dolbyLogLevel = level;
  }

  public static synchronized void enableDolbyAudioLogging() {
    dolbyAudioLogging = true;
  }

  public static synchronized void disableDolbyAudioLogging() {
    dolbyAudioLogging = false;
  }

  public static boolean isCallDolby() {
    return false;
  }

  public static void dumpDolbyDeviceList() {
  }

  // Proxy

  public static synchronized void ForceProxy(int type, String host, int port, String username, String password) {
    proxyType = type;
    proxyHost = host;
    proxyPort = port;
  }

  // Recording and playback

  public static synchronized int startRecording(int codec, int recordingMode, String fileName) {
    if (callState != CALL_CONNECTED) {
      return ERROR_NO_CALL;
    }
    recording = true;
    recordingPaused = false;
    recordingFile = fileName;
    return SUCCESS;
  }

  public static synchronized int stopRecording() {
    recording = false;
    recordingPaused = false;
    return SUCCESS;
  }

  public static synchronized int pauseRecording() {
    if (!recording) {
      return ERROR_NO_CALL;
    }
    recordingPaused = true;
    return SUCCESS;
  }

  public static synchronized int resumeRecording() {
    if (!recording) {
      return ERROR_NO_CALL;
    }
    recordingPaused = false;
    return SUCCESS;
  }

  public static int playbackFileToSpeaker(String filename) {
    return SUCCESS;
  }

  public static int playbackBinaryBufferToSpeaker(String buffer, int size) {
    return SUCCESS;
  }

  public static int playbackBase64BufferToSpeaker(String buffer) {
    return SUCCESS;
  }

  public static int playTestTone() {
    return SUCCESS;
  }

  // Statistics and signal levels

  public static String getReleaseId() {
    return "stand-in";
  }

  /** The stand-in carries no media, so it has no call statistics to fill in. */
  public static boolean getCallStats(long stats, softphone_call_stats statsObject) {
    return false;
  }

  public static String getCallStatsAsString() {
    return "";
  }

  public static String dumpCallStats() {
    return "";
  }

  public static synchronized int enableSignalLevelCB(boolean enable) {
    signalLevelCB = enable;
    return SUCCESS;
  }

  public static synchronized int enableDisconnectedSignalLevels(boolean enable) {
    disconnectedSignalLevels = enable;
    return SUCCESS;
  }

  public static int startSignalLevelCSVCapture(int interval, boolean enable, long callback) {
    return SUCCESS;
  }

  public static String getLastSignalLevelCSVCapture(long bufferSize) {
    return "";
  }

  public static int startTunnelTest(int testMode, String user, String password, boolean enabled) {
    return SUCCESS;
  }

  // Native structs

  private static synchronized long allocate() {
    // In this stub a struct address is a counter starting at 1 and the struct is a field map,
    // unlike SWIG's new_ functions, which return a pointer to a struct allocated with the C++ new
    // operator.
    long address = nextAddress.getAndIncrement();
    structs.put(address, new HashMap<String, Object>());
    return address;
  }

  private static synchronized void free(long address) {
    structs.remove(address);
  }

  private static synchronized void put(long address, String field, Object value) {
    Map<String, Object> struct = structs.get(address);
    if (struct != null) {
      struct.put(field, value);
    }
  }

  /**
   * An address that was freed or never allocated reads as 0 here (and as null in getString),
   * whereas native code would read whatever memory the pointer names.
   */
  private static synchronized int getInt(long address, String field) {
    Map<String, Object> struct = structs.get(address);
    Object value = struct == null ? null : struct.get(field);
    return value == null ? 0 : (Integer) value;
  }

  private static synchronized long getLong(long address, String field) {
    Map<String, Object> struct = structs.get(address);
    Object value = struct == null ? null : struct.get(field);
    return value == null ? 0 : (Long) value;
  }

  private static synchronized String getString(long address, String field) {
    Map<String, Object> struct = structs.get(address);
    return struct == null ? null : (String) struct.get(field);
  }

  /** Copies an embedded struct by value, as the C assignment does. */
  private static synchronized void copy(long from, long to) {
    Map<String, Object> source = structs.get(from);
    Map<String, Object> target = structs.get(to);
    if (source != null && target != null) {
      target.clear();
      target.putAll(source);
    }
  }

  public static long new_AudioBufferParms() {
    return allocate();
  }

  public static void delete_AudioBufferParms(long cPtr) {
    free(cPtr);
  }

  public static void AudioBufferParms_playback_set(long cPtr, AudioBufferParms self, int value) {
    put(cPtr, "playback", value);
  }

  public static int AudioBufferParms_playback_get(long cPtr, AudioBufferParms self) {
    return getInt(cPtr, "playback");
  }

  public static void AudioBufferParms_record_set(long cPtr, AudioBufferParms self, int value) {
    put(cPtr, "record", value);
  }

  public static int AudioBufferParms_record_get(long cPtr, AudioBufferParms self) {
    return getInt(cPtr, "record");
  }

  public static long new_JitterParms() {
    return allocate();
  }

  public static void delete_JitterParms(long cPtr) {
    free(cPtr);
  }

  public static void JitterParms_jbInit_set(long cPtr, JitterParms self, int value) {
    put(cPtr, "jbInit", value);
  }

  public static int JitterParms_jbInit_get(long cPtr, JitterParms self) {
    return getInt(cPtr, "jbInit");
  }

  public static void JitterParms_jbMax_set(long cPtr, JitterParms self, int value) {
    put(cPtr, "jbMax", value);
  }

  public static int JitterParms_jbMax_get(long cPtr, JitterParms self) {
    return getInt(cPtr, "jbMax");
  }

  public static void JitterParms_jbMinPre_set(long cPtr, JitterParms self, int value) {
    put(cPtr, "jbMinPre", value);
  }

  public static int JitterParms_jbMinPre_get(long cPtr, JitterParms self) {
    return getInt(cPtr, "jbMinPre");
  }

  public static void JitterParms_jbMaxPre_set(long cPtr, JitterParms self, int value) {
    put(cPtr, "jbMaxPre", value);
  }

  public static int JitterParms_jbMaxPre_get(long cPtr, JitterParms self) {
    return getInt(cPtr, "jbMaxPre");
  }

  public static long new_SndDeviceParms() {
    return allocate();
  }

  public static void delete_SndDeviceParms(long cPtr) {
    free(cPtr);
  }

  public static void SndDeviceParms_deviceName_set(long cPtr, SndDeviceParms self, String value) {
    put(cPtr, "deviceName", value);
  }

  public static String SndDeviceParms_deviceName_get(long cPtr, SndDeviceParms self) {
    return getString(cPtr, "deviceName");
  }

  public static void SndDeviceParms_inputChannels_set(long cPtr, SndDeviceParms self, int value) {
    put(cPtr, "inputChannels", value);
  }

  public static int SndDeviceParms_inputChannels_get(long cPtr, SndDeviceParms self) {
    return getInt(cPtr, "inputChannels");
  }

  public static void SndDeviceParms_outputChannels_set(long cPtr, SndDeviceParms self, int value) {
    put(cPtr, "outputChannels", value);
  }

  public static int SndDeviceParms_outputChannels_get(long cPtr, SndDeviceParms self) {
    return getInt(cPtr, "outputChannels");
  }

  /** The two parameter blocks are embedded in the extended struct, so they are allocated with it. */
  public static long new_SoftphoneExtendedParms() {
    long address = allocate();
    put(address, "bufferParms", allocate());
    put(address, "jitterParms", allocate());
    return address;
  }

  public static void delete_SoftphoneExtendedParms(long cPtr) {
    free(getLong(cPtr, "bufferParms"));
    free(getLong(cPtr, "jitterParms"));
    free(cPtr);
  }

  public static void SoftphoneExtendedParms_bufferParms_set(long cPtr, SoftphoneExtendedParms self, long value, AudioBufferParms valueObject) {
    copy(value, getLong(cPtr, "bufferParms"));
  }

  public static long SoftphoneExtendedParms_bufferParms_get(long cPtr, SoftphoneExtendedParms self) {
    return getLong(cPtr, "bufferParms");
  }

  public static void SoftphoneExtendedParms_jitterParms_set(long cPtr, SoftphoneExtendedParms self, long value, JitterParms valueObject) {
    copy(value, getLong(cPtr, "jitterParms"));
  }

  public static long SoftphoneExtendedParms_jitterParms_get(long cPtr, SoftphoneExtendedParms self) {
    return getLong(cPtr, "jitterParms");
  }

  /** The stand-in engine has no tuned defaults: the parameter blocks are cleared to zero. */
  public static synchronized void defaultExtendedParms(long cPtr, SoftphoneExtendedParms self) {
    Map<String, Object> buffer = structs.get(getLong(cPtr, "bufferParms"));
    Map<String, Object> jitter = structs.get(getLong(cPtr, "jitterParms"));
    if (buffer != null) {
      buffer.clear();
    }
    if (jitter != null) {
      jitter.clear();
    }
  }

  public static long new_SystemHttpProxyInfo() {
    return allocate();
  }

  public static void delete_SystemHttpProxyInfo(long cPtr) {
    free(cPtr);
  }

  public static void SystemHttpProxyInfo_proxyName_set(long cPtr, SystemHttpProxyInfo self, String value) {
    put(cPtr, "proxyName", value);
  }

  public static String SystemHttpProxyInfo_proxyName_get(long cPtr, SystemHttpProxyInfo self) {
    return getString(cPtr, "proxyName");
  }

  public static void SystemHttpProxyInfo_proxyPort_set(long cPtr, SystemHttpProxyInfo self, int value) {
    put(cPtr, "proxyPort", value);
  }

  public static int SystemHttpProxyInfo_proxyPort_get(long cPtr, SystemHttpProxyInfo self) {
    return getInt(cPtr, "proxyPort");
  }

  public static void SystemHttpProxyInfo_proxyUserName_set(long cPtr, SystemHttpProxyInfo self, String value) {
    put(cPtr, "proxyUserName", value);
  }

  public static String SystemHttpProxyInfo_proxyUserName_get(long cPtr, SystemHttpProxyInfo self) {
    return getString(cPtr, "proxyUserName");
  }

  public static void SystemHttpProxyInfo_proxyUserPasswd_set(long cPtr, SystemHttpProxyInfo self, String value) {
    put(cPtr, "proxyUserPasswd", value);
  }

  public static String SystemHttpProxyInfo_proxyUserPasswd_get(long cPtr, SystemHttpProxyInfo self) {
    return getString(cPtr, "proxyUserPasswd");
  }

  // Directors: the native base implementations of the callbacks do nothing.

  public static long new_SoftphoneCallback() {
    return allocate();
  }

  public static void delete_SoftphoneCallback(long cPtr) {
    free(cPtr);
  }

  /**
   * This stub makes no director link, unlike SWIG's generated code, which ties the native director
   * to this Java object so that native events call its overrides; here callStateCB is reached only
   * through the object given to setCallBack.
   */
  public static void SoftphoneCallback_director_connect(SoftphoneCallback self, long cPtr, boolean memOwn, boolean weakGlobal) {
  }

  /**
   * Ownership changes are ignored in this stub; in SWIG this call switches the native director's
   * reference to the Java object between weak and strong.
   */
  public static void SoftphoneCallback_change_ownership(SoftphoneCallback self, long cPtr, boolean takeOrRelease) {
  }

  public static void SoftphoneCallback_mediaStateCB(long cPtr, SoftphoneCallback self, int status) {
  }

  public static void SoftphoneCallback_mediaStateCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, int status) {
  }

  public static void SoftphoneCallback_callStateCB(long cPtr, SoftphoneCallback self, int state) {
  }

  public static void SoftphoneCallback_callStateCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, int state) {
  }

  public static void SoftphoneCallback_logCB(long cPtr, SoftphoneCallback self, int level, String log) {
  }

  public static void SoftphoneCallback_logCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, int level, String log) {
  }

  public static void SoftphoneCallback_errorCB(long cPtr, SoftphoneCallback self, int errorType, String errorText) {
  }

  public static void SoftphoneCallback_errorCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, int errorType, String errorText) {
  }

  public static void SoftphoneCallback_recordingCB(long cPtr, SoftphoneCallback self, int mode) {
  }

  public static void SoftphoneCallback_recordingCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, int mode) {
  }

  public static void SoftphoneCallback_trunkQualityAlarmCB(long cPtr, SoftphoneCallback self, long alarm, softphone_trunk_quality_alarm alarmObject) {
  }

  public static void SoftphoneCallback_trunkQualityAlarmCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, long alarm, softphone_trunk_quality_alarm alarmObject) {
  }

  public static void SoftphoneCallback_callQualityCB(long cPtr, SoftphoneCallback self, String qtext) {
  }

  public static void SoftphoneCallback_callQualityCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, String qtext) {
  }

  public static void SoftphoneCallback_signalLevelCB(long cPtr, SoftphoneCallback self, String data) {
  }

  public static void SoftphoneCallback_signalLevelCBSwigExplicitSoftphoneCallback(long cPtr, SoftphoneCallback self, String data) {
  }

  public static long new_TestCallback() {
    return allocate();
  }

  public static void delete_TestCallback(long cPtr) {
    free(cPtr);
  }

  /**
   * As with SoftphoneCallback, no director link is made here, and nothing in this stub ever calls
   * a TestCallback.
   */
  public static void TestCallback_director_connect(TestCallback self, long cPtr, boolean memOwn, boolean weakGlobal) {
  }

  public static void TestCallback_change_ownership(TestCallback self, long cPtr, boolean takeOrRelease) {
  }

  public static void TestCallback_signalLevelCaptureCB(long cPtr, TestCallback self, boolean source) {
  }

  public static void TestCallback_signalLevelCaptureCBSwigExplicitTestCallback(long cPtr, TestCallback self, boolean source) {
  }
}
