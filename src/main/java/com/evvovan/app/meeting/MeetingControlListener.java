package com.evvovan.app.meeting;

/**
 * Receives meeting control events: audio being toggled and a page index being selected.
 */
public interface MeetingControlListener {
    public void onAudioToggled();
    public void onPageSelected(int position);
}
