/*
 * Records each MeetingStatus on the FileCabinet. Once a status reports the meeting as joined, it
 * uses up the extra state that FileCabinetEventHandler saved from the reservation response.
 */
package com.evvovan.meeting;

import android.util.Log;

import com.evvovan.app.meeting.file.YoutubeVideoImporter;
import com.evvovan.meeting.event.notification.MeetingStatus;

import com.squareup.otto.Subscribe;

public class FileCabinetStatusHandler {
    final FileCabinet cabinet;

    protected FileCabinetStatusHandler(FileCabinet cabinet) {
        this.cabinet = cabinet;
    }

    @Subscribe
    public void handleMeetingStatus(final MeetingStatus meetingStatus) {
        if (cabinet.logEnabled) Log.i(FileCabinet.LOG_TAG, "handleMeetingStatus old-status=" + cabinet.notificationHelper + ", new-status=" + meetingStatus);
        {
            cabinet.notificationHelper = meetingStatus;
            if (meetingStatus.isJoined()) {
                if (cabinet.isAudioEnabled()) {
                    cabinet.requestFileList();
                    YoutubeVideoImporter.importSavedVideos(cabinet.applicationContext, cabinet.extraParams);
                }
                // The saved state is dropped on every joined status, even when audio is off and no
                // import ran, so it is used at most once.
                cabinet.extraParams = null;
            }
        }
    }
}
