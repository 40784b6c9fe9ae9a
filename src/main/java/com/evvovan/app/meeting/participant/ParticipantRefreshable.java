/*
 * Declares one no-argument refresh method for implementers to supply.
 */
package com.evvovan.app.meeting.participant;

public interface ParticipantRefreshable {
    void refresh();
}
