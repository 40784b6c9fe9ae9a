/*
 * Reuses AudioCallMeDialogFragment's number-entry dialog to add a guest: the entered number,
 * extension and code go to conferenceManager.addGuest, the dialog is dismissed, and the meeting
 * controller is told that audio was toggled.
 */
package com.evvovan.app.meeting;

import android.content.DialogInterface;
import android.os.Bundle;

import javax.inject.Inject;

public class AudioCallOthersDialogFragment extends AudioCallMeDialogFragment {


    public static AudioCallOthersDialogFragment newInstance(int titleRes) {
        AudioCallOthersDialogFragment ret = new AudioCallOthersDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_TITLE_RES", titleRes);
        ret.setArguments( bundle);
        return ret;
    }

    @Inject
    MeetingControlListener meetingInviteController;

    @Override
    protected void onNumberEntered(DialogInterface dialog, String number, String extension, String code, Long index) {
        conferenceManager.addGuest(number, extension, code );
        dialog.dismiss();
        meetingInviteController.onAudioToggled();
    }


}
