/*
 * Event bus subscriber that FilePresentationAbstractFragment registers with FileCabinet while it
 * is resumed.
 */
package com.evvovan.app.meeting.presentation.file;

import com.evvovan.meeting.event.notification.StatusChangeEvent;

import com.squareup.otto.Subscribe;

class FilePresentationAbstractFragment$1
{
    final FilePresentationAbstractFragment fragment;

    FilePresentationAbstractFragment$1(FilePresentationAbstractFragment filepresentationabstractfragment)
    {
        super();
        fragment = filepresentationabstractfragment;
    }

    /**
     * Otto delivers each posted StatusChangeEvent here; the handling itself is in the fragment's
     * handleNotification().
     */
    @Subscribe
    public void onFileCabinetEvent(StatusChangeEvent statuschangeevent)
    {
        fragment.handleNotification(statuschangeevent);
    }
}
