package com.evvovan.app.meeting;

/**
 * Single callback fired when the set of participants changes.
 */
public interface ParticipantsListener {
    public void onParticipantsChanged();
}
