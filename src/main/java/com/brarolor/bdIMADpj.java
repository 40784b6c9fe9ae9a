/*
 * Manages Android audio routing between loudspeaker, earpiece, wired headset and Bluetooth SCO for
 * a native library, through one lazily created shared instance. Building that instance picks the
 * voice mode by SDK level, registers a route broadcast receiver and calls nativeInit. Route state
 * lives in static fields shared with bdIMADpj$routeDetectIntentReceiver, which updates them on
 * plug and Bluetooth broadcasts. The private static start, set and stop methods drive AudioManager
 * mode, speakerphone and SCO from a numeric setup code, report changes through the optional app
 * callback, and toggle bdIMADpj_isRunning.
 */
package com.brarolor;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

public class bdIMADpj
{
	private static final String LOG_TAG = "bdIMADpj";

	// brarolorActive: enables or disables the audio route management
	static boolean brarolorActive = true;

	// sdkAfter_11: true if the SDK level is 11 or higher
	static boolean sdkAfter_11 = false;

	/**
	 * Set true by bdIMADpj_start and false by bdIMADpj_stop; the receiver reads it on plug events
	 * to choose between the native routeDetectCallback and the app callback.
	 */
	static boolean bdIMADpj_isRunning = false;

	// -------------------------------------------------------------------------
	// ------------------ Callback --------------------------------------------
	// -------------------------------------------------------------------------
	static bdIMADpj$onAudioSetupUpdateCallback mOnAudioSetupUpdateCallback = null;
	
	// -------------------------------------------------------------------------
	// ------------------ Object --------------------------------------------
	// -------------------------------------------------------------------------
	private static bdIMADpj bdIMADpj_reference = null;

	/**
	 * Only the first call builds the instance, so later calls ignore their Context; after release
	 * a new call builds a fresh instance and registers a new receiver.
	 */
	public static bdIMADpj create(Context context)
	{
		if (bdIMADpj_reference == null)
		{
			bdIMADpj_reference = new bdIMADpj(context);
		}
		return bdIMADpj_reference;
	}

	/**
	 * Unregisters the receiver first, then ends SCO and restores MODE_NORMAL, then drops the
	 * shared reference.
	 */
	public void release()
	{
		bdIMADpj_release();
	}

	// Returns the shared instance, or null if none has been created.
	public static bdIMADpj get_bdIMADpj()
	{
		return bdIMADpj_reference;
	}

	// -------------------------------------------------------------------------
	// ------------------ set/stop/activate --------------------------------------------
	// -------------------------------------------------------------------------
	public void setOnAudioSetupUpdateCallback(bdIMADpj$onAudioSetupUpdateCallback cb)
	{
		// The callback field is static, so this replaces any earlier callback for all code that
		// reads it.
		this.mOnAudioSetupUpdateCallback = cb;
	}

	public static void deactivateBraroLor()
	{
		// While false, the receiver ignores every broadcast and bdIMADpj_setAudioRoute changes
		// nothing.
		brarolorActive = false;
	}

	public static void activateBraroLor()
	{
		brarolorActive = true;
	}

	// -------------------------------------------------------------------------
	// ------------------ manage audio mode --------------------------------------------
	// -------------------------------------------------------------------------
	static AudioManager		mAudioManager							= null;
	/**
	 * Last setup code applied or reported; 2 means Bluetooth, and 3 or 4 a wired headset or
	 * earphone as the receiver sets them.
	 */
	static int				currentSetupType						= 1;
	private static BluetoothAdapter	mBluetoothAdapter				= BluetoothAdapter.getDefaultAdapter();
	static boolean			mBluetoothDeviceConnected				= false;
	static boolean			mBluetoothHeadsetAudioConnected			= false;
	/**
	 * Tracks whether startBluetoothSco was called, so SCO is started and stopped at most once per
	 * transition.
	 */
	private static boolean	scoBtEnabled							= false;
	/**
	 * Mode chosen by bdIMADpj_start; setup 0 in bdIMADpj_setAudioRoute restores it.
	 */
	private static int		mAudioMode;
	/**
	 * 1 when nothing is plugged, 3 or 4 after a wired plug; used as the fallback route when
	 * Bluetooth goes away.
	 */
	static int				activeEarpieceMode						= 1;
	static int				mVoiceAudioMode;
	// used by the native code
	private int				mNativeContext;
	private Context			mContext								= null;

	private bdIMADpj(Context appContext) {
		mContext = appContext;

		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		Integer integerSDKValue = Build.VERSION.SDK_INT;
		// SDK_INT above GINGERBREAD_MR1 means API 11 or newer, where MODE_IN_COMMUNICATION and the
		// profile queries used below exist.
		if (integerSDKValue > Build.VERSION_CODES.GINGERBREAD_MR1)
			sdkAfter_11 = true;

		// BroadcastReceiver for headset and bluetooth route changes
		IntentFilter routeReceiverIntentFilter = new IntentFilter();
		routeReceiverIntentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
		routeReceiverIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		routeReceiverIntentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		routeReceiverIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		if (sdkAfter_11) {
			// Headset profile broadcasts are only requested when SCO can run outside a phone call.
			if (mAudioManager.isBluetoothScoAvailableOffCall()) {
				routeReceiverIntentFilter.addAction(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED);
				routeReceiverIntentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
			}
			mVoiceAudioMode = AudioManager.MODE_IN_COMMUNICATION;
		} else {
			mVoiceAudioMode = AudioManager.MODE_IN_CALL;
		}

		this.routeReceiver = new bdIMADpj$routeDetectIntentReceiver(this);
		// The receiver stays registered until release, so route state keeps updating even while
		// not running.
		mContext.registerReceiver(this.routeReceiver, routeReceiverIntentFilter);

		nativeInit();
	}

	private void bdIMADpj_release() {
		mContext.unregisterReceiver(this.routeReceiver);
		bdIMADpj_stop();
		bdIMADpj_reference = null;
	}

	private static int bdIMADpj_start(int requestedAudioSetup) {
		
		// get current state of audio mode
		int currentAudioMode = mAudioManager.getMode();

		// set audio mode	
		mAudioMode = AudioManager.MODE_NORMAL;
		
		// Maps the request to an AudioManager mode, e.g. 3 gives MODE_IN_COMMUNICATION; unknown
		// values fall to default and give MODE_NORMAL.
		switch (requestedAudioSetup)
		{
			default:
			case 0:
				mAudioMode = AudioManager.MODE_NORMAL;
				break;
	
			case 1:
				mAudioMode = AudioManager.MODE_RINGTONE;
				break;
	
			case 2:
				mAudioMode = AudioManager.MODE_IN_CALL;
				break;
	
			case 3:
				mAudioMode = AudioManager.MODE_IN_COMMUNICATION;
				break;
		}
		
		// set audio mode
		if (mAudioMode != currentAudioMode) {
			mAudioManager.setMode(mAudioMode);
		}

		// save voice audio mode
		if (mAudioMode != AudioManager.MODE_NORMAL) {
			// Only a non-normal mode replaces mVoiceAudioMode, so requesting 0 keeps the mode
			// chosen at construction.
			mVoiceAudioMode = mAudioMode;
		}

		mAudioManager.setSpeakerphoneOn(false);
		// Switched off then on, so the speakerphone always ends up on here.
		mAudioManager.setSpeakerphoneOn(true);
		
		// initialize current setup
		int currentAudioSetup = 1;
		
		// keep the previous setup unless it was 0
		if (bdIMADpj.currentSetupType != 0) {
			// Keeps the previous route, e.g. currentSetupType 2 returns 2 and switches to voice
			// mode; a previous 0 returns 1 with no switch.
			currentAudioSetup = bdIMADpj.currentSetupType;

			// switch to the voice audio mode
			if (currentAudioMode != mVoiceAudioMode) {
				mAudioManager.setMode(mVoiceAudioMode);
			}
		}

		// check if bluetooth device connected
		if (bdIMADpj_isBluetoothDeviceConnected()) {
			mBluetoothDeviceConnected = true;
			if (currentAudioMode != mVoiceAudioMode) {
				mAudioManager.setMode(mVoiceAudioMode);
			}
		}
		
		// Fires before currentSetupType and bdIMADpj_isRunning are updated.
		if (mOnAudioSetupUpdateCallback != null) {
			mOnAudioSetupUpdateCallback.audioSetupMode(currentAudioSetup);
		}

		bdIMADpj.currentSetupType = currentAudioSetup;
		bdIMADpj_isRunning = true;
		return currentAudioSetup;
		
	}

	/**
	 * Restores MODE_NORMAL whenever the device is in another mode. Clearing isRunning makes the
	 * receiver report to the app callback.
	 */
	private static void bdIMADpj_stop() {	
		// stop bluetooth
		stopBluetooth();
		
		// get back audio mode
		if (mAudioManager.getMode() != AudioManager.MODE_NORMAL)
			mAudioManager.setMode(AudioManager.MODE_NORMAL);

		// With this false, later plug and headset-profile broadcasts go to the app callback.
		bdIMADpj_isRunning = false;
	}

	private static int bdIMADpj_getAudioRoute() {
		return currentSetupType;
	}

	/**
	 * Always returns 0, and changes nothing while brarolorActive is false.
	 */
	private static int bdIMADpj_setAudioRoute(int requestedAudioSetup) {
		if (brarolorActive) {

			int currentAudioMode = mAudioManager.getMode();

			// Leaving Bluetooth ends SCO before the new route is applied.
			if (currentSetupType == 2 && requestedAudioSetup != 2) {
				stopBluetooth();
			}

			switch (requestedAudioSetup) {
				case 0:
					mAudioManager.setSpeakerphoneOn(true);
					// Restores the start mode only when no wired device or Bluetooth device is
					// attached.
					if ((currentAudioMode != mAudioMode) && (activeEarpieceMode == 1) && (!mBluetoothDeviceConnected)) {
						mAudioManager.setMode(mAudioMode);
					}
					break;

				case 1:
					// Speakerphone is forced on before being turned off, so the off call always
					// follows an on state.
					if (!mAudioManager.isSpeakerphoneOn()) {
						mAudioManager.setSpeakerphoneOn(true);
					}
					mAudioManager.setSpeakerphoneOn(false);

					if (currentAudioMode != mVoiceAudioMode) {
						mAudioManager.setMode(mVoiceAudioMode);
					}
					break;

				case 2:
					mAudioManager.setSpeakerphoneOn(false);
					startBluetooth();
					break;

				case 3:
				case 4:
					mAudioManager.setSpeakerphoneOn(false);
					break;
			}

			// audio setup changed
			if (requestedAudioSetup != currentSetupType) {
				currentSetupType = requestedAudioSetup;
				if (mOnAudioSetupUpdateCallback != null) {
					mOnAudioSetupUpdateCallback.audioSetupMode(currentSetupType);
				}
			}
		}
		return 0;
	}

	private static int bdIMADpj_getActiveEarpieceMode() {
		return activeEarpieceMode;
	}

	public static void startBluetooth() {
		if (!scoBtEnabled) {
			mAudioManager.startBluetoothSco();
			scoBtEnabled = true;
		}
	}

	public static boolean stopBluetooth() {
		boolean result = false;
		if (scoBtEnabled) {
			mAudioManager.stopBluetoothSco();
			scoBtEnabled = false;
			// True only when an active SCO session was actually stopped.
			result = true;
		}
		return result;
	}

	private static boolean bdIMADpj_isBluetoothCallEnabled() {
		boolean result = false;
		if (sdkAfter_11) {
			int iState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET);
			// Needs the headset profile connected or connecting, off-call SCO support and an
			// enabled adapter; below API 11 this is always false.
			if (((iState == BluetoothProfile.STATE_CONNECTED) || (iState == BluetoothProfile.STATE_CONNECTING))
					&& mAudioManager.isBluetoothScoAvailableOffCall() && mBluetoothAdapter.isEnabled()) {
				result = true;
			}
		}
		return result;
	}

	private static boolean bdIMADpj_isBluetoothMediaAudioEnabled() {
		boolean result = false;
		if (sdkAfter_11) {
			int iState = mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP);
			if ((iState == BluetoothProfile.STATE_CONNECTED) || (iState == BluetoothProfile.STATE_CONNECTING)) {
				result = true;
			}
		}
		return result;
	}

	private static boolean bdIMADpj_isBluetoothDeviceConnected() {
		// Either a call-capable headset or an A2DP media device counts as connected.
		return bdIMADpj_isBluetoothCallEnabled() || bdIMADpj_isBluetoothMediaAudioEnabled();
	}

	private static bdIMADpj$routeDetectIntentReceiver routeReceiver = null;

	/**
	 * Called by the receiver to pass a new device mode to native code, with a flag telling whether
	 * the app should be told too.
	 */
	final native void routeDetectCallback(int iDeviceMode, boolean bCallbackApplicationRequired);

	private native void nativeInit();

	static {
		try {
			// A load failure is only logged, so the class still loads, but calling a native method
			// afterwards throws UnsatisfiedLinkError.
			System.loadLibrary("bdIMADpj");
			Log.i(LOG_TAG, "libbdIMADpj.so loaded");
		} catch (UnsatisfiedLinkError e) {
			Log.e(LOG_TAG, "Error loading bdIMADpj: " + e.getMessage());
		}
	}
}
