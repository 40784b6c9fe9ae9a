/*
 * Handles the "addContactSuccess" and "addContactFailure" broadcasts for a
 * ParticipantDetailFragment, reaching directly into that fragment's add-contact button, activity
 * and analytics manager. On success it disables the button, shows a confirmation toast and records
 * a screen view. On failure it re-enables the button and shows an error toast.
 */
package com.evvovan.app.meeting.participant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.evvovan.R;

class AddContactReceiver extends BroadcastReceiver {
    final ParticipantDetailFragment detailFragment;
    AddContactReceiver(ParticipantDetailFragment detailFragment) {
        super();
        this.detailFragment = detailFragment;
    }

    /**
     * Any other action, or a null one, matches neither branch and is ignored.
     */
    @Override public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if ("addContactSuccess".equals(action)) {
            detailFragment.addContactButton.setEnabled(false);

            Toast.makeText(detailFragment.getActivity(),
                   R.string.contact_create_successful, Toast.LENGTH_LONG).show();

            detailFragment.googleAnalyticsManager.trackScreen("android/contact/add");
        } else if ("addContactFailure".equals(action)) {
            // Re-enabling lets the user try the add again.
            detailFragment.addContactButton.setEnabled(true);
            Toast.makeText(detailFragment.getActivity(),
                    R.string.contact_add_failure_message, Toast.LENGTH_LONG).show();
        }
    }
}
