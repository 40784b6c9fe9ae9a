/*
 * Receives MeetingStatus events from the Otto bus for a DvrManager and only logs them, and only
 * when the manager's debugEnabled flag is set.
 */
package com.evvovan.meeting;

import android.util.Log;

import com.evvovan.meeting.event.notification.MeetingStatus;

import com.squareup.otto.Subscribe;

public class DvrStatusHandler {
    final DvrManager dvrManager;

    protected DvrStatusHandler(DvrManager dvrManager) {
        this.dvrManager = dvrManager;
    }

    @Subscribe
    public void handleMeetingStatus(final MeetingStatus status) {
        if (dvrManager.debugEnabled) Log.i(DvrManager.logTag, "handleMeetingStatus status=" + status);
    }
}
