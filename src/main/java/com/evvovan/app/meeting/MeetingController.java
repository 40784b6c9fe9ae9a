/*
 * Operations that child fragments call on the meeting host: audio state, leaving or ending the
 * meeting, and participant actions keyed by a long id.
 */
package com.evvovan.app.meeting;

public interface MeetingController extends AudioConnectionController {
    boolean isAudioConnected();
    void leaveMeeting();
    void endMeeting();
    void reconnect();
    void setActiveSpeaker(long id);
    void updateParticipantState(long id, int state);
    void raiseHand();
    void lowerHand();
    void muteAudio();
    void removeParticipant(long id);
    void kickParticipant(long id);
}
