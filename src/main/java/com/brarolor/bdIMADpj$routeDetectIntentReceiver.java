package com.brarolor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Updates static route state on plug and Bluetooth broadcasts, and does nothing while
 * brarolorActive is false.
 */
class bdIMADpj$routeDetectIntentReceiver extends BroadcastReceiver {

    bdIMADpj$routeDetectIntentReceiver(bdIMADpj outer) {
      owner = outer;
    }
    
    private final bdIMADpj owner;
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
      int iDeviceMode = 0;
      if (bdIMADpj.brarolorActive)
      {
        String action;
      
        action = intent.getAction();
        boolean bCallbackApplicationRequired = false;

        int currentAudioMode = bdIMADpj.mAudioManager.getMode();
      
        if (action.equals(Intent.ACTION_HEADSET_PLUG)) {

          // A missing state extra gives -1, which matches no case, so 0 is still reported below.
          int iPlugged = intent.getIntExtra("state", -1);
          int iMicAvailable = intent.getIntExtra("microphone", 0);
        
          switch(iPlugged)
          {
            case 1:  //api return 1 => plugged
              if (iMicAvailable == 1) {
                bdIMADpj.activeEarpieceMode = 3; // detect headset (with microphone)
              } else {
                bdIMADpj.activeEarpieceMode = 4; // detect earphone (without microphone)
              }
              iDeviceMode = bdIMADpj.activeEarpieceMode;
              if (currentAudioMode != bdIMADpj.mVoiceAudioMode) {
                bdIMADpj.mAudioManager.setMode(bdIMADpj.mVoiceAudioMode);  // only set audio mode in communication mode if headset connected
              }
              break;

            case 0: //api return 0 => unplugged
              bdIMADpj.activeEarpieceMode = 1; // detect nothing - earpiece/speaker
              iDeviceMode = bdIMADpj.currentSetupType;
              // After an unplug, only setups 3 and 4 fall back: to 1, or to 2 if Bluetooth is
              // connected. For example, setup 4 with Bluetooth connected reports 2. Other setups
              // report 0.
              if (iDeviceMode == 3 || iDeviceMode == 4) {
                iDeviceMode = bdIMADpj.activeEarpieceMode;
                if (bdIMADpj.mBluetoothDeviceConnected) {
                  iDeviceMode = 2;
                }
              } else {
                iDeviceMode = 0;  // default mode
              }
              bCallbackApplicationRequired = true;
              break;
          }

          // send route callback to native code, or to the application when not running
          if (bdIMADpj.bdIMADpj_isRunning) {
            // While running, the route goes to native code. Otherwise currentSetupType and the app
            // callback are updated here.
            owner.routeDetectCallback(iDeviceMode, bCallbackApplicationRequired);
          } else {
            bdIMADpj.currentSetupType = iDeviceMode;
            if (bdIMADpj.mOnAudioSetupUpdateCallback != null) {
              bdIMADpj.mOnAudioSetupUpdateCallback.audioSetupMode(iDeviceMode);
            }
          }         

        } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
          // An ACL connect only switches to the voice mode and sends no route callback.
          bdIMADpj.mBluetoothDeviceConnected = true;
   
          if (currentAudioMode != bdIMADpj.mVoiceAudioMode) {
            bdIMADpj.mAudioManager.setMode(bdIMADpj.mVoiceAudioMode);  // only set audio mode in communication mode if bluetooth device connected
          }

        } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
          bdIMADpj.mBluetoothDeviceConnected = false;
        
          iDeviceMode = bdIMADpj.currentSetupType;
          // Only setups 2 and 0 send a route callback. Setup 2 also stops SCO and falls back to
          // activeEarpieceMode.
          if (bdIMADpj.currentSetupType == 2 || bdIMADpj.currentSetupType == 0) {
            if (bdIMADpj.currentSetupType == 2) {
              bdIMADpj.stopBluetooth();
              iDeviceMode = bdIMADpj.activeEarpieceMode;
            }       
            // send callback to change route
            owner.routeDetectCallback(iDeviceMode, true);
          }
        
        } else if (action.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)) {
        
          // bluetooth headset profile state changed
          int iState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
          if (iState == BluetoothProfile.STATE_CONNECTED) {
          
            // send callback to change route to BT
            iDeviceMode = 2;
            // Unlike the plug path, this calls native code whether or not it is running.
            owner.routeDetectCallback(2, false);
          
          } else if (iState == BluetoothProfile.STATE_DISCONNECTED) {
            iDeviceMode = bdIMADpj.currentSetupType; 
            if (bdIMADpj.currentSetupType == 2) {
              bdIMADpj.stopBluetooth();
              iDeviceMode = bdIMADpj.activeEarpieceMode;
            }
          
            // send callback to change route to previous's BT setup
            owner.routeDetectCallback(iDeviceMode, false);
          }         
        
          // For states other than connected or disconnected, iDeviceMode is still 0 here.
          if (!bdIMADpj.bdIMADpj_isRunning && bdIMADpj.mOnAudioSetupUpdateCallback != null) {
            bdIMADpj.mOnAudioSetupUpdateCallback.audioSetupMode(iDeviceMode);
          }
        
        } else if (bdIMADpj.sdkAfter_11 && action.equals(BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED)) {
          // bluetooth headset - SCO state changed

          int iState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothHeadset.STATE_AUDIO_DISCONNECTED);
          // The SCO audio route follows the reported SCO link state.
          if (iState == BluetoothHeadset.STATE_AUDIO_CONNECTED) {

            bdIMADpj.mBluetoothHeadsetAudioConnected = true;
            bdIMADpj.mAudioManager.setBluetoothScoOn(true);

          } else if (iState == BluetoothHeadset.STATE_AUDIO_DISCONNECTED) {

            bdIMADpj.mBluetoothHeadsetAudioConnected = false;
            bdIMADpj.mAudioManager.setBluetoothScoOn(false);
          }
        }
      }
    }

}
