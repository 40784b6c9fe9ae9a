/*
 * Reads the host flag from the arguments in onCreate and uses it in onCreateDialog to pick the
 * message and the pair of buttons. Every button listener that reports to the ExitListener target
 * first checks hasTarget and logs a screen name to analytics. The participant's negative button,
 * cancellation and dismissal are all handed to one ExitDialogListener created in the constructor.
 * Instances should come from newInstance, because onCreate reads the argument bundle and has no
 * fallback when it is missing.
 */
package com.evvovan.app.meeting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.evvovan.R;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingBindingDialogFragment;

import javax.inject.Inject;

import obfuscated.FragmentArgs;
import obfuscated.FragmentBinder;

/**
 * Dialog fragment that is used when the user tries to leave the meeting.
 * The dialog fragment has a distinct look based on the user's role
 * in the meeting.
 */
public class ExitMeetingDialogFragment extends InjectingBindingDialogFragment<ExitListener> {

    /**
     * Bundle key under which newInstance stores the host flag and onCreate reads it back.
     */
    private static final String ARG_IS_HOST = "com.evvovan.app.meeting.exit_meeting_dialog_fragment.argument_is_host";

    @Inject
    protected GoogleAnalyticsManager googleAnalyticsManager;

    private boolean host;

    /**
     * Bound only to the host's negative button; with no target nothing is tracked or reported.
     */
    private DialogInterface.OnClickListener endMeetingListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (hasTarget()) {
                googleAnalyticsManager.trackScreen("android/meeting/end_exit");
                ((ExitListener) getTarget()).onExitCancelled();
            }
        }
    };

    /**
     * Used as the positive button for both hosts and participants.
     */
    private DialogInterface.OnClickListener leaveMeetingListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            if (hasTarget()) {
                googleAnalyticsManager.trackScreen("android/meeting/end_leave");
                ((ExitListener) getTarget()).onExitRequested();
            }
        }
    };

    /**
     * Built in the constructor with this fragment, so it is available before any dialog exists.
     */
    private ExitDialogListener dismissListener;

    // Instance creation.

    public static ExitMeetingDialogFragment newInstance(boolean host,
            Class<? extends FragmentBinder<ExitListener>> binder) {
        // The bundle starts from the one built for the binder class, and the host flag is added to
        // it.
        Bundle args = FragmentArgs.forBinder(binder);
        args.putBoolean(ARG_IS_HOST, host);

        ExitMeetingDialogFragment instance = new ExitMeetingDialogFragment();
        instance.setArguments(args);
        return instance;
    }

    // Public interface

    public ExitMeetingDialogFragment() {
        super(ExitListener.class);
        dismissListener = new ExitDialogListener(this);
    }

    // Lifecycle methods

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Initialize instance attributes. */
        Bundle b = getArguments();
        // A bundle without the key gives false, so the participant layout is shown.
        host = b.getBoolean(ARG_IS_HOST, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.dialog_title_leave_meeting);
        // The host's negative button ends the meeting, while the participant's only dismisses
        // through dismissListener.
        if (host) {
            builder.setMessage(R.string.dialog_message_leave_meeting_host)
                    .setPositiveButton(R.string.leave_meeting_caps_sentence, leaveMeetingListener)
                    .setNegativeButton(R.string.end_meeting_caps_sentence, endMeetingListener);
        } else {
            builder.setMessage(R.string.dialog_message_leave_meeting_participant)
                    .setPositiveButton(R.string.yes_caps_leading, leaveMeetingListener)
                    .setNegativeButton(R.string.no_caps_leading, dismissListener);
        }

        /* Prepare dialog. */
        return builder.create();
    }

    // Cancelling goes through the same listener as the participant's "no" button and the dialog's
    // dismissal. The dialog fragment is the dialog's cancel and dismiss listener, so both are
    // passed on from here.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        dismissListener.onCancel(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListener.onDismiss(dialog);
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }

}
