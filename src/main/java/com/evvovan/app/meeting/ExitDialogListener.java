/*
 * Funnels every way an exit dialog can end into one notification. Cancelling, clicking any button
 * (whatever the `which` value) and dismissing all call the same helper. That helper tells the
 * fragment's target, as an ExitListener, that exit was confirmed.
 */
package com.evvovan.app.meeting;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnCancelListener,
                                    DialogInterface.OnClickListener,
                                    DialogInterface.OnDismissListener {

    final ExitMeetingDialogFragment fragment;
    
    ExitDialogListener(ExitMeetingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel(DialogInterface di) {
        notifyExitListener();
    }

    @Override
    public void onClick(DialogInterface di, int which) {
        notifyExitListener();
    }

    @Override
    public void onDismiss(DialogInterface di) {
        notifyExitListener();
    }
    
    private void notifyExitListener() {
        // Nothing happens when the fragment has no target. When it does, the target must implement
        // ExitListener or the cast throws ClassCastException.
        if (fragment.hasTarget()) {
            ((ExitListener) fragment.getTarget()).onExitConfirmed();
        }
                
    }
}
