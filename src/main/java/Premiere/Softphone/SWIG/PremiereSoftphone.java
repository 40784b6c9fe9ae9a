/*
 * Exposes the native softphone engine to Java as static methods, each forwarding its arguments to
 * the matching PremiereSoftphoneJNI call and returning that call's result unchanged. Arguments are
 * reshaped on the way: wrapper objects become raw native addresses through their getCPtr methods,
 * enum values become ints through swigValue, and returned ints become audio_deviceroute values
 * through swigToEnum. The class has no fields, so any session state, such as an initialized client
 * or an active call, lives on the native side. Implementing PremiereSoftphoneConstants makes that
 * interface's constants reachable through this class name.
 */
package Premiere.Softphone.SWIG;

public class PremiereSoftphone implements PremiereSoftphoneConstants {

    // Configuration and initialization
    // Initialize from a config file with all callbacks
    public static int initClientFromConfig(
            String configFile,
            String configSection,
            String appName,
            int softphoneId,
            SWIGTYPE_p_f_int_p_q_const__char_int__void callEventCallback,
            SWIGTYPE_p_f_p_q_const__char_int__void regEventCallback,
            SWIGTYPE_p_f_enum_softphone_mediastatus__void mediaStatusCallback,
            SWIGTYPE_p_f_int__void dateUpdateCallback,
            SWIGTYPE_p_f_enum_softphone_recordingstatus__void recordingStatusCallback,
            SWIGTYPE_p_f_p_q_const__char__void audioDeviceChangedCallback,
            SWIGTYPE_p_f_p_q_const__char__void deviceChangedCallback,
            SWIGTYPE_p_f_enum_softphone_devicestatus__void deviceStatusCallback,
            SWIGTYPE_p_f___void kicksCallback,
            SWIGTYPE_p_f_softphone_trunk_quality_alarm__void trunkQualityAlarmCallback
    ) {
        // Only the raw addresses of the ten callback wrappers cross into native code, not the
        // wrapper objects. audioDeviceChangedCallback and deviceChangedCallback share one type, so
        // swapping them still compiles, and their position in this argument list is what tells
        // them apart.
        return PremiereSoftphoneJNI.initClientFromConfig(configFile, configSection, appName, softphoneId,
                SWIGTYPE_p_f_int_p_q_const__char_int__void.getCPtr(callEventCallback),
                SWIGTYPE_p_f_p_q_const__char_int__void.getCPtr(regEventCallback),
                SWIGTYPE_p_f_enum_softphone_mediastatus__void.getCPtr(mediaStatusCallback),
                SWIGTYPE_p_f_int__void.getCPtr(dateUpdateCallback),
                SWIGTYPE_p_f_enum_softphone_recordingstatus__void.getCPtr(recordingStatusCallback),
                SWIGTYPE_p_f_p_q_const__char__void.getCPtr(audioDeviceChangedCallback),
                SWIGTYPE_p_f_p_q_const__char__void.getCPtr(deviceChangedCallback),
                SWIGTYPE_p_f_enum_softphone_devicestatus__void.getCPtr(deviceStatusCallback),
                SWIGTYPE_p_f___void.getCPtr(kicksCallback),
                SWIGTYPE_p_f_softphone_trunk_quality_alarm__void.getCPtr(trunkQualityAlarmCallback));
    }

    // Initialize from a config file without callbacks
    public static int initClientFromConfigNoCallbacks(
            String configFile,
            String configSection,
            String appName,
            int softphoneId
    ) {
        // Takes the same config file, section, app name and id as initClientFromConfig, but passes
        // no callback addresses.
        return PremiereSoftphoneJNI.initClientFromConfigNoCallbacks(configFile, configSection, appName, softphoneId);
    }

    // Android-specific initialization
    public static int initClientFromConfigAndroid(
            String configFile,
            String configSection,
            String appName,
            int softphoneId,
            Object context
    ) {
        // context is typed as a plain Object, so the compiler cannot check what it is, and
        // whatever the caller supplies reaches the native call unchanged.
        return PremiereSoftphoneJNI.initClientFromConfigAndroid(configFile, configSection, appName, softphoneId, context);
    }

    // Dolby Voice methods
    public static int getDolbyVoiceStreamType() {
        // The stream type comes back as a raw int, with no enum mapping, unlike
        // getOutputAudioRoute.
        return PremiereSoftphoneJNI.getDolbyVoiceStreamType();
    }

    public static void freeDolbyStateDump() {
        PremiereSoftphoneJNI.freeDolbyStateDump();
    }

    public static String getDolbyStateData() {
        return PremiereSoftphoneJNI.getDolbyStateData();
    }

    public static void setDolbyLogLevel(dolby_log_level level) {
        // swigValue is called on level before the native call, so a null level throws
        // NullPointerException in Java. The same holds for every enum parameter in this class:
        // doDialout, the two route setters and startRecording.
        PremiereSoftphoneJNI.setDolbyLogLevel(level.swigValue());
    }

    public static void enableDolbyAudioLogging() {
        PremiereSoftphoneJNI.enableDolbyAudioLogging();
    }

    public static void disableDolbyAudioLogging() {
        PremiereSoftphoneJNI.disableDolbyAudioLogging();
    }

    public static boolean isCallDolby() {
        return PremiereSoftphoneJNI.isCallDolby();
    }

    // Audio pause/resume methods
    public static void pauseAudio() {
        PremiereSoftphoneJNI.pauseAudio();
    }

    public static void resumeAudio() {
        PremiereSoftphoneJNI.resumeAudio();
    }

    public static int setSoundNullDevice(boolean enable) {
        return PremiereSoftphoneJNI.setSoundNullDevice(enable);
    }

    public static boolean isSoundDeviceNull() {
        return PremiereSoftphoneJNI.isSoundDeviceNull();
    }

    // Callback management
    public static void clearCallback() {
        PremiereSoftphoneJNI.clearCallback();
    }

    public static void setCallBack(SoftphoneCallback callbacks) {
        // Passes both the native address of callbacks and the Java object itself, so the JNI layer
        // receives the Java reference alongside the native one.
        PremiereSoftphoneJNI.setCallBack(SoftphoneCallback.getCPtr(callbacks), callbacks);
    }

    // Call management methods
    public static int doDialout(String destination, String extra, String[] headers,
                                int flags1, sip_keepalive_method method, int flags2, tunnel_call_mode mode) {
        // headers is passed as a String array. The two enum arguments are converted to ints with
        // swigValue, while flags1 and flags2 go through as given, and the JNI argument order
        // mirrors this method's parameter order.
        return PremiereSoftphoneJNI.doDialout(destination, extra, headers, flags1,
                method.swigValue(), flags2, mode.swigValue());
    }

    /**
     * destroyClient and destroyClient2 are plain forwards to separate native entry points. Nothing
     * in Java tracks whether a client was initialized, so call order is left to the caller and the
     * native side.
     */
    public static void destroyClient() {
        PremiereSoftphoneJNI.destroyClient();
    }

    public static void destroyClient2() {
        PremiereSoftphoneJNI.destroyClient2();
    }

    public static void hangUp() {
        PremiereSoftphoneJNI.hangUp();
    }

    // Volume control methods
    public static float getMicVolume() {
        // The mic and speaker volumes here use float values, while the analog volume methods below
        // use int. Neither kind is range-checked in Java before reaching native code.
        return PremiereSoftphoneJNI.getMicVolume();
    }

    public static float getSpeakerVolume() {
        return PremiereSoftphoneJNI.getSpeakerVolume();
    }

    public static int setMicVolume(float volume) {
        return PremiereSoftphoneJNI.setMicVolume(volume);
    }

    public static int setSpeakerVolume(float volume) {
        return PremiereSoftphoneJNI.setSpeakerVolume(volume);
    }

    public static int setAnalogSpeakerVolume(int volume) {
        return PremiereSoftphoneJNI.setAnalogSpeakerVolume(volume);
    }

    public static int getAnalogSpeakerVolume() {
        return PremiereSoftphoneJNI.getAnalogSpeakerVolume();
    }

    /**
     * No setter in this class consults the matching analog availability query first, so any such
     * check is the caller's job.
     */
    public static boolean analogSpeakerVolumeAvailable() {
        return PremiereSoftphoneJNI.analogSpeakerVolumeAvailable();
    }

    public static boolean analogMicVolumeAvailable() {
        return PremiereSoftphoneJNI.analogMicVolumeAvailable();
    }

    public static int setAnalogMicVolume(int volume) {
        return PremiereSoftphoneJNI.setAnalogMicVolume(volume);
    }

    public static int getAnalogMicVolume() {
        return PremiereSoftphoneJNI.getAnalogMicVolume();
    }

    public static boolean analogSpeakerMuteAvailable() {
        return PremiereSoftphoneJNI.analogSpeakerMuteAvailable();
    }

    public static int setAnalogSpeakerMute(boolean mute) {
        return PremiereSoftphoneJNI.setAnalogSpeakerMute(mute);
    }

    public static boolean getAnalogSpeakerMute() {
        return PremiereSoftphoneJNI.getAnalogSpeakerMute();
    }

    public static int setAnalogMicMute(boolean mute) {
        return PremiereSoftphoneJNI.setAnalogMicMute(mute);
    }

    public static boolean getAnalogMicMute() {
        return PremiereSoftphoneJNI.getAnalogMicMute();
    }

    public static boolean analogMicMuteAvailable() {
        return PremiereSoftphoneJNI.analogMicMuteAvailable();
    }

    // Device management methods
    public static SndDeviceParms getSoundDevices(long[] deviceCount) {
        // A native address of 0 becomes null. Otherwise the result is wrapped with the ownership
        // argument false, unlike the owned records made by the public constructors of
        // AudioBufferParms and JitterParms. deviceCount is handed to the native call as the same
        // array object.
        long cPtr = PremiereSoftphoneJNI.getSoundDevices(deviceCount);
        return (cPtr == 0) ? null : new SndDeviceParms(cPtr, false);
    }

    public static int getSoundDevice(int[] inputDevice, int[] outputDevice) {
        // The two arrays are passed as objects, which lets the native side write into their
        // elements, unlike the plain int arguments of setSoundDevice.
        return PremiereSoftphoneJNI.getSoundDevice(inputDevice, outputDevice);
    }

    public static int setSoundDevice(int inputDevice, int outputDevice) {
        return PremiereSoftphoneJNI.setSoundDevice(inputDevice, outputDevice);
    }

    public static int getDefaultSoundDeviceNames(String inputName, int inputSize,
                                                 String outputName, int outputSize) {
        return PremiereSoftphoneJNI.getDefaultSoundDeviceNames(inputName, inputSize, outputName, outputSize);
    }

    // Call functionality
    public static int sendDTMF(String digit) {
        return PremiereSoftphoneJNI.sendDTMF(digit);
    }

    public static String getErrorStr(int errorCode) {
        return PremiereSoftphoneJNI.getErrorStr(errorCode);
    }

    public static boolean isCallConnected() {
        return PremiereSoftphoneJNI.isCallConnected();
    }

    // Audio routing methods
    public static int setOutputAudioRoute(audio_deviceroute route) {
        // The route setters send route.swigValue(), and the getters map the native int back with
        // audio_deviceroute.swigToEnum. How a native value with no matching constant is handled is
        // therefore decided in swigToEnum, not in this class.
        return PremiereSoftphoneJNI.setOutputAudioRoute(route.swigValue());
    }

    public static int setInputAudioRoute(audio_deviceroute route) {
        return PremiereSoftphoneJNI.setInputAudioRoute(route.swigValue());
    }

    public static audio_deviceroute getOutputAudioRoute() {
        return audio_deviceroute.swigToEnum(PremiereSoftphoneJNI.getOutputAudioRoute());
    }

    public static audio_deviceroute getInputAudioRoute() {
        return audio_deviceroute.swigToEnum(PremiereSoftphoneJNI.getInputAudioRoute());
    }

    // Proxy configuration
    public static void ForceProxy(int proxyType, String host, int port, String username, String password) {
        // proxyType is a raw int rather than an enum, and host, port and the credentials go
        // straight to the native call as given.
        PremiereSoftphoneJNI.ForceProxy(proxyType, host, port, username, password);
    }

    // Recording methods
    public static int stopRecording() {
        return PremiereSoftphoneJNI.stopRecording();
    }

    public static int startRecording(recording_codec codec, int recordingMode, String fileName) {
        // codec is converted with swigValue while recordingMode stays a raw int, and fileName is
        // passed unchanged.
        return PremiereSoftphoneJNI.startRecording(codec.swigValue(), recordingMode, fileName);
    }

    public static int pauseRecording() {
        return PremiereSoftphoneJNI.pauseRecording();
    }

    public static int resumeRecording() {
        return PremiereSoftphoneJNI.resumeRecording();
    }

    public static int playbackFileToSpeaker(String filename) {
        return PremiereSoftphoneJNI.playbackFileToSpeaker(filename);
    }

    // Buffer playback methods
    public static int playbackBinaryBufferToSpeaker(String buffer, int size) {
        // size travels as a separate argument, and Java does not derive it from buffer.
        return PremiereSoftphoneJNI.playbackBinaryBufferToSpeaker(buffer, size);
    }

    public static int playbackBase64BufferToSpeaker(String buffer) {
        // Unlike the binary variant, no size argument is passed here.
        return PremiereSoftphoneJNI.playbackBase64BufferToSpeaker(buffer);
    }

    // Utility methods
    public static String getReleaseId() {
        return PremiereSoftphoneJNI.getReleaseId();
    }

    public static boolean getCallStats(softphone_call_stats stats) {
        // Passes both the native address of stats and the object itself, and returns the native
        // boolean as is.
        return PremiereSoftphoneJNI.getCallStats(softphone_call_stats.getCPtr(stats), stats);
    }

    public static String getCallStatsAsString() {
        return PremiereSoftphoneJNI.getCallStatsAsString();
    }

    public static int enableSignalLevelCB(boolean enable) {
        return PremiereSoftphoneJNI.enableSignalLevelCB(enable);
    }

    public static int enableDisconnectedSignalLevels(boolean enable) {
        return PremiereSoftphoneJNI.enableDisconnectedSignalLevels(enable);
    }

    public static int playTestTone() {
        return PremiereSoftphoneJNI.playTestTone();
    }

    // Extended methods
    public static void defaultExtendedParms(SoftphoneExtendedParms parms) {
        // Works on the native record behind parms, which is passed as its address together with
        // the Java object. initClientFromConfigExtended accepts the same kind of object.
        PremiereSoftphoneJNI.defaultExtendedParms(SoftphoneExtendedParms.getCPtr(parms), parms);
    }

    public static int initClientFromConfigExtended(
            String configFile,
            String appName,
            String logFile,
            int logLevel,
            SoftphoneExtendedParms extendedParms,
            SWIGTYPE_p_f_int_p_q_const__char_int__void callEventCallback,
            SWIGTYPE_p_f_p_q_const__char_int__void regEventCallback,
            SWIGTYPE_p_f_enum_softphone_mediastatus__void mediaStatusCallback,
            SWIGTYPE_p_f_int__void dateUpdateCallback,
            SWIGTYPE_p_f_enum_softphone_recordingstatus__void recordingStatusCallback,
            SWIGTYPE_p_f_p_q_const__char__void audioDeviceChangedCallback,
            SWIGTYPE_p_f_p_q_const__char__void deviceChangedCallback,
            SWIGTYPE_p_f_enum_softphone_devicestatus__void deviceStatusCallback,
            SWIGTYPE_p_f___void kicksCallback,
            SWIGTYPE_p_f_softphone_trunk_quality_alarm__void trunkQualityAlarmCallback
    ) {
        // Unlike initClientFromConfig, this takes no section or softphone id. A log file, a log
        // level and extendedParms (passed as address plus object) come first, followed by the same
        // ten callback addresses in the same order.
        return PremiereSoftphoneJNI.initClientFromConfigExtended(
                configFile, appName, logFile, logLevel,
                SoftphoneExtendedParms.getCPtr(extendedParms), extendedParms,
                SWIGTYPE_p_f_int_p_q_const__char_int__void.getCPtr(callEventCallback),
                SWIGTYPE_p_f_p_q_const__char_int__void.getCPtr(regEventCallback),
                SWIGTYPE_p_f_enum_softphone_mediastatus__void.getCPtr(mediaStatusCallback),
                SWIGTYPE_p_f_int__void.getCPtr(dateUpdateCallback),
                SWIGTYPE_p_f_enum_softphone_recordingstatus__void.getCPtr(recordingStatusCallback),
                SWIGTYPE_p_f_p_q_const__char__void.getCPtr(audioDeviceChangedCallback),
                SWIGTYPE_p_f_p_q_const__char__void.getCPtr(deviceChangedCallback),
                SWIGTYPE_p_f_enum_softphone_devicestatus__void.getCPtr(deviceStatusCallback),
                SWIGTYPE_p_f___void.getCPtr(kicksCallback),
                SWIGTYPE_p_f_softphone_trunk_quality_alarm__void.getCPtr(trunkQualityAlarmCallback)
        );
    }

    // Test methods
    public static int startTunnelTest(int testMode, String user, String password, boolean enabled) {
        // testMode is a raw int, and user, password and enabled pass to the native call unchanged.
        return PremiereSoftphoneJNI.startTunnelTest(testMode, user, password, enabled);
    }

    public static void hangupAllCalls() {
        PremiereSoftphoneJNI.hangupAllCalls();
    }

    public static int numCalls() {
        return PremiereSoftphoneJNI.numCalls();
    }

    public static void setTestCallback(TestCallback callback) {
        // Follows the same pattern as setCallBack: the native address and the Java object are both
        // handed over.
        PremiereSoftphoneJNI.setTestCallback(TestCallback.getCPtr(callback), callback);
    }

    // Signal level methods
    public static int startSignalLevelCSVCapture(int interval, boolean enable, SWIGTYPE_p_f_bool__void callback) {
        // callback is reduced to its native address, while interval and enable go through
        // unchanged.
        return PremiereSoftphoneJNI.startSignalLevelCSVCapture(interval, enable, SWIGTYPE_p_f_bool__void.getCPtr(callback));
    }

    public static String getLastSignalLevelCSVCapture(SWIGTYPE_p_int bufferSize) {
        // bufferSize wraps a native int pointer and crosses as an address only. The String result
        // comes from the JNI layer.
        return PremiereSoftphoneJNI.getLastSignalLevelCSVCapture(SWIGTYPE_p_int.getCPtr(bufferSize));
    }

    // Debug/testing methods
    public static String dumpCallStats() {
        return PremiereSoftphoneJNI.dumpCallStats();
    }

    public static void dumpDolbyDeviceList() {
        PremiereSoftphoneJNI.dumpDolbyDeviceList();
    }

    public static void pauseDolbyAudio() {
        PremiereSoftphoneJNI.pauseDolbyAudio();
    }

    public static void resumeDolbyAudio() {
        PremiereSoftphoneJNI.resumeDolbyAudio();
    }

    public static void pauseAudioPJSIP() {
        PremiereSoftphoneJNI.pauseAudioPJSIP();
    }

    public static void resumeAudioPJSIP() {
        PremiereSoftphoneJNI.resumeAudioPJSIP();
    }
}
