/*
 * Handles the no-audio footer button: while the meeting is in an active state, the conference is
 * disconnected first, then the audio connection controller's connect runs in every case.
 */
package com.evvovan.app.meeting;

import android.view.View;

class MeetingConnectAudioFragment$1 implements View.OnClickListener {
    final MeetingConnectAudioFragment fragment;

    MeetingConnectAudioFragment$1(MeetingConnectAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.meeting.isActiveState()) {
            fragment.conferenceManager.disconnect();
        }
        fragment.audioConnectionController.connect();
    }
}
