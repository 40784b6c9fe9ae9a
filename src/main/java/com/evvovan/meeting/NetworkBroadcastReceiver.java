/*
 * Reacts to connectivity broadcasts by storing the Wi-Fi and mobile connection state in static
 * fields. While a progress dialog and a client both exist, it reconnects when any network is up
 * and shows the dialog when none is.
 */
package com.evvovan.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evvovan.app.meeting.MeetingContainerFragment;

import obfuscated.LoginRequest;

/**
 * Listen for Network events and update UI accordingly
 */

public class NetworkBroadcastReceiver extends BroadcastReceiver {
    /**
     * Static, so other code can read the latest state without a reference to the receiver; the
     * value changes only when a broadcast arrives with Wi-Fi info present.
     */
    public static boolean wifiConnected;
    public static boolean mobileConnected;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netWifiInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        // When the Wi-Fi NetworkInfo is null, the whole broadcast is ignored and both flags keep
        // their previous values, even if mobile info exists.
        if (netWifiInfo != null) {

            wifiConnected = netWifiInfo.isConnected();
            mobileConnected = mobileNetInfo != null && mobileNetInfo.isConnected();

            if (netWifiInfo.getState() == NetworkInfo.State.CONNECTED || (mobileNetInfo != null && mobileNetInfo.getState() == NetworkInfo.State.CONNECTED) || mobileConnected || wifiConnected) {
                if (MeetingContainerFragment.progressDialog != null && Meeting.realmClient != null) {
                    MeetingContainerFragment.progressDialog.dismiss();
                    Meeting.realmClient.connect();
                    LoginRequest.reconnect = true;
                }

            } else {
                if (MeetingContainerFragment.progressDialog != null && Meeting.realmClient != null){
                    MeetingContainerFragment.showProgressDialog();
                    LoginRequest.reconnect = false;
                }
            }

        }
    }
}
