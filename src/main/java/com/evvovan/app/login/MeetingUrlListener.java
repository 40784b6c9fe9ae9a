/*
 * Callback that receives the MeetingUrl a user selected.
 */
package com.evvovan.app.login;

import com.evvovan.model.MeetingUrl;

public interface MeetingUrlListener
{
    public void onMeetingUrlSelected(MeetingUrl meetingUrl);
}
