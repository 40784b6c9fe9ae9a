/*
 * Builds a single-choice dialog of invite methods, where calling and SMS entries appear only when
 * the conference manager reports support, while email is always added. Each entry's key is fixed
 * (0, 1, 2), so the clicked position is mapped back to its key before the controller is told. The
 * dialog dismisses itself first and then calls onPageSelected with that key.
 */
package com.evvovan.app.meeting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import com.evvovan.R;
import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.ConferenceManager;

import javax.inject.Inject;

import obfuscated.SparseArrayAdapter;

public class InviteToMeetingDialogFragment extends BaseInjectingDialogFragment {

    @Inject
    MeetingControlListener meetingInviteController;
    @Inject
    ConferenceManager conferenceManager;

    public static InviteToMeetingDialogFragment newInstance() {
        return new InviteToMeetingDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        /* create the SparseArray containing the kind of invite. */
        final SparseArray<String> array = new SparseArray<String>();
        if (conferenceManager.isDialOutEnabled()) {
            array.append(0, getString(R.string.calling_a_guest_dialog_message));
        }
        if (conferenceManager.hasTelephony()) {
            array.append(1, getString(R.string.invite_by_sms_dialog_message));
        }
        array.append(2, getString(R.string.invite_by_email_dialog_message));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Position 0 is preselected, which is whichever option was added first.
        builder.setSingleChoiceItems(new SparseArrayAdapter(array), 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InviteToMeetingDialogFragment.this.dismiss();
                // keyAt turns the clicked position into its key; in the example above, which 0
                // gives key 1.
                meetingInviteController.onPageSelected(array.keyAt(which));
            }
        });
        return builder.create();
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }

}
