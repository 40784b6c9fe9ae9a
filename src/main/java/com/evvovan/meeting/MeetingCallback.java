package com.evvovan.meeting;

/**
 * Callback interface for notification about changes to a Meeting state.
 */
public interface MeetingCallback {

    /**
     * Events about a meeting.
     */
    void onMeetingUpdated();
    /**
     * Carries the changed Meeting; onMeetingUpdated and onMeetingClosed carry no argument.
     */
    void onMeetingChanged(Meeting meeting);
    void onMeetingClosed();
}
