/*
 * Keeps the fragment's Bluetooth headset proxy current: it is stored when the headset service
 * connects and cleared when it disconnects, so updateBluetoothState then records no Bluetooth use.
 */
package com.evvovan.app.meeting;

import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;

class MeetingConnectAudioFragment$3 implements BluetoothProfile.ServiceListener {
    final MeetingConnectAudioFragment fragment;

    MeetingConnectAudioFragment$3(MeetingConnectAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(int profile, BluetoothProfile bluetoothProfile) {
        // Other profile types are ignored, because the fragment requests only the headset profile.
        if (profile == BluetoothProfile.HEADSET) {
            fragment.bluetoothHeadset = (BluetoothHeadset)bluetoothProfile;
        }
    }

    @Override
    public void onServiceDisconnected(int profile) {

        if (profile == BluetoothProfile.HEADSET) {
            fragment.bluetoothHeadset = null;
        }
    }
}
