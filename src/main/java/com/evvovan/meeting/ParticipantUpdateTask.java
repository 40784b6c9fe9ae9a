/*
 * Runnable template that loads the participant stored under the manager's meeting id, lets a
 * subclass change it in updateParticipant, writes it back through the same DAO, and then notifies
 * the participant content provider of the change.
 */
package com.evvovan.meeting;

import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;

abstract class ParticipantUpdateTask implements Runnable {
    final ConferenceManager conferenceManager;

    ParticipantUpdateTask(ConferenceManager manager) {
        conferenceManager = manager;
    }

    @Override
    public void run() {
        Participant participant = conferenceManager.participantDao.load(conferenceManager.getMeetingId());
        updateParticipant(participant);
        conferenceManager.participantDao.update(participant);
        ParticipantContentProvider.notifyParticipantsChange(conferenceManager.getContext());
    }

    protected abstract void updateParticipant(Participant participant);
}
