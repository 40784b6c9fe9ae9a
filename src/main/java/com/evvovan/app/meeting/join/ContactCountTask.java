/*
 * Counts the stored contacts off the main thread, then on the UI thread shows the activity's
 * add-contact text only when that count is zero.
 */
package com.evvovan.app.meeting.join;

import android.os.AsyncTask;
import android.view.View;

class ContactCountTask extends AsyncTask<Object, Void, Long> {
    final JoinMeetingActivity activity;

    ContactCountTask(JoinMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Long doInBackground(Object... none) {
        return countContacts(none);
    }

    @Override
    protected void onPostExecute(Long contactCount) {
        updateVisibility(contactCount);
    }

    protected void updateVisibility(Long contactCount) {
        // For example, a count of 0 makes the text visible, while 3 sets it to GONE so it takes no
        // layout space.
        activity.addContactText.setVisibility(0 == contactCount ? View.VISIBLE : View.GONE);
    }

    protected Long countContacts(Object... none) {
        return activity.daoSession.getContactDao().count();
    }
}
