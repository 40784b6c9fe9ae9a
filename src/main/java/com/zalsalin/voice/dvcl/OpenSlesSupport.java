/*
 * Connects Android audio state to a native OpenSL ES layer. It registers broadcast receivers and a
 * Bluetooth headset profile listener, and turns headset, Bluetooth and USB events into queued
 * runnables. A monitor thread drains that queue and polls AudioManager for mode and route changes.
 * The queue is shared between callback threads and the monitor thread, and producers notify
 * through the stopThread monitor to wake that thread early. initialize must succeed before the
 * monitor thread and delayed handler exist; shutdown stops both threads, releases receivers and
 * the profile proxy, and resets the stored mode and route. Routes are bit masks of
 * OpenSlesDeviceTypes.Route ids, applied by setRoute and read back through getRoute.
 */
package com.zalsalin.voice.dvcl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Audio service for platforms using opensles.
 */
public class OpenSlesSupport implements Runnable {

  // Every point to call logging, has a log tag defined below.
  // This is meant to provide a single log string per logging event that can be
  // used to simply track down the code location, and that can be grep'd for
  // to generate specific logs for viewing problems.
  static public String LOG_TAG_ON_ROUTE_CHANGE                = "OSLS001";
  /**
   * Each code is a distinct string, so grepping one finds its call sites; the fields are public
   * static but not final.
   */
  static public String LOG_TAG_ON_DEVICE_EVENT                = "OSLS002";
  static public String LOG_TAG_INIT_ALREADY                   = "OSLS003";
  static public String LOG_TAG_INIT_SUCCESS                   = "OSLS004";
  static public String LOG_TAG_SHUT_NOTIF_ERROR               = "OSLS005";
  static public String LOG_TAG_SHUT_JOIN_ERROR                = "OSLS006";
  static public String LOG_TAG_SHUT_NATIVE_ERROR              = "OSLS007";
  static public String LOG_TAG_REST_EXT_ROUTE                 = "OSLS008";
  static public String LOG_TAG_SET_ROUTE                      = "OSLS009";
  static public String LOG_TAG_SET_ROUTE_NOTIF                = "OSLS010";
  static public String LOG_TAG_SUPP_THREAD_START              = "OSLS011";
  static public String LOG_TAG_SUPP_THREAD_STOP               = "OSLS012";
  static public String LOG_TAG_SUPP_THREAD_ERROR1             = "OSLS013";
  static public String LOG_TAG_SUPP_THREAD_ERROR2             = "OSLS014";
  static public String LOG_TAG_SUPP_THREAD_ERROR3             = "OSLS015";
  static public String LOG_TAG_SET_ROUTE_UNKWN                = "OSLS016";
  /**
   * Shared by the headset-plug and USB audio-plug unknown-state warnings, so a grep on this code
   * finds both places.
   */
  static public String LOG_TAG_HEAD_PLG_STATE_UNKNWN          = "OSLS017";
  static public String LOG_TAG_INTENT_UNKNWN                  = "OSLS018";
  static public String LOG_TAG_INTENT_DEBUG_ERROR             = "OSLS019";
  static public String LOG_TAG_BTSERV_CONN                    = "OSLS020";
  static public String LOG_TAG_BTSERV_CONN_HEAD               = "OSLS021";
  static public String LOG_TAG_BTSERV_DISC                    = "OSLS022";
  static public String LOG_TAG_INIT_NATIVE_FAIL               = "OSLS023";
  static public String LOG_TAG_BTSERV_PERM                    = "OSLS024";
  static public String LOG_TAG_ONDEVEVT_NOTIF_ERROR           = "OSLS025";
  static public String LOG_TAG_ON_MODE_CHANGE                 = "OSLS026";
  static public String LOG_TAG_SET_MODE_NOTIF                 = "OSLS027";
  static public String LOG_TAG_SET_MODE                                = "OSLS030";
  static public String LOG_TAG_SET_MODE_VERIFY                         = "OSLS031";
  static public String LOG_TAG_SET_ROUTE_VERIFY                        = "OSLS032";
  static public String LOG_TAG_REST_EXT_MODE                           = "OSLS033";
  static public String LOG_TAG_POLL                           = "OSLS034";
  static public String LOG_TAG_NOT_INITIALIZED                 = "OSLS035";
  static public String LOG_TAG_START_ERROR                    = "OSLS036";
  static public String LOG_TAG_STOP_ERROR                     = "OSLS037";
  static public String LOG_TAG_INSUFFICIENT_PERM              = "OSLS038";

  // Log utility - wrapper for native logging
  //
  // - support logging before native initialized - using Log.(x) functions
  //
  class NativeLogWrapper {
    /**
     * Levels are powers of two where a smaller value is more severe; logWrapper relies on this
     * ordering through its >= comparisons.
     */
    static final int LEVEL_ALERT        = 4;
    static final int LEVEL_CRITICAL     = 8;
    static final int LEVEL_ERROR        = 16;
    static final int LEVEL_WARNING      = 32;
    static final int LEVEL_NOTICE       = 64;
    static final int LEVEL_INFO         = 128;
    static final int LEVEL_DEBUG        = 512;
    static final int LEVEL_DEBUG1       = 1024;
    static final int LEVEL_DEBUG2       = 2048;

    /**
     * Back reference read on every call, so the choice between Android Log and nativeLog follows
     * the latest initialize or shutdown state.
     */
    final OpenSlesSupport support;
    NativeLogWrapper(OpenSlesSupport o) { this.support = o; }

    /**
     * Each one-letter method only fixes the level passed to logWrapper; d2 and d1 are the two
     * least severe levels.
     */
    public void d2(String tag, String msg) { logWrapper(LEVEL_DEBUG2, tag, msg); }
    public void d1(String tag, String msg) { logWrapper(LEVEL_DEBUG1, tag, msg); }
    public void d(String tag, String msg)  { logWrapper(LEVEL_DEBUG, tag, msg); }
    public void i(String tag, String msg)  { logWrapper(LEVEL_INFO, tag, msg); }
    public void n(String tag, String msg)  { logWrapper(LEVEL_NOTICE, tag, msg); }
    public void w(String tag, String msg)  { logWrapper(LEVEL_WARNING, tag, msg); }
    public void e(String tag, String msg)  { logWrapper(LEVEL_ERROR, tag, msg); }
    public void c(String tag, String msg)  { logWrapper(LEVEL_CRITICAL, tag, msg); }
    public void a(String tag, String msg)  { logWrapper(LEVEL_ALERT, tag, msg); }

    /**
     * Before native initialization, and again after shutdown clears the flag, messages go to
     * android.util.Log under TAG with the event code prefixed, so code OSLS009 and text x log as
     * "OSLS009:x". Worked: i() passes 128, which fails >= 512 but passes >= 64, so Log.i is used;
     * c() passes 8, which is below 16, so Log.wtf is used.
     */
    private void logWrapper(int level, String tag, String msg) {
      if (!support.isNativeInitialized) {
        if (level >= LEVEL_DEBUG) {
          Log.d(support.TAG, tag + ":" + msg);
        } else if (level >= LEVEL_NOTICE) {
          Log.i(support.TAG, tag + ":" + msg);
        } else if (level >= LEVEL_WARNING) {
          Log.w(support.TAG, tag + ":" + msg);
        } else if (level >= LEVEL_ERROR) {
          Log.e(support.TAG, tag + ":" + msg);
        } else {
          Log.wtf(support.TAG, tag + ":" + msg);
        }
      } else {
        // Once native code is up, the raw level, code and text are handed over without the prefix
        // or any level mapping.
        support.nativeLog(level, tag, msg);
      }
    }
  }
  /**
   * Android Log tag for every Java-side message; the OSLS codes go into the message text instead.
   */
  public static final String TAG = "DV";

  /**
   * Serves as the monitor for the queue handoff: producers and the monitor thread synchronize on
   * it, and stop is read under that lock. It starts as true, and initialize sets it to false just
   * before the thread starts.
   */
  private class StopThread {
    final OpenSlesSupport support;
    public Boolean stop;
    StopThread(OpenSlesSupport o) { support = o; stop = true; }
  }
  private StopThread stopThread;
  /**
   * Deferred callbacks for the monitor thread. Producers add while holding the stopThread lock so
   * they can call notifyAll, while poll drains without the lock.
   */
  private ConcurrentLinkedQueue<Runnable> runnableQueue;
  NativeLogWrapper NLog;

  /**
   * Upper bound on the wait between polls; any enqueue wakes the monitor thread sooner through
   * notifyAll.
   */
  public static final int MONITOR_THREAD_POLL_PERIOD = 500;  // ms

  private Context context = null;
  AudioManager audioManager = null;
  /**
   * Zero means not initialized: isInitialized, startSupport and stopSupport test it, and
   * initialize returns INIT_FAILED while it is nonzero.
   */
  private long nativeHandle = 0;
  /**
   * Last mode seen. poll compares fresh readings against it, and the queued mode runnable updates
   * it after notifying native code.
   */
  int currentMode = AudioManager.MODE_NORMAL;
  /**
   * Bit mask of Route ids; 0 means none and is the value after shutdown.
   */
  int currentRoute = 0;
  /**
   * Switches NativeLogWrapper from Android Log to nativeLog; initialize sets it only after
   * nativeInitialize returns true.
   */
  boolean isNativeInitialized = false;
  /**
   * Gates the SCO audio-state handling in the receiver; startSupport and stopSupport toggle it.
   */
  boolean supportStarted = false;
  /**
   * When false, startBluetoothSco skips the platform call, and isBluetoothHeadsetAvailable and
   * isBluetoothAudioConnected return false.
   */
  public boolean bluetoothEnabled = true;
  /**
   * Records that SCO was requested through startBluetoothSco, even when bluetoothEnabled
   * suppressed the platform call. stopBluetoothSco acts only when it is true, and the receiver
   * uses it to decide on restarting SCO and on the delayed fallback check.
   */
  public boolean expectedScoStarted = false;
  /**
   * Set only when a playback-capable USB plug event yields a device object; while it is set and
   * USB is supported, getRoute reports the USB route bit.
   */
  private boolean usbDeviceConnected = false;
  private boolean usbDeviceSupported = false;
  /**
   * Device found for the last USB plug with known card and device numbers; a removal event clears
   * it.
   */
  private OpenSlesUsbDevice usbAudioDevice = null;
  private UsbManager usbManager = null;

  /**
   * Dispatches every registered broadcast by action string. Device changes reach native code only
   * through onDeviceEvent's queue, while SCO audio-state changes act on AudioManager directly.
   */
  private class AudioIntentReceiver extends BroadcastReceiver {
    final OpenSlesSupport support;
    AudioIntentReceiver(OpenSlesSupport o) {
      support = o;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onReceive(Context context, Intent intent) {
      // Here state 0 reports a removal and state 1 an addition; a missing extra reads as -1 and
      // falls to the warning branch.
      if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
        switch (intent.getIntExtra("state", -1)) {
        case 0:
          support.onDeviceEvent(
            /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_HEADSET_PLUG,
            /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_REM,
            /*           name= */ "",
            /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
          break;
        case 1:
          // Fallback name used when the plug broadcast carries no name extra.
          String name = "(Unknown)";
          if (intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
          }
          // Microphone extra 1 maps to HAS_MIC_YES and 0 to HAS_MIC_NO; anything else, including a
          // missing extra read as -1, maps to HAS_MIC_UNKNOWN.
          switch (intent.getIntExtra("microphone", -1)) {
          case 0:
            support.onDeviceEvent(
              /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_HEADSET_PLUG,
              /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
              /*           name= */ name,
              /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_NO);
            break;
          case 1:
            support.onDeviceEvent(
              /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_HEADSET_PLUG,
              /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
              /*           name= */ name,
              /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_YES);
            break;
          default:
            support.onDeviceEvent(
              /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_HEADSET_PLUG,
              /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
              /*           name= */ name,
              /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
              break;
          }
          break;
        default:
          support.NLog.w(LOG_TAG_HEAD_PLG_STATE_UNKNWN,
                         "Unknown ACTION_HEADSET_PLUG state: " + intent.getIntExtra("state", -1));
          break;
        }

      } else if (intent.getAction().equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
        support.NLog.d(TAG, "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED: " + intent.toString() +
                       ", " + intent.getExtras().toString() +
                       ", " + intent.getExtras().keySet().toString());
        // A missing state extra reads as -1 and matches neither branch, so that intent, like any
        // intermediate connection state, is only logged.
        int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1);
        BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (state == BluetoothProfile.STATE_CONNECTED) {
          support.NLog.d(TAG, "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED state:(CONNECTED:" +
                         state + ") : " + btDevice.getName());
          // A connected headset is reported only when SCO can be used outside a call.
          // expectedScoStarted is then cleared, so stopBluetoothSco does nothing until
          // startBluetoothSco runs again.
          if (support.audioManager.isBluetoothScoAvailableOffCall()) {
            support.onDeviceEvent(
              /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_BLUETOOTH_SCO,
              /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
              /*           name= */ btDevice.getName(),
              /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
            support.expectedScoStarted = false;
          } else {
            support.NLog.d(TAG, "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED ignoring as SCO bluetooth is NOT available off call");
          }
        } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
          support.NLog.d(TAG, "BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED state:(" +
                         state + ") : " + btDevice.getName());
          // The removal is queued first. stopBluetoothSco then clears expectedScoStarted, which
          // stops the delayed fallback check and the SCO restart in the audio-state handler from
          // acting.
          support.onDeviceEvent(
            /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_BLUETOOTH_SCO,
            /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_REM,
            /*           name= */ "",
            /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
          support.stopBluetoothSco();
        }
      } else if (intent.getAction().equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
        handleActionAudioStateChanged(intent);
      } else if (intent.getAction().equals("android.media.action.USB_AUDIO_DEVICE_PLUG")) {
        support.onUsbAudioDevicePlug(intent);
      } else if (!onReceiveDebugging(context, intent)) {
          support.NLog.w(LOG_TAG_INTENT_UNKNWN, "Unexpected intent action: " + intent.getAction() +
                         ", details: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
      }
    }
    
        /**
         * Stores the newest SCO audio state before acting, so the delayed check below reads the
         * latest value rather than the one from when it was posted. A missing extra counts as
         * disconnected. Only while supportStarted is true does it switch SCO communication routing
         * on or off; other states change nothing beyond the stored value.
         */
        private void handleActionAudioStateChanged(Intent intent)
    {
        support.mBluetoothHeadsetAudioState = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
        if(support.mBluetoothHeadsetAudioState == BluetoothHeadset.STATE_AUDIO_CONNECTED)
        {
            support.NLog.d(TAG, "Bluetooth BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED" +
                           " STATE_AUDIO_CONNECTED; supportStarted= " + support.supportStarted);
            if(support.supportStarted)
            {
                 support.NLog.d(TAG, "Request use of Bluetooth SCO headset for communications");
                 // Route communication audio over Bluetooth SCO.
                 support.audioManager.setBluetoothScoOn(true);
            }
        }
        else if(support.mBluetoothHeadsetAudioState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED)
        {
            support.NLog.d(TAG, "Bluetooth BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED" +
                           " STATE_AUDIO_DISCONNECTED; spportStarted= " + support.supportStarted);
            if(support.supportStarted)
            {
                support.NLog.d(TAG, "Request turn off Bluetooth SCO headset for communications");
                support.audioManager.setBluetoothScoOn(false);
                // When SCO was expected, a check is posted to the delayed handler for 2000 ms
                // later. It falls back only if, at that time, a headset is still listed, SCO is
                // off and the stored state still equals 10.
                if(support.expectedScoStarted) {
                    // Delay check if any bluetooth headset is still present!
                    support.NLog.d(TAG, "Bluetooth SCO delay checking if SCO DISCONNECTED");
                    support.delayedHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // All conditions are re-read when the check runs, because stopSupport,
                            // a headset disconnect or a new audio state can arrive during the two
                            // seconds.
                            if ((support.supportStarted) &&
                                (support.expectedScoStarted) &&
                                (support.isBluetoothHeadsetAvailable())) {
                                if (support.audioManager.isBluetoothScoOn() ||
                                    support.mBluetoothHeadsetAudioState != 10) {
                                    support.NLog.d(TAG, "Bluetooth SCO delayed check - SCO connected again; isScoOn = " +
                                        support.audioManager.isBluetoothScoOn() + "; scoState= " + support.mBluetoothHeadsetAudioState);
                                } else {
                                    // Fall back to the wired headset if present, otherwise the earpiece.
                                    support.NLog.d(TAG, "Bluetooth SCO delayed check - SCO still disconnected; isScoOn = " +
                                        support.audioManager.isBluetoothScoOn() + "; scoState= " + support.mBluetoothHeadsetAudioState);
                                    // Worked: getRoute returning HEADSET keeps HEADSET, while
                                    // EARPIECE or SPEAKER becomes EARPIECE. The result only goes
                                    // through the queue to notify native code and set currentRoute
                                    // on the monitor thread; no AudioManager setting changes here.
                                    int route = support.getRoute();
                                    if((route & OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId()) > 0)
                                        route = OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId();
                                    else
                                        route = OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId();
                                    support.NLog.i(TAG, "Detected Bluetooth SCO disconnected - fallback to " + OpenSlesSupport.routeToString(route));
                                    support.enqueueRouteChange(route);
                                }
                            }
                        }
                    }, 2000); // 2 seconds
                }
                // Runs right after the post and independently of the delayed check: if a headset
                // is still connected and SCO was expected, SCO is stopped and started again.
                checkBluetoothSco();
            }
        }
    }

    private void checkBluetoothSco() {
        if (shouldRestartBluetoothSco()) {
            support.NLog.d(TAG, "Bluetooth restarting bluetooth sco as device is available");
            restartBluetoothSco();
        }
        else {
            support.NLog.d(TAG, "Bluetooth NOT restarting bluetooth sco as devices is not available");
        }
    }

    /**
     * Needs both a connected headset device seen through the profile proxy and a prior
     * startBluetoothSco request.
     */
    private boolean shouldRestartBluetoothSco() {
        return support.isBluetoothHeadsetAvailable() && support.expectedScoStarted;
    }

    /**
     * Stops and then starts SCO without touching expectedScoStarted, so the flag still reflects
     * the original request.
     */
    private void restartBluetoothSco() {
        support.audioManager.stopBluetoothSco();
        support.audioManager.startBluetoothSco();
    }

    /**
     * Returns true when the action is one of the dock or USB accessory or device actions it logs.
     * It returns false for any other action or when logging throws, and the caller then warns. Any
     * exception, for example from an intent without extras, is caught here and logged as an error.
     */
    private boolean onReceiveDebugging(Context context, Intent intent) {
      try {
        if (intent.getAction().equals(Intent.ACTION_DOCK_EVENT)) {
          support.NLog.d(TAG, "ACTION_DOCK_EVENT: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)) {
          support.NLog.d(TAG, "UsbManager.ACTION_USB_ACCESSORY_ATTACHED: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_ACCESSORY_DETACHED)) {
          support.NLog.d(TAG, "UsbManager.ACTION_USB_ACCESSORY_DETACHED: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
          support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_ATTACHED: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
          // Builds one log line naming the device class, then one line per interface; classes
          // other than the five named ones print as their number. Worked: an audio-class device
          // with 2 interfaces logs its device name followed by " AUDIO 2 ifaces".
          UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (usbDevice != null) {
            String iface = usbDevice.getDeviceName();
            if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_AUDIO) { iface += " AUDIO"; }
            else if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_CDC_DATA) { iface += " CDC_DATA"; }
            else if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_COMM) { iface += " COMM"; }
            else if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_HID) { iface += " HID"; }
            else if (usbDevice.getDeviceClass() == UsbConstants.USB_CLASS_PER_INTERFACE) { iface += " PERINT"; }
            else { iface += " " + usbDevice.getDeviceClass(); }
            iface += " " + usbDevice.getInterfaceCount() + " ifaces";
            support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_ATTACHED:" + iface);
            // A null interface at an index is logged instead of skipped, so the count of lines
            // matches getInterfaceCount.
            for (int i = 0; i < usbDevice.getInterfaceCount(); ++i) {
              UsbInterface iface2 = usbDevice.getInterface(i);
              if (iface2 != null) {
                  String iface3 = "";
                  if (iface2.getInterfaceClass() == UsbConstants.USB_CLASS_AUDIO) { iface3 += " AUDIO"; }
                  else if (iface2.getInterfaceClass() == UsbConstants.USB_CLASS_CDC_DATA) { iface3 += " CDC_DATA"; }
                  else if (iface2.getInterfaceClass() == UsbConstants.USB_CLASS_COMM) { iface3 += " COMM"; }
                  else if (iface2.getInterfaceClass() == UsbConstants.USB_CLASS_HID) { iface3 += " HID"; }
                  else if (iface2.getInterfaceClass() == UsbConstants.USB_CLASS_PER_INTERFACE) { iface3 += " PERINT"; }
                  else { iface3 += " " + iface2.getInterfaceClass(); }
                  support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_ATTACHED IFACE: " + iface3);
              } else {
                  support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_ATTACHED: IFACE: null");
              }
            }
          } else {
            support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_ATTACHED: null-device");
          }
        } else if (intent.getAction().equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
          support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_DETACHED: " + intent.toString() +
                         ", " + intent.getExtras().toString() +
                         ", " + intent.getExtras().keySet().toString());
          // For a detach, only the device name is logged; USB audio removal is reported through
          // the separate USB audio plug action instead.
          UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
          if (usbDevice != null) {
            support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_DETACHED: " + usbDevice.getDeviceName());
          } else {
            support.NLog.d(TAG, "UsbManager.ACTION_USB_DEVICE_DETACHED: null-device");
          }
        } else {
          return false;
        }
      } catch (Exception e) {
          support.NLog.e(LOG_TAG_INTENT_DEBUG_ERROR, "Exception handling non-critical debug intent: " + e);
          return false;
      }
      return true;
    }

  }
  /**
   * One receiver is registered for every filter in initialize, so the single unregisterReceiver in
   * shutdown removes all of them.
   */
  private AudioIntentReceiver audioIntentReciever = null;

  /**
   * Default adapter, or null when the device has none or a SecurityException occurred during
   * setup. shutdown turns SCO off only if this was non-null.
   */
  BluetoothAdapter bluetoothAdapter = null;
  /**
   * Null until initialize finds an adapter; shutdown closes its proxy and drops it.
   */
  private BTServiceListener btServiceListener = null;

  /**
   * Monitor thread running this object's run(); null when not started or when start threw.
   */
  private Thread thread = null;

  /**
   * Separate looper thread for postDelayed checks, so the 2 s SCO check does not run on the
   * monitor thread or the broadcast thread.
   */
  private HandlerThread delayedThread = null;
  Handler delayedHandler = null;

  /**
   * elapsedRealtime in ms of the last connectBluetoothAudio call. Together with
   * mBluetoothConnectionPending, it lets isBluetoothAudioConnectedOrPending treat a request as in
   * progress for 5000 ms.
   */
  private long mBluetoothConnectionRequestTime;

  /**
   * Latest SCO audio state from ACTION_AUDIO_STATE_CHANGED, written by the receiver and read by
   * the delayed check.
   */
  int mBluetoothHeadsetAudioState = BluetoothHeadset.STATE_AUDIO_DISCONNECTED;
  private boolean mBluetoothConnectionPending = false;

  /**
   * Receives the headset profile proxy some time after getProfileProxy. bluetoothHeadset stays
   * null until onServiceConnected and is cleared on disconnect; the availability checks test it
   * for null before use.
   */
  class BTServiceListener implements BluetoothProfile.ServiceListener {
    BluetoothHeadset bluetoothHeadset;
    final OpenSlesSupport support;

    BTServiceListener(OpenSlesSupport o) { support = o; bluetoothHeadset = null; }

    /**
     * Releases the proxy if one arrived. The field is left as it is, and the owner drops the whole
     * listener afterwards.
     */
    void shutdown() {
      if (bluetoothHeadset != null) {
        support.bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
      }
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile proxy) {
      support.NLog.i(LOG_TAG_BTSERV_CONN, "Bluetooth service connected with profile: " + profile);
      if (profile == BluetoothProfile.HEADSET) {
        try {
          bluetoothHeadset = (BluetoothHeadset) proxy;
          // Each device already connected is reported as an SCO addition, so headsets connected
          // before initialize are seen without a broadcast. If this throws SecurityException, the
          // proxy stays stored and a warning is logged.
          List<BluetoothDevice> deviceList = bluetoothHeadset.getConnectedDevices();
          for (BluetoothDevice btDevice : deviceList) {
            support.onDeviceEvent(
              /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_BLUETOOTH_SCO,
              /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
              /*           name= */ btDevice.getName(),
              /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
          }
          if (deviceList.size() == 0) {
            support.NLog.i(LOG_TAG_BTSERV_CONN_HEAD, "Bluetooth service connected with headset profile but no devices found");
          }
        } catch (SecurityException e) {
          support.NLog.w(LOG_TAG_BTSERV_PERM, "Security exception attempting to use bluetooth services. Do you have the BLUETOOTH permission");
          support.NLog.d("", "Exception: " + e);
        }
      }
    }

    @Override
    public void onServiceDisconnected(int profile) {
      support.NLog.i(LOG_TAG_BTSERV_DISC, "Bluetooth service disconnected with profile: " + profile);
      // Drops the proxy and queues one removal with an empty name, however many devices were
      // connected.
      if (profile == BluetoothProfile.HEADSET) {
        bluetoothHeadset = null;
        support.onDeviceEvent(
          /*           type= */ OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_BLUETOOTH_SCO,
          /*             op= */ OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_REM,
          /*           name= */ "",
          /*         hasMic= */ OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
      }
    }
  }

  /**
   * Return codes of initialize: INIT_FAILED for a second call or a native failure, INIT_INSUF_PERM
   * for a denied RECORD_AUDIO on API 23 and above.
   */
  public static int INIT_SUCCESS = 0;
  public static int INIT_FAILED = -1;
  public static int INIT_INSUF_PERM = -2;

  /**
   * Appends a '|'-prefixed name for each known bit and clears that bit, so bits left over are
   * printed as one number. Worked: SPEAKER|HEADSET gives "|SPEAKER|HEADSET", and 0 gives "none".
   * Leftover bits get no separator, so SPEAKER plus an unknown bit n gives "|SPEAKERother(n)".
   */
  public static String routeToString(int route)
  {
    String s = "";
    if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId() & route) != 0) { s += "|SPEAKER"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId(); }
    if ((OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId() & route) != 0) { s += "|BLUETOOTH_SCO"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId(); }
    if ((OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_A2DP.getId() & route) != 0) { s += "|BLUETOOTH_A2DP"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_A2DP.getId(); }
    if ((OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId() & route) != 0) { s += "|HEADSET"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId(); }
    if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId() & route) != 0) { s += "|EARPIECE"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId(); }
    if ((OpenSlesDeviceTypes.Route.ROUTE_USB_DEVICE.getId() & route) != 0) { s += "|USB_DEVICE"; route = route & ~OpenSlesDeviceTypes.Route.ROUTE_USB_DEVICE.getId(); }

    if (route != 0) { s += "other(" + route + ")"; }
    if (s.equals("")) { s= "none"; }
    return s;
  }

  /**
   * Maps AudioManager mode constants to names; any other value, such as 99, prints as
   * UNDEFINED(99).
   */
  public static String modeToString(int mode) {
    if (mode == AudioManager.MODE_CURRENT) { return "CURRENT"; }
    else if (mode == AudioManager.MODE_INVALID) { return "INVALID"; }
    else if (mode == AudioManager.MODE_IN_CALL) { return "IN_CALL"; }
    else if (mode == AudioManager.MODE_IN_COMMUNICATION) { return "IN_COMMUNICATION"; }
    else if (mode == AudioManager.MODE_NORMAL) { return "NORMAL"; }
    else if (mode == AudioManager.MODE_RINGTONE) { return "RINGTONE"; }
    else { return "UNDEFINED(" + mode + ")"; }
  }

  /**
   * Null-safe toString used by dump; primitive arguments are autoboxed first.
   */
  public static String asString(Object obj) {
    if (obj == null) { return "(null)"; }
    return obj.toString();
  }

  //////////////////////////////////////////////////////////////////
  // Queued route and mode change notifications
  //
  private class OnRouteChangeRunnable implements Runnable {
    /**
     * Target whose route is reported and stored when the runnable runs.
     */
    public OpenSlesSupport obj;
    /**
     * New route mask to announce.
     */
    public int to;

    final OpenSlesSupport support;
    OnRouteChangeRunnable(OpenSlesSupport o) {
      support = o;
    }

    @Override
    public void run() {
      // Runs on the monitor thread. Native code is told first, with the previously stored route as
      // the old value, and then currentRoute is updated, so later polls compare against the
      // announced route.
      obj.onRouteChange(obj.currentRoute, to);
      obj.currentRoute = to;
    }
  }

  /**
   * Logs and forwards to native code; callers update currentRoute themselves afterwards.
   */
  public void onRouteChange(int from, int to) {
    this.NLog.i(LOG_TAG_ON_ROUTE_CHANGE, "Route changed from: " + routeToString(from) + ", to: " + routeToString(to));
    nativeOnRouteChange(from, to);
  }

  private class OnModeChangeRunnable implements Runnable {
    public OpenSlesSupport obj;
    public int to;

    final OpenSlesSupport support;
    OnModeChangeRunnable(OpenSlesSupport o) {
      support = o;
    }

    @Override
    public void run() {
      // Same order as the route runnable: notify with the stored mode as the old value, then store
      // the new mode.
      obj.onModeChange(obj.currentMode, to);
      obj.currentMode = to;
    }
  }

  /**
   * Logs and forwards to native code; callers update currentMode themselves afterwards.
   */
  public void onModeChange(int from, int to) {
    this.NLog.i(LOG_TAG_ON_MODE_CHANGE, "Mode was changed from: " + modeToString(from) + ", to: " + modeToString(to));
    nativeOnModeChange(from, to);
  }

  // Calls native onDeviceEvent asynchronously: the event is queued and
  // delivered from the monitor thread.
  //
  static private class NativeOnDeviceEvent implements Runnable {
    /**
     * Ids and name are copied in when the event is queued, so the enum values are already
     * converted when the monitor thread delivers them.
     */
    public OpenSlesSupport obj;
    public int type;
    public int op;
    public String name;
    public int hasMic;

    final OpenSlesSupport support;
    NativeOnDeviceEvent(OpenSlesSupport o) {
      support = o;
    }

    @Override
    public void run() {
      obj.nativeOnDeviceEvent(type, op, name, hasMic);
    }
  }
  /**
   * Converts the enums to ids at queue time and enqueues a NativeOnDeviceEvent. The stopThread
   * lock is held because notifyAll requires owning that monitor, and the call wakes the monitor
   * thread. That thread delivers the event in a later poll, which runs up to ten queued items per
   * pass. Callers include the receiver, the Bluetooth proxy listener and initialize.
   */
  final void onDeviceEvent(
    /*           type= */ OpenSlesDeviceTypes.DeviceType type,
    /*             op= */ OpenSlesDeviceTypes.DeviceOp op,
    /*           name= */ String name,
    /*         hasMic= */ OpenSlesDeviceTypes.HasMic hasMic) {

    NLog.i(LOG_TAG_ON_DEVICE_EVENT, "Device event type: " + type.toString() + ", op: " + op.toString() +
           ", name: " + name + ", hasMic: " + hasMic.toString());

    // If queuing or notifying throws, an error is logged and the event is not delivered.
    try {
      synchronized (stopThread) {
        // create new native event object
        NativeOnDeviceEvent runnable = new NativeOnDeviceEvent(this);
        runnable.obj = this;
        runnable.type = type.getId();
        runnable.op = op.getId();
        runnable.name = name;
        runnable.hasMic = hasMic.getId();
        // add to runnable queue that will be called periodically from monitor thread
        runnableQueue.add(runnable);
        stopThread.notifyAll();
      }
    } catch (Exception e) {
      NLog.e(LOG_TAG_ONDEVEVT_NOTIF_ERROR, "Notify new event on queue error: " + e);
    }
  }

  // Gets native sample rate
  //
  public int getNativeSampleRate() {
    // Reads AudioManager.getProperty through reflection, and returns 0 if the lookup or the
    // invocation throws. Worked: a property string "48000" yields 48000.
    int sampleRate = 0;
    String rateString = null;
    try {
      Method method = AudioManager.class.getMethod("getProperty", String.class);
      rateString = (String) method.invoke(audioManager, AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE);
    } catch (Exception e) {
      return sampleRate;
    }
    sampleRate = Integer.parseInt(rateString);
    return sampleRate;
  }

  // Gets native block size
  //
  public int getNativeBlockSize() {
    // Same reflective lookup for the output frames-per-buffer property, returning 0 if reflection
    // throws; a string "256" yields 256.
    int sampleRate = 0;
    String rateString = null;
    try {
      Method method = AudioManager.class.getMethod("getProperty", String.class);
      rateString = (String) method.invoke(audioManager, AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER);
    } catch (Exception e) {
      return sampleRate;
    }
    sampleRate = Integer.parseInt(rateString);
   return sampleRate;
  }

  /**
   * Returns a device only when USB support was enabled at initialize and the last playback-capable
   * plug event produced a device; a removal event clears both conditions.
   */
  public OpenSlesUsbDevice getUsbAudioDevice() {
    if (usbDeviceSupported &&
        usbDeviceConnected &&
        (usbAudioDevice != null)) {
        return usbAudioDevice;
    }
    return null;
  }

  /**
   * Nonzero handle means initialized; shutdown's callers and initialize's guard depend on the same
   * test.
   */
  public boolean isInitialized() {
      return (nativeHandle != 0);
  }

  //////////////////////////////////////////////////////////////////
  // initialize()
  //
  // - Setup receivers for any cable changes (e.g. headset added)
  // - Setup bluetooth listeners
  //
  @SuppressWarnings("deprecation")
  public int initialize(Context context, long nativeHandle, boolean bluetoothEnabled, boolean usbDeviceSupported) {
    Log.d(TAG, "java initialize nativeHandle: " + nativeHandle);
    Log.d(TAG, "java initialize this.nativeHandle: " + this.nativeHandle);
    // On API 23 and above, a denied RECORD_AUDIO permission ends the call before any state
    // changes.
    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
        NLog.w(LOG_TAG_INSUFFICIENT_PERM, "Insufficent permission - RECORD_AUDIO");
        return INIT_INSUF_PERM;
      }
    }
    // A second call while a handle is held returns INIT_FAILED without touching the receivers
    // already registered.
    if (this.nativeHandle != 0) {
      NLog.w(LOG_TAG_INIT_ALREADY, "Native handle is already set (" + this.nativeHandle +
        "), must already be initialized ignoring new native handle (" + nativeHandle + ")");
      return INIT_FAILED;
    }
    // These asserts record the clean state left by the constructor or shutdown; they run only when
    // assertions are enabled.
    assert(this.context == null);

    this.context = context;
    assert(audioManager == null);
    audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

    // Flags are reset before receivers are registered, because the receivers read supportStarted
    // and expectedScoStarted.
    supportStarted = false;
    this.bluetoothEnabled = bluetoothEnabled;
    expectedScoStarted = false;
    this.usbDeviceSupported = usbDeviceSupported;
    if (usbDeviceSupported) {
        usbManager = (UsbManager)context.getSystemService(Context.USB_SERVICE);
    }
    // Drops events left from a previous run so the new monitor thread does not deliver them.
    runnableQueue.clear();

    // Setup receivers for any cable changes (e.g. headset added), and
    // setup bluetooth listeners
    //
    assert(audioIntentReciever == null);
    // One receiver instance serves all the filters below.
    audioIntentReciever = new AudioIntentReceiver(this);

    IntentFilter filter = new IntentFilter(Intent.ACTION_HEADSET_PLUG);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(Intent.ACTION_DOCK_EVENT);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
    filter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(UsbManager.ACTION_USB_ACCESSORY_DETACHED);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
    this.context.registerReceiver(audioIntentReciever, filter);

    filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
    this.context.registerReceiver(audioIntentReciever, filter);

    if (usbDeviceSupported) {
        filter = new IntentFilter("android.media.action.USB_AUDIO_DEVICE_PLUG");
        // registerReceiver returns the current sticky broadcast for this action when one exists,
        // so a USB audio device plugged in before initialize is reported at once.
        Intent intent = this.context.registerReceiver(audioIntentReciever, filter);
        if (intent != null) {
            onUsbAudioDevicePlug(intent);
        }
    }

    // A SecurityException during adapter or proxy setup turns Bluetooth off for this run: the
    // listener and adapter are nulled, and shutdown then skips turning SCO off.
    try {
      assert(bluetoothAdapter == null);
      assert(btServiceListener == null);

      bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

      if (audioManager.isBluetoothScoAvailableOffCall()) {
        NLog.i("", "Bluetooth SCO is available off call");
      }
      else {
        NLog.w("", "Bluetooth SCO is not available off call");
      }
      if (bluetoothAdapter != null) {
        btServiceListener = new BTServiceListener(this);
        // getProfileProxy only starts the binding; the proxy arrives later in onServiceConnected.
        if (!bluetoothAdapter.getProfileProxy(this.context, btServiceListener, BluetoothProfile.HEADSET)) {
          NLog.w("", "Bluetooth failed obtaining HEADSET profile proxy");
        } else {
          NLog.d("", "Bluetooth successfully obtained HEADSET profile proxy");
        }
      }
    } catch (SecurityException e) {
      NLog.e("", "Security exception attempting to start bluetooth services : " + e);
      if (btServiceListener != null) {
        btServiceListener.shutdown();
      }
      btServiceListener = null;
      bluetoothAdapter = null;
    }

    // Get initial state
    //
    assert(currentMode == AudioManager.MODE_NORMAL);
    // Initial mode and route are read before the monitor thread starts, so its first poll reports
    // only real changes.
    currentMode = getMode();
    assert(currentRoute == 0);
    currentRoute = getRoute();

    // Setup native
    assert(!isNativeInitialized);
    // On native failure, shutdown releases the receivers, the proxy and SCO. isNativeInitialized
    // is still false at that point, so nativeShutdown is skipped.
    if (!nativeInitialize(nativeHandle)) {
      NLog.w(LOG_TAG_INIT_NATIVE_FAIL, "Native initialize failed");
      shutdown(nativeHandle);
      this.nativeHandle = 0;
      return INIT_FAILED;
    }
    this.isNativeInitialized = true;
    Log.d(TAG, "java initialize after native this.nativeHandle: " + this.nativeHandle);

    // Start monitoring thread
    assert(thread == null);

    // stop must be false before the thread starts; otherwise run() would read true after its first
    // poll and exit.
    stopThread.stop = false;
    thread = new Thread(this);
    // If start throws, thread stays null and shutdown skips the join; initialize still goes on to
    // report success.
    try { 
      thread.start();
    } catch (Exception e) { thread = null; }

    // Looper thread for the delayed SCO check posted by the receiver; shutdown quits and joins it.
    delayedThread = new HandlerThread("Support handler thread");
    delayedThread.start();
    delayedHandler = new Handler(delayedThread.getLooper());

    NLog.i(LOG_TAG_INIT_SUCCESS, "OpenSLES helper initialization successful");

    return INIT_SUCCESS;
  }

  /**
   * Only sets the flag. The monitor thread runs either way, but the receiver's SCO audio-state
   * handling reacts only while the flag is set.
   */
  void startSupport() {
    if(this.nativeHandle == 0) {
        NLog.w(LOG_TAG_NOT_INITIALIZED, "startSupport() Java opensles support not initialized");
        return;
    }
    if(!supportStarted) {
        supportStarted = true;
        NLog.d(TAG, "Support thread resuming");
    }
  }

  /**
   * Unlike startSupport, it carries on after the warning, so the flag is cleared even when not
   * initialized.
   */
  void stopSupport() {
    if(this.nativeHandle == 0) {
        NLog.w(LOG_TAG_NOT_INITIALIZED, "stopSupport() Java opensles support not initialized");
    }
    if(supportStarted) {
        supportStarted = false;
        NLog.d(TAG, "Support thread pausing");
    }
  }

  //////////////////////////////////////////////////////////////////
  // shutdown()
  //
  // - Releases receivers and bluetooth listeners setup in initialize()
  // - Resets the stored route and mode to their starting values
  //
  @SuppressLint("NewApi")
  public boolean shutdown(long nativeHandle) {
    Log.d(TAG, "nativeHandle: " + nativeHandle);
    Log.d(TAG, "this.nativeHandle: " + this.nativeHandle);
    // Either handle may be zero, as when initialize's failure path passes the new handle while the
    // stored one is still 0; otherwise the two must match.
    assert(nativeHandle == this.nativeHandle ||
           this.nativeHandle == 0 ||
           nativeHandle == 0);

    // Stop monitor thread
    if (thread != null) {
      // Setting stop and notifying under the lock wakes the monitor thread from its wait, so join
      // returns without waiting out the poll period.
      if (!stopThread.stop) {
        try {
          synchronized (stopThread) {
            stopThread.stop = true;
            // enable thread to be woken up
            stopThread.notifyAll();
            NLog.d(TAG, "Support thread stopping");
          }
        } catch (Exception e) {
          NLog.e(LOG_TAG_SHUT_NOTIF_ERROR, "Notify stopping thread threw exception: " + e);
        }
      }
      try {
        // Blocks until run() returns; any poll already in progress, including queued native
        // callbacks, finishes first.
        thread.join();
        NLog.d(TAG, "Support thread joined");
      } catch (Exception e) {
        NLog.e(LOG_TAG_SHUT_JOIN_ERROR, "Join of support thread threw exception: " + e);
      }
      thread = null;
    }

    // interrupt and then quitSafely (API 18 and above), which lets due messages run and drops
    // future ones such as a pending delayed SCO check; quit drops all messages. The loop retries
    // join until the thread is dead, ignoring interrupts.
    if(delayedThread != null) {
        delayedThread.interrupt();
        if(android.os.Build.VERSION.SDK_INT >= 18)  {
                delayedThread.quitSafely();
        }
        else {
                delayedThread.quit();
        }
        while(delayedThread.isAlive())
            {
            try {
                 delayedThread.join();
            } catch (InterruptedException t) {}
        }
        delayedHandler = null;
        delayedThread = null;
    }

    // Release receivers and bluetooth listeners
    if (btServiceListener != null) {
      btServiceListener.shutdown();
    }
    // Recorded before nulling: SCO is turned off below only if Bluetooth setup had obtained an
    // adapter.
    boolean releaseBluetoothAdapter = (bluetoothAdapter != null) ? true : false;
    btServiceListener = null;
    bluetoothAdapter = null;

    if (audioIntentReciever != null) {
      // A single unregister removes every filter that initialize registered for this receiver.
      context.unregisterReceiver(audioIntentReciever);
    }
    audioIntentReciever = null;

    if ((audioManager != null) &&
        (releaseBluetoothAdapter)) {
      audioManager.setBluetoothScoOn(false);
      audioManager.stopBluetoothSco();
    }
    audioManager = null;

    // Release native
    if (isNativeInitialized) {
      // Uses the handle passed in, not the stored field.
      if (!nativeShutdown(nativeHandle)) {
        NLog.e(LOG_TAG_SHUT_NATIVE_ERROR, "Native shutdown failed");
      }
      isNativeInitialized = false;
    }

    // Reset queue, mode and route to defaults
    runnableQueue.clear();

    // Resets state to the constructor defaults so initialize's asserts hold on the next call.
    expectedScoStarted = false;
    context = null;
    currentMode = AudioManager.MODE_NORMAL;
    currentRoute = 0;
    return true;
  }

  //////////////////////////////////////////////////////////////////
  // setMode
  //
  // Sets the audio mode and stores the mode read back afterwards.
  // No change notification is sent.
  //
  public int setMode(int mode) {
    // The read-back mode goes straight into currentMode, so poll sees no difference and native
    // code gets no mode-change notification for this change.
    currentMode = setModeNoNotify(mode);
    return currentMode;
  }

  /**
   * Queues a mode-change notification; OnModeChangeRunnable later reports the move from the stored
   * mode and then stores the new one.
   */
  private void enqueueModeChange(int to) {
    try {
      synchronized (stopThread) {
        // create new mode change event object
        OnModeChangeRunnable runnable = new OnModeChangeRunnable(this);
        runnable.obj = this;
        runnable.to = to;
        // add to runnable queue that will be called periodically from monitor thread
        runnableQueue.add(runnable);
        stopThread.notifyAll();
      }
    } catch (Exception e) {
      NLog.e(LOG_TAG_SET_MODE_NOTIF, "Failed to notify the monitor thread for early wakeup. Error: " + e);
    }  
  }

  /**
   * Requires audioManager to be set, which is the case between initialize and shutdown.
   */
  public int getMode() {
    return audioManager.getMode();
  }

  //////////////////////////////////////////////////////////////////
  // setRoute
  //
  // Sets the audio route and stores the route read back afterwards.
  // No change notification is sent.
  //
  // - NB: A route must be given, it cannot be ROUTE_NONE
  //
  public int setRoute(int route) {
    // Same pattern as setMode: storing the read-back mask keeps poll from reporting the change. A
    // route of 0 changes nothing and returns the current route.
    currentRoute =  setRouteNoNotify(route);
    return currentRoute;
  }

  /**
   * The delayed SCO fallback uses this to announce a route without applying it. A failure to queue
   * is logged at notice level.
   */
  final void enqueueRouteChange(int to) {
    try {
      synchronized (stopThread) {
        // create new route change event object
        OnRouteChangeRunnable runnable = new OnRouteChangeRunnable(this);
        runnable.obj = this;
        runnable.to = to;
        // add to runnable queue that will be called periodically from monitor thread
        runnableQueue.add(runnable);
        stopThread.notifyAll();
      }
    } catch (Exception e) {
      NLog.n(LOG_TAG_SET_ROUTE_NOTIF, "Failed to notify monitor thread for early wakeup. Error: " + e);
    }
  }

  /**
   * Builds a mask from what AudioManager reports, plus USB while a USB device is tracked; the
   * earpiece bit is added only when no other bit was found. Worked: speakerphone and SCO both on
   * give SPEAKER|BLUETOOTH_SCO, and nothing on gives EARPIECE. A2DP is never reported here.
   */
  final int getRoute() {
    int route = 0;
    int confirmed = 0;
    if (audioManager.isSpeakerphoneOn()) { route = route | OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId(); confirmed++; }
    if (audioManager.isWiredHeadsetOn()) { route = route | OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId(); confirmed++; }
    if (audioManager.isBluetoothScoOn()) { route = route | OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId(); confirmed++; }
    if ((usbDeviceSupported) && (usbDeviceConnected)) { route = route | OpenSlesDeviceTypes.Route.ROUTE_USB_DEVICE.getId(); confirmed++; }

    // can't think of simple way to detect this one - so just default to
    // it if really nothing else
    if (confirmed == 0) { route = route | OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId(); }
    return route;
  }

  /**
   * Idempotent through expectedScoStarted. With bluetoothEnabled false it records the request
   * without calling the platform, so the flag means requested rather than running.
   */
  void startBluetoothSco() {
    if(!expectedScoStarted) {
      if(bluetoothEnabled) {
        NLog.d(TAG, "Start Bluetooth SCO");
        // Start Bluetooth SCO
        audioManager.startBluetoothSco();
      }
      expectedScoStarted = true;
    }
    else {
      NLog.d(TAG, "Bluetooth SCO already starting");
    }
  }

  /**
   * Stops SCO only after a recorded request, and clears the flag so that repeated calls only log.
   */
  void stopBluetoothSco() {
    if(expectedScoStarted) {
      NLog.d(TAG, "Stop Bluetooth SCO");
      // Stop Bluetooth SCO
      audioManager.stopBluetoothSco();
      expectedScoStarted = false;
    }
    else {
      NLog.d(TAG, "Bluetooth SCO already stopped");
    }
  }

  /**
   * Builds multi-line diagnostic text; it expects audioManager to be set, that is, between
   * initialize and shutdown. Feature lines are printed only while a context is held.
   */
  public String dump(String prefix, String indent) {
    String s = "";
    s += prefix + "context: " + asString(context) + "\n";
    s += prefix + "audioManager: " + asString(audioManager) + "\n";
    s += prefix + "nativeHandle: " + asString(nativeHandle) + "\n";
    s += prefix + "curentMode: " + asString(currentMode) + "\n";
    s += prefix + "currentRoute: " + asString(currentRoute) + "\n";
    s += prefix + "isNativeInitialized: " + asString(isNativeInitialized) + "\n";
    s += prefix + "audioIntentReciever: " + asString(audioIntentReciever) + "\n";
    s += prefix + "bluetoothEnabled: " + bluetoothEnabled + "\n";
    s += prefix + "expectingScoStarted: " + expectedScoStarted + "\n";
    s += prefix + "bluetoothAdapter: " + asString(bluetoothAdapter) + "\n";
    s += prefix + "btServiceListener: " + asString(btServiceListener) + "\n";
    s += prefix + "isBluetoothScoAvailableOffCall: ";
    if (audioManager.isBluetoothScoAvailableOffCall()) { s += "true\n"; }
    else { s += "false\n"; }
    s += prefix + "isBluetoothScoOn: ";
    if (audioManager.isBluetoothScoOn()) { s += "true\n"; }
    else { s += "false\n"; }

    s += prefix + "deviceFeatures: \n";
    if (context != null) {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        FeatureInfo[] features = pm.getSystemAvailableFeatures();
        if (features != null) {
          for (FeatureInfo fi : features) {
            s += prefix + prefix + fi.name + ": " + fi.toString() + "\n";
          }
        }
      }
    }
    return s;
  }

  /**
   * Private, so no other class can use new to create an instance. It creates the lock object,
   * queue and logger that every other method assumes are non-null; shutdown leaves them in place
   * for the next initialize.
   */
  private OpenSlesSupport() {
      stopThread = new StopThread(this);
      runnableQueue = new ConcurrentLinkedQueue<Runnable>();
      NLog = new NativeLogWrapper(this);
  }
  //////////////////////////////////////////////////////////////
  // RUNNABLE SUPPORT
  //
  // poll() - called to both get the current setting, and process any queue events
  //
  private static final int NUM_QUEUE_EVENTS = 10;

  /**
   * Runs at most ten queued runnables per pass, oldest first. AudioManager is read only when none
   * ran, so a change just announced through the queue is not reported twice. For routes, only the
   * speaker bit is compared: currentRoute HEADSET against a fresh HEADSET|SPEAKER triggers a
   * notification, while HEADSET against BLUETOOTH_SCO does not.
   */
  private void poll() {
    int i;
    boolean wasEvent = false;

    for (i = 0; i < NUM_QUEUE_EVENTS; i++) {
      Runnable r = runnableQueue.poll();
      if (r != null) {
        wasEvent = true;
        r.run();
      } else {
        break;
      }
    }

    // If no events were processed, check for mode and route changes
    if (!wasEvent) {
      // get current mode
      int mode = getMode();
      if (mode != currentMode) {
        // process mode change
        NLog.i(LOG_TAG_POLL, "Mode changed from: " + modeToString(currentMode) +
                             ", to: " + modeToString(mode));
        onModeChange(currentMode, mode);
        currentMode = mode;
      }

      // get current route
      int route = getRoute();
      if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId() & route) !=
          (currentRoute & OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId())) {
        // process route change
        NLog.i(LOG_TAG_POLL, "Route changed from: " + routeToString(currentRoute) +
                             ", to: " + routeToString(route));
        onRouteChange(currentRoute, route);
        currentRoute = route;
      }
    } else {
        NLog.w(LOG_TAG_POLL, "Polling route change while route just change - skipping !!!");
    }
  }

  //////////////////////////////////////////////////////////////////
  // Main polling thread
  //
  @Override
  public void run() {
    // Each pass polls, then under the lock reads stop and waits up to 500 ms unless stopping. stop
    // is read again after the wait, so a shutdown that notified during the wait ends the loop
    // without another poll. Exceptions from poll are logged and the loop continues.
    boolean done = false;
    NLog.i(LOG_TAG_SUPP_THREAD_START, "Support thread started");

    while (!done) {
      try {
        poll();
      } catch (Exception e) {
        NLog.w(LOG_TAG_SUPP_THREAD_ERROR1, "Error running support thread poll: " + e);
      }
      try {
        synchronized (stopThread) {
          done = stopThread.stop;
          if (!done) {
            try {
              stopThread.wait(MONITOR_THREAD_POLL_PERIOD);
            } catch (Exception e) {
              NLog.e(LOG_TAG_SUPP_THREAD_ERROR2, "Error running support thread wait: " + e);
            }
          }
          done = stopThread.stop;
        }
      } catch (Exception e) {
        NLog.e(LOG_TAG_SUPP_THREAD_ERROR3, "Error running support thread sync: " + e);
      }
    }
    NLog.i(LOG_TAG_SUPP_THREAD_STOP, "Support thread stopped");
  }

  //////////////////////////////////////////////////////////////////
  // MODE SUPPORT
  //
  private int setModeNoNotify(int mode) {
    // Returns the mode read back after the call, which callers store instead of the requested
    // value.
    int curr;

    NLog.i(LOG_TAG_SET_MODE, "Setting mode to: " + modeToString(mode));
    audioManager.setMode(mode);

    curr = getMode();
    NLog.i(LOG_TAG_SET_MODE_VERIFY, "After setting mode it is: " + modeToString(curr));
    return curr;
  }

  //////////////////////////////////////////////////////////////////
  // ROUTE SUPPORT
  //
  private int setRouteNoNotify(int route) {
    // Clears unrequested speaker and SCO first, then adds the requested routes, removing each
    // handled bit so leftover bits are logged as unknown. Worked: SPEAKER|BLUETOOTH_SCO keeps the
    // speaker on, turns SCO on and waits for it, clears both bits and ends with route 0, so no
    // unknown-route warning is logged.
    int curr = 0;

    NLog.i(LOG_TAG_SET_ROUTE, "Setting route from: " + routeToString(currentRoute) +
                              ", to: " + routeToString(route));

    // A route of none is not supported
    if (route == 0) {
      NLog.w(LOG_TAG_SET_ROUTE_UNKWN, "Unknown route: " + routeToString(route));
    } else {
      // remove speaker route if requested
      if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId() & route) == 0) {
        audioManager.setSpeakerphoneOn(false);
      }

      // remove bluetooth sco route if requested
      if ((OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId() & route) == 0) {
          // The wait is bounded: each pass sleeps 100 ms and the loop breaks once the counter
          // passes 10, so at most 11 sleeps, about 1.1 s, on the calling thread.
          long startOff = System.currentTimeMillis();
          int loopcount = 0;
        audioManager.setBluetoothScoOn(false);
          while (audioManager.isBluetoothScoOn()) {
            NLog.d(TAG, "Wait for bluetooth SCO turn off"); 
            try {
              Thread.sleep(100);
            } catch (InterruptedException ie) {}
            if (++loopcount > 10) {
              // avoid the infinite loop if something is wrong
              NLog.d(TAG, "Error: Set Bluetooth SCO off repeated more the 100 times and still doesn't change");
              break;
            }
          }
          long endOff = System.currentTimeMillis();
        NLog.d(TAG, "Set Bluetooth SCO off takes = " + (endOff - startOff) + " miliseconds");
      }

      // USB has no direct AudioManager switch; routing to it here means turning speakerphone off,
      // and only when no wired headset is reported. The bit is cleared either way.
      if ((usbDeviceSupported) &&
          ((OpenSlesDeviceTypes.Route.ROUTE_USB_DEVICE.getId() & route) != 0)) {
        // set USB_DEVICE route if no wired headset is connected
        if (audioManager.isWiredHeadsetOn() == false) {
          NLog.d(TAG, "Adding route to USB device");
          // Turn speakerphone off so audio goes to the USB device
          audioManager.setSpeakerphoneOn(false);
        }
        else {
          NLog.d(TAG, "Cannot set route to USB device becuase Wired Headset is connected");
        }

        // remove route as handled
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_USB_DEVICE.getId();
      }

      if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId() & route) != 0) {
        // add speaker route if requested
        NLog.d(TAG, "Adding route to speaker");
        audioManager.setSpeakerphoneOn(true);

        // remove route as handled
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_SPEAKER.getId();
      }

      if ((OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId() & route) != 0) {
        // add bluetooth sco route if requested
        NLog.d(TAG, "Adding route to bluetooth SCO");
          // Same bounded wait as when turning SCO off: at most 11 sleeps of 100 ms.
          long startOn = System.currentTimeMillis();
          int loopcount = 0;
        // Records that startBluetoothSco must have run before SCO is routed; with assertions
        // disabled the call goes ahead regardless.
        assert(expectedScoStarted);
        audioManager.setBluetoothScoOn(true);

          while (!audioManager.isBluetoothScoOn()) {
            NLog.d(TAG, "Wait for bluetooth SCO turn on"); 
            try {
              Thread.sleep(100);
            } catch (InterruptedException ie) {}
            if (++loopcount > 10) {
              // avoid the infinite loop if something is wrong
              NLog.d(TAG, "Error: Set Bluetooth SCO on repeated more the 100 times and still doesn't change");
              break;
            }
          }
          long endOn = System.currentTimeMillis();
        NLog.d(TAG, "Set Bluetooth SCO on takes = " + (endOn - startOn) + " miliseconds");

        // remove route as handled
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_SCO.getId();
      }

      if ((OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_A2DP.getId() & route) != 0) {
        // add bluetooth a2dp route if requested
        NLog.d(TAG, "Adding route to bluetooth A2DP");
        audioManager.setBluetoothA2dpOn(true);

        // remove route as handled
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BLUETOOTH_A2DP.getId();
      }

      // Asks AudioManager for headset routing, then clears the bit.
      if ((OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId() & route) != 0) {
        // add wired headset route if requested
        NLog.d(TAG, "Adding route to headset");
        audioManager.setWiredHeadsetOn(true);

        // remove route as handled
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_WIRED_HEADSET.getId();
      }

      // The earpiece needs no call of its own: the speaker and SCO removals above already switched
      // those off when their bits were absent.
      if ((OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId() & route) != 0) {
        // add built-in ear-piece route if requested
        NLog.d(TAG, "Adding route to earpiece");

        // remove route as handled
        // - there is no special operation here as removal handles the desired
        // removed state of this source
        route = route & ~OpenSlesDeviceTypes.Route.ROUTE_BUILTIN_EARPIECE.getId();
      }

      // for anything remaining, these are not known routes to this code
      if (route != 0) {
        NLog.w(LOG_TAG_SET_ROUTE_UNKWN, "Unknown route: " + routeToString(route));
      }
    }

    // Reads back the actual route, so callers store what AudioManager reports rather than what was
    // requested.
    curr = getRoute();
    NLog.i(LOG_TAG_SET_ROUTE_VERIFY, "After setting route it is: " + routeToString(curr));

    return curr;
  }
  
  /**
   * Requests SCO and marks a pending connection with an elapsedRealtime timestamp, which
   * isBluetoothAudioConnectedOrPending honours for 5000 ms. Without a connected headset it does
   * nothing, and it leaves expectedScoStarted unchanged.
   */
  private void connectBluetoothAudio() {
        if (audioManager != null && isBluetoothHeadsetAvailable() == true)
        {
            audioManager.startBluetoothSco();
            audioManager.setBluetoothScoOn(true);
            mBluetoothConnectionPending = true;
            mBluetoothConnectionRequestTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Reverses connectBluetoothAudio and clears the pending mark; it too needs a connected
     * headset.
     */
    private void disconnectBluetoothAudio() {
        if (audioManager != null && isBluetoothHeadsetAvailable() == true)
        {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            mBluetoothConnectionPending = false;
        }
    }

    /**
     * True when some connected headset device has an active SCO audio link according to the proxy;
     * false without a proxy, with Bluetooth disabled, or with no devices.
     */
    private boolean isBluetoothAudioConnected() {
        if(btServiceListener != null &&
           btServiceListener.bluetoothHeadset != null &&
           bluetoothEnabled == true)
        {
            List<BluetoothDevice> deviceList = btServiceListener.bluetoothHeadset.getConnectedDevices();

            if(deviceList.isEmpty() == true) return false;

            for(int i = 0; i < deviceList.size(); i++)
            {
                BluetoothDevice btDevice = deviceList.get(i);

                if (btServiceListener.bluetoothHeadset.isAudioConnected(btDevice))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Worked: a request at t=1000 ms with no audio yet returns true through t=5999. At t=6000 or
     * later, 5000 is no longer below the limit, so the pending flag is cleared and false is
     * returned.
     */
    private boolean isBluetoothAudioConnectedOrPending() {
        if(!isBluetoothAudioConnected())
        {
            if (mBluetoothConnectionPending)
            {
                if (SystemClock.elapsedRealtime() - mBluetoothConnectionRequestTime < 5000) {
                    return true;
                }
                mBluetoothConnectionPending = false;
            }
            return false;
        }

        return true;
    }
    
    /**
     * Depends on the proxy having arrived in onServiceConnected; before that it returns false even
     * if a headset is connected.
     */
    final boolean isBluetoothHeadsetAvailable() {
        return btServiceListener != null &&
               btServiceListener.bluetoothHeadset != null &&
               btServiceListener.bluetoothHeadset.getConnectedDevices().size() > 0 &&
               bluetoothEnabled == true;
    }

    /**
     * Events without playback are ignored. State 0 clears the device and queues a removal. State 1
     * looks up a device only when card and device are both known, and sets usbDeviceConnected only
     * when that lookup returns one, which getRoute and getUsbAudioDevice then follow. The addition
     * is queued even without a device, under the default name, and hasCapture chooses HAS_MIC_YES
     * or HAS_MIC_NO.
     */
    final void onUsbAudioDevicePlug(Intent intent) {
        int state = intent.getIntExtra("state", -1);
        int card = intent.getIntExtra("card", -1);
        int device = intent.getIntExtra("device", -1);
        boolean hasPlayback = intent.getBooleanExtra("hasPlayback",false);
        boolean hasCapture = intent.getBooleanExtra("hasCapture",false);
        String deviceInfo = "";
        // Card and device text is logged when either value is known.
        if ((card != -1) || (device != -1)) {
            deviceInfo = "card=" + card + ";device=" + device;
        }
        NLog.d(TAG, "AudioManager.USB_AUDIO_DEVICE_PLUG state:(" + state +
                    ") : " + deviceInfo +
                    " hasPlayback=" + hasPlayback + " hasCapture=" + hasCapture);
        if (hasPlayback) {
            switch (state) {
                case 0:
                    usbDeviceConnected = false;
                    usbAudioDevice = null;
                    onDeviceEvent(
                        OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_USB_DEVICE,
                        OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_REM,
                        "", OpenSlesDeviceTypes.HasMic.HAS_MIC_UNKNOWN);
                    break;
                case 1:
                    String productName = "USB Audio Device";
                    if ((card != -1) && (device != -1)) {
                        usbAudioDevice = OpenSlesUsbDevice.getUsbAudioDevice(card, device);
                        if (usbAudioDevice != null) {
                            if (usbAudioDevice.getProductName() != null) {
                                productName = usbAudioDevice.getProductName();
                            }
                            usbDeviceConnected = true;
                        }
                    }
                    if (hasCapture) {
                        onDeviceEvent(
                            OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_USB_DEVICE,
                            OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
                            productName, OpenSlesDeviceTypes.HasMic.HAS_MIC_YES);
                    } else {
                        onDeviceEvent(
                            OpenSlesDeviceTypes.DeviceType.DEVICE_TYPE_USB_DEVICE,
                            OpenSlesDeviceTypes.DeviceOp.DEVICE_OP_ADD,
                            productName, OpenSlesDeviceTypes.HasMic.HAS_MIC_NO);
                    }
                    break;
                default:
                    NLog.w(LOG_TAG_HEAD_PLG_STATE_UNKNWN,
                           "Unknown USB_AUDIO_DEVICE_PLUG state: " +
                           intent.getIntExtra("state", -1));
                    break;
            }
        }
    }

  //////////////////////////////////////////////////////////////////
  // NATIVE CODE
  //
  private native boolean nativeInitialize(long nativeSupportHandle);
  private native boolean nativeShutdown(long nativeSupportHandle);
  /**
   * In this class, onRouteChange and onModeChange reach these from the monitor thread, through
   * poll or the queued runnables.
   */
  private native void nativeOnRouteChange(int from, int to);
  private native void nativeOnModeChange(int from, int to);
  final native void nativeOnDeviceEvent(int type, int op, String name, int hasMic);
  final native void nativeLog(int level, String tag, String msg);
}
