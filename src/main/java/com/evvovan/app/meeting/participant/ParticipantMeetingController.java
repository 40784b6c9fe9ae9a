/*
 * Extends MeetingController with participant callbacks: show detail, refresh participants, show a
 * message, and react to a participant being added or removed.
 */
package com.evvovan.app.meeting.participant;

import com.evvovan.app.meeting.CursorLoadCallbacks;
import com.evvovan.app.meeting.MeetingController;

public interface ParticipantMeetingController extends MeetingController {
    void showParticipantDetail();

    void refreshParticipants();

    void showMessage(String message);

    void onParticipantAdded(CursorLoadCallbacks parStateFragment);

    void onParticipantRemoved(CursorLoadCallbacks parStateFragment);
}
