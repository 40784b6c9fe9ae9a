/*
 * Content observer for file detail changes that starts slide population again when the fragment's
 * meeting file has no slides yet.
 */
package com.evvovan.app.meeting.presentation.file;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import java.util.List;

class FilePresentationAbstractFragment$2
        extends ContentObserver
{
    final FilePresentationAbstractFragment fragment;
    FilePresentationAbstractFragment$2(FilePresentationAbstractFragment filepresentationabstractfragment, Handler handler)
    {
        super(handler);
        fragment = filepresentationabstractfragment;
    }

    public void onChange(boolean selfChange)
    {
        // Routes the one-argument callback to the two-argument one so both paths share the same
        // check.
        onChange(selfChange, ((Uri) (null)));
    }
    
    public void onChange(boolean selfChange, Uri uri)
    {
        List list = fragment.meetingFile.getSlides();
        if(fragment.fileCabinet.logEnabled)
            Log.i(FilePresentationAbstractFragment.TAG, (new StringBuilder("onChange meetingFile.slides=")).append(list).toString());
        // A null list and an empty list both count as not loaded; once slides exist, further
        // changes are ignored.
        if(list == null || list.isEmpty())
            FileSlideUtil.populateSlides(fragment.getActivity(), fragment.meetingFile);
    }
    
}
