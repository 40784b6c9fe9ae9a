package com.evvovan.meeting;

import com.evvovan.softphone.CallListener;

class ConferenceSoftphoneListener implements CallListener {
    final ConferenceManager manager;

    ConferenceSoftphoneListener(ConferenceManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCallStateChanged(int state) {
        // The connecting event is tracked for state 1 only; the bluetooth sync below runs on every
        // state change.
        if (state == 1) {
            manager.googleAnalyticsManager.trackScreen("android/softphone/connecting");
        }
        // keep the softphone and the audio manager in line with the current bluetooth state
        manager.softphone.setBluetoothEnabled(manager.isBluetoothScoOn());
        manager.audioManager.setBluetoothScoOn(manager.isBluetoothScoOn());
    }

    @Override
    public void onCallConnected() {
    }

    @Override
    public void onCallEnded() {
        // Only this callType and conferenceState pair is reset; any other ended call changes
        // nothing here.
        if (manager.callType == 3 && manager.conferenceState == 2) {
            manager.setLoading(false);
            manager.notifyCallError(3);
            manager.callType = 0;
            manager.conferenceState = 0;
            // The refresh runs after callType and conferenceState are set back to 0, so it sees
            // the cleared values.
            manager.notifyStateChanged();
            manager.googleAnalyticsManager.trackScreen("android/softphone/failed");
        }
    }

    @Override
    public void onCallFailed() {
        manager.googleAnalyticsManager.trackScreen("android/softphone/hangup");
        // A retry is made only while conferenceState is 1.
        if(manager.conferenceState == 1) {
            manager.retryCall();
        }
    }
}
