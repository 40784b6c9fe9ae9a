package com.evvovan.app.meeting;

/**
 * Single callback fired when the talker changes.
 */
public interface TalkerListener {
    void onTalkerChanged();    
}
