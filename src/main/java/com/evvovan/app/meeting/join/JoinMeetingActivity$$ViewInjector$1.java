/*
 * Forwards each item click on the room list to the activity's onItemClick, passing the parent, row
 * view, position and id through unchanged.
 */
package com.evvovan.app.meeting.join;

import android.view.View;
import android.widget.AdapterView;

final class JoinMeetingActivity$$ViewInjector$1 implements AdapterView.OnItemClickListener {
    private final JoinMeetingActivity activity;

    JoinMeetingActivity$$ViewInjector$1(JoinMeetingActivity joinMeetingActivity) {
        this.activity = joinMeetingActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
        this.activity.onItemClick(view, itemView, position, id);
    }
}
