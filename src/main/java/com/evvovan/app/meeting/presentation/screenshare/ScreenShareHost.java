/*
 * Host callback that fragments call to close the screen share screen.
 */
package com.evvovan.app.meeting.presentation.screenshare;

public interface ScreenShareHost {
    void closeScreenShare();
}
