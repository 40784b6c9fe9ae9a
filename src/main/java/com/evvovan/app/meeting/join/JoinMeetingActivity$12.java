/*
 * Clicking the add-contact text ends the activity with result code 103 and no data intent.
 */
package com.evvovan.app.meeting.join;

import android.view.View;

class JoinMeetingActivity$12 implements View.OnClickListener {
    private final JoinMeetingActivity activity;

    JoinMeetingActivity$12(JoinMeetingActivity joinMeetingActivity) {
        this.activity = joinMeetingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.setResult(103);
        this.activity.finish();
    }
}
