/*
 * Static helpers that turn file and slide fields into ContentValues rows for the file-cabinet
 * content provider, plus one shared error listener for the requests that fetch them.
 */
package com.evvovan.meeting;

import android.content.ContentValues;

import com.android.volley.Response;

/**
 * ContentValues for creating/updating files and slides
 *
 */
public class FileCabinetValues {

    /**
     * One shared instance serves as the error callback for every detail and minutes request that
     * MeetingFileListListener queues.
     */
    protected static final Response.ErrorListener errorListener = new ErrorLogListener();

    /**
     * Returns a new object on each call; fileId is stored as "_id", so the file-list insert is
     * keyed by the server's id.
     */
    public static ContentValues buildFileValues(
            long fileId,
            String fileName,
            String fileType,
            long fileSize,
            String fileUrl,
            String previewUrl,
            String status,
            String createdAt,
            long createdAtMillis,
            String metaDataUrl,
            boolean isRdfStatusOk) {

        ContentValues values = new ContentValues();
        values.put("_id", fileId);
        values.put("fileName", fileName);
        values.put("fileType", fileType);
        values.put("fileSize", fileSize);
        values.put("fileUrl", fileUrl);
        values.put("previewUrl", previewUrl);
        values.put("metaDataUrl", metaDataUrl);
        values.put("status", status);
        values.put("createdAt", createdAt);
        values.put("createdAtMillis", createdAtMillis);
        values.put("isYoutubeVideo", isRdfStatusOk);
        return values;
    }

    protected static void fillSlideValues(
            ContentValues slideValues,
            long fileId,
            long index,
            String imageUrl,
            String pawnailUrl,
            String thumbnailUrl
    ) {
        // Callers reuse one object across slides, so clearing first leaves exactly these five keys
        // and nothing from earlier use.
        slideValues.clear();
        slideValues.put("_id", fileId);
        slideValues.put("index", index);
        slideValues.put("image", imageUrl);
        slideValues.put("pawnail", pawnailUrl);
        slideValues.put("thumbnail", thumbnailUrl);
    }

    private FileCabinetValues() {}
}
