/*
 * Handles the file-list response by inserting a row per file, queuing one detail request per file
 * and, when any MP4 files are present, one meeting-minutes request. The pendingFileIds list is
 * shared with every MeetingFileDetailListener created here: this class refills it and each detail
 * response removes its own id, so the last detail response sends the final change notification.
 * Observers of the file-list URI are also notified at the end of each list response, before any
 * detail arrives.
 */
package com.evvovan.meeting;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.common.collect.Lists;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.model.MeetingFile;
import com.evvovan.model.MeetingFileDetailRequest;
import com.evvovan.model.MeetingFileListWrapper;
import com.evvovan.model.MeetingMinutesRequest;

import java.util.ArrayList;
import java.util.List;

/**
* Result callback for a request to fetch the list of available meeting files.
*
*/
public class MeetingFileListListener implements Response.Listener<MeetingFileListWrapper> {

   protected final Context context;
   protected final MeetingApiContext apiContext;
   protected final RequestQueue requestQueue;
   /**
    * Caller-owned and mutated both here and in the detail listeners; after a response it holds
    * only ids from that response.
    */
   protected final List<String> pendingFileIds;


   public MeetingFileListListener(
           Context context,
           MeetingApiContext apiContext,
           List<String> pendingFileIds, // mutable list for bookkeeping
           RequestQueue requestQueue) { // for making additional requests

       this.context = context.getApplicationContext();
       this.apiContext = apiContext;
       this.pendingFileIds = pendingFileIds;
       this.requestQueue = requestQueue;
   }

   @Override
   public void onResponse(MeetingFileListWrapper response) {
       // Starts the bookkeeping afresh so that only files from this response are awaited.
       pendingFileIds.clear();
       List<MeetingFile> files = response.getMeetingFiles();
       if (files != null) {
           ArrayList<String> dvrRecIds = Lists.newArrayList();
           for (MeetingFile file : files) {
               long fileId = file.getId();
               String fileName = file.getFileName();
               String fileType = file.getFileType();
               // Added before the detail request is queued, so the id is already in the list by
               // the time its response can remove it.
               pendingFileIds.add(String.valueOf(fileId));
               ContentValues values = FileCabinetValues.buildFileValues(
                       fileId,
                       fileName,
                       fileType,
                       file.getFileSize(),
                       file.getFileUrl(),
                       file.getPreviewUrl(),
                       file.getStatus(),
                       file.getCreatedAt(),
                       file.getCreatedAtMillis(),
                       file.getMetaDataUrl(),
                       false);
               context.getContentResolver().insert(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, values);
               MeetingFileDetailRequest detailRequest = new MeetingFileDetailRequest(
                       apiContext,
                       file.getId(),
                       new MeetingFileDetailListener(context, pendingFileIds),
                       FileCabinetValues.errorListener);
               requestQueue.add(detailRequest);
               // Only files whose type is exactly "MP4" (case-sensitive) have their file names
               // collected as dvr ids for the minutes lookup.
               if ("MP4".equals(fileType)) {
                   dvrRecIds.add(fileName);
               }
           }
           if (!dvrRecIds.isEmpty()) {
               String meetingMinutesUrl = buildMeetingMinutesUrl(apiContext);
               if (FileCabinet.isLoggable()) {
                   Log.i("FileListListener", "meetingMinutesUrl=" + meetingMinutesUrl);
               }
               // The minutes listener matches each entry's dvr_index against these names and
               // rewrites the names of matching files.
               MeetingMinutesListener listener = new MeetingMinutesListener(context, dvrRecIds);
               MeetingMinutesRequest request = new MeetingMinutesRequest(
                       requestQueue,
                       apiContext.apiOperator,
                       meetingMinutesUrl,
                       null,
                       listener,
                       FileCabinetValues.errorListener);
               requestQueue.add(request);
           }
       }
       // Runs even when the response has no files, so list observers re-query once per response.
       context.getContentResolver().notifyChange(FileCabinetContentProvider.CONTENT_URI_FILE_LIST, null);
   }

    /**
     * Appends the encoded API path and the realm_id, user_token and r query parameters to baseUrl;
     * r is the current time in milliseconds, so calls made in different milliseconds never produce
     * the same URL.
     */
    protected static String buildMeetingMinutesUrl(MeetingApiContext context) {
        long ms = System.currentTimeMillis();
        Uri uri = Uri.parse(context.baseUrl)
                .buildUpon()
                .appendEncodedPath("api/v1/meeting_minutes/listMeetingMinutes")
                .appendQueryParameter("realm_id", String.valueOf(context.realmId))
                .appendQueryParameter("user_token", context.userToken)
                .appendQueryParameter("r", String.valueOf(ms))
                .build();
        return uri.toString();
    }
}
