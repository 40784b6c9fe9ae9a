/*
 * Handles one file's detail response by writing each slide as a row through the detail URI, then
 * removing the file from a pending-id list shared with MeetingFileListListener. Once that list is
 * empty, observers of both the list and detail URIs are told to re-query.
 */
package com.evvovan.meeting;

import android.content.ContentValues;
import android.content.Context;

import com.android.volley.Response;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.model.MeetingFileDetailWrapper;
import com.evvovan.model.MeetingFileSlide;

import java.util.List;

/**
 * Result callback for a request to fetch more detailed metadata for a file,
 * including slide images.
 *
 */
public class MeetingFileDetailListener implements Response.Listener<MeetingFileDetailWrapper> {

    protected final Context context;
    /**
     * The same list object the list listener fills; ids are stored as decimal strings, one for
     * each file still awaiting details.
     */
    protected final List<String> pendingFileIds;

    public MeetingFileDetailListener(Context context, List<String> pendingFileIds) {
        this.context = context.getApplicationContext();
        this.pendingFileIds = pendingFileIds;
    }

    @Override
    public void onResponse(MeetingFileDetailWrapper response) {
        ContentValues values = new ContentValues();
        long fileId = response.getFileId();
        List<MeetingFileSlide> slides = response.getSlides();
        for (MeetingFileSlide slide : slides) {
            FileCabinetValues.fillSlideValues(
                    values,
                    fileId,
                    slide.getIndex(),
                    slide.getImageUrl(),
                    slide.getPawnailUrl(),
                    slide.getThumbnailUrl());
            // The single values object is reused, and fillSlideValues clears it before each slide,
            // so rows never mix fields from different slides.
            context.getContentResolver().update(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, values, null, null);
        }
        // Removed as a string so it matches the list listener's entries; a file with no slides is
        // still removed here.
        pendingFileIds.remove(String.valueOf(fileId));
        if (pendingFileIds.isEmpty()) {
            // both file list and detail URIS may have updates with complete slides, file, and all
            context.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
            context.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_DETAIL, null);
        }
    }
}
