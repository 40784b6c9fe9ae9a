/*
 * Keeps an in-memory cabinet of meeting files, their slides and the file currently being
 * presented, and exposes it through content URIs under one authority. Callers add files through
 * insert on the list or youtube URI, add slides one at a time and set the presenting file through
 * update, and read rows back through query as MatrixCursors whose column order matches the
 * CURSOR_* index constants. The file list, the slide map and the presenting state live only in
 * instance fields and are changed inside synchronized blocks on one lock object. Each insert,
 * presenting change and rename re-sorts the list so the presented file, when stored, comes first,
 * and a delete with the all-selection wipes everything.
 */
package com.evvovan.meeting.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.model.MeetingFile;
import com.evvovan.model.MeetingFileSlide;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import obfuscated.AndroidLogger;
import com.google.common.primitives.Longs;

public class FileCabinetContentProvider extends ContentProvider {
    /**
     * Authority shared by every content URI below and by the matcher patterns in the static block.
     */
    private static final String SYNC_AUTHORITY = "com.evvovan.files.provider";

    private static final String TAG = AndroidLogger.getTag(FileCabinetContentProvider.class);

    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + SYNC_AUTHORITY);

    private static final int URI_MATCH_FILE_LIST = 1;
    private static final int URI_MATCH_FILE_DETAIL = 2;
    private static final int URI_MATCH_FILE_PRESENTING = 3;
    private static final int URI_MATCH_FILE_YOUTUBE = 4;
    private static final int URI_MATCH_FILE_TOTAL_SIZE = 5;

    private static final String PATH_FILE_LIST = "files_list";
    private static final String PATH_FILE_DETAIL = "file_detail";
    private static final String PATH_FILE_PRESENTING = "file_presenting";
    private static final String PATH_FILE_YOUTUBE = "youtube";
    private static final String PATH_FILE_TOTAL_SIZE = "total_size";
    private static final String PATH_FILE_NAME_UPDATE = "name_update";

    private static final String CONTENT_TYPE_FILE_LIST = "vnd.android.cursor.dir/vnd.evvovan." + PATH_FILE_LIST;
    private static final String CONTENT_TYPE_FILE_DETAIL = "vnd.android.cursor.item/vnd.evvovan." + PATH_FILE_DETAIL;
    private static final String CONTENT_TYPE_FILE_PRESENTING = "vnd.android.cursor.item/vnd.evvovan." + PATH_FILE_PRESENTING;
    private static final String CONTENT_TYPE_FILE_YOUTUBE = "vnd.android.cursor.item/vnd.evvovan." + PATH_FILE_YOUTUBE;
    private static final String CONTENT_TYPE_FILE_TOTAL_SIZE = "vnd.android.cursor.item/vnd.evvovan." + PATH_FILE_TOTAL_SIZE;

    public static final Uri CONTENT_URI_FILE_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_LIST).build();
    public static final Uri CONTENT_URI_FILE_DETAIL = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_DETAIL).build();
    public static final Uri CONTENT_URI_FILE_PRESENTING = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_PRESENTING).build();
    public static final Uri CONTENT_URI_FILE_YOUTUBE = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_YOUTUBE).build();
    public static final Uri CONTENT_URI_FILE_TOTAL_SIZE = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_TOTAL_SIZE).build();
    public static final Uri CONTENT_URI_FILE_NAME_UPDATE = BASE_CONTENT_URI.buildUpon().appendPath(PATH_FILE_NAME_UPDATE).build();

    public static final int SIZE_UNKNOWN = -1;
    /**
     * Selection value that makes delete clear all files, slides and presenting state; any other
     * selection leaves everything untouched.
     */
    public static final String SELECTION_DELETE_ALL = "*";

    public static final String CV_KEY_ID = "_id";
    public static final String CV_KEY_FILE_NAME = "fileName";
    public static final String CV_KEY_FILE_TYPE = "fileType";
    public static final String CV_KEY_FILE_URL = "fileUrl";
    public static final String CV_KEY_PREVIEW_URL = "previewUrl";
    public static final String CV_KEY_STATUS = "status";
    public static final String CV_KEY_CREATED_AT_TEXT = "createdAt";
    public static final String CV_KEY_CREATED_AT_MILLIS = "createdAtMillis";
    public static final String CV_KEY_IS_PRESENTING = "isPresenting";
    public static final String CV_KEY_SLIDE_NUMBER = "slide";
    public static final String CV_KEY_DVR_REC_ID = "dvrRecId";
    public static final String CV_KEY_DVR_PRETTY_NAME = "dvrPrettyName";
    public static final String CV_KEY_FILE_SIZE = "fileSize";
    public static final String CV_KEY_IS_YOUTUBE_VIDEO = "isYoutubeVideo";
    public static final String CV_KEY_META_DATA_URL = "metaDataUrl";

    public static final String CV_KEY_DETAIL_INDEX = "index";
    public static final String CV_KEY_DETAIL_IMAGE = "image";
    public static final String CV_KEY_DETAIL_PAWNAIL = "pawnail";
    public static final String CV_KEY_DETAIL_THUMBNAIL = "thumbnail";

    /**
     * Column holding a file's slide list as marshalled Parcel bytes; it is only produced by query
     * and never read from ContentValues, so it stays private.
     */
    private static final String CV_KEY_SLIDES_BLOB = "slidesBlob";

    private static final String[] CURSOR_COLUMNS_PRESENTING = new String[]{
            CV_KEY_ID,
            CV_KEY_SLIDE_NUMBER
    };

    private static final String[] CURSOR_COLUMNS_TOTAL_SIZE = new String[]{
            CV_KEY_FILE_SIZE
    };

    /**
     * Column order here is fixed by the add order in addRowToCursor and by the CURSOR_FILE_*
     * indexes below; changing one means changing all three.
     */
    public static final String[] CURSOR_COLUMNS_LIST = {
            CV_KEY_ID,
            CV_KEY_FILE_NAME,
            CV_KEY_FILE_TYPE,
            CV_KEY_FILE_URL,
            CV_KEY_PREVIEW_URL,
            CV_KEY_SLIDES_BLOB,
            CV_KEY_STATUS,
            CV_KEY_CREATED_AT_TEXT,
            CV_KEY_CREATED_AT_MILLIS,
            CV_KEY_IS_YOUTUBE_VIDEO,
            CV_KEY_META_DATA_URL,
            CV_KEY_FILE_SIZE
    };
    /**
     * Detail rows use the same columns as list rows, so the CURSOR_FILE_* indexes apply to both
     * cursors.
     */
    private static final String[] CURSOR_COLUMNS_DETAIL = CURSOR_COLUMNS_LIST;

    /**
     * Positions into CURSOR_COLUMNS_LIST; for example CURSOR_FILE_SLIDES_BLOB = 5 reads the
     * slidesBlob column.
     */
    public static final int CURSOR_FILE_ID = 0;
    public static final int CURSOR_FILE_NAME = 1;
    public static final int CURSOR_FILE_TYPE = 2;
    public static final int CURSOR_FILE_FULL_URL = 3;
    public static final int CURSOR_FILE_PREVIEW_URL = 4;
    public static final int CURSOR_FILE_SLIDES_BLOB = 5;
    public static final int CURSOR_FILE_STATUS = 6;
    public static final int CURSOR_FILE_CREATED_AT = 7;
    public static final int CURSOR_FILE_CREATED_AT_MILLIS = 8;
    public static final int CURSOR_FILE_IS_YOUTUBE_VIDEO = 9;
    public static final int CURSOR_FILE_METADATA_URL = 10;
    public static final int CURSOR_FILE_SIZE = 11;

    /**
     * Positions into CURSOR_COLUMNS_PRESENTING.
     */
    public static final int CURSOR_PRESENTING_ID = 0;
    public static final int CURSOR_PRESENTING_SLIDE_NUMBER = 1;

    private static final UriMatcher URI_MATCHER;

    /**
     * Provider calls can arrive on different binder threads, so access to the three state fields
     * below is wrapped in synchronized blocks on this object.
     */
    private final Object LOCK = new Object();
    /**
     * Kept in natural order with the presenting file, if any, moved to the front by
     * sortMeetingFilesPresenting.
     */
    private final List<MeetingFile> allMeetingFiles = Lists.newArrayList();
    /**
     * Slides per file id, in the order they were appended; a file with no entry yields an empty
     * slides blob in query.
     */
    private final Map<Long, List<MeetingFileSlide>> allSlides = Maps.newHashMap();
    /**
     * Null when nothing is being presented; set or cleared by update on the list URI and cleared
     * by delete-all.
     */
    private PresentingState presentingInfo = null;

    @Override
    public boolean onCreate() {
        // No setup is needed, since all state lives in the instance fields initialised with the
        // object.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        MatrixCursor result;
        final boolean logging = FileCabinet.isLoggable();
        if (logging) {
            Log.i(TAG, "query uri=" + uri + ", selection=" + selection);
        }
        // URIs are compared with equals, so a URI with an extra path segment or a query string
        // falls through to the final else and throws.
        if (CONTENT_URI_FILE_LIST.equals(uri)) {
            result = new MatrixCursor(CURSOR_COLUMNS_LIST);
            // Lets observers of the list URI be notified through the content resolver.
            result.setNotificationUri(getContext().getContentResolver(), uri);
            // The selection is a plain substring filter, not SQL; lowercasing it once makes the
            // match below case-insensitive, so "PDF" matches a file whose type is "pdf" or whose
            // name contains "pdf".
            final String selectionLow = TextUtils.isEmpty(selection) ? null : selection.toLowerCase();
            synchronized (LOCK) {
                for (final MeetingFile meetingFile : allMeetingFiles) {
                    boolean isOkToAdd = true;
                    final String fn = meetingFile.getFileName();
                    final String ft = meetingFile.getFileType();
                    if (selectionLow != null) {
                        // Name and type are both dereferenced here, so every stored file needs
                        // both set whenever a filter is given.
                        isOkToAdd = fn.toLowerCase().contains(selectionLow) || ft.toLowerCase().contains(selectionLow);
                        if (logging) {
                            Log.i(TAG, "query uri=" + uri + ", selection=" + selection + ", isOkToAdd=" + isOkToAdd + ", fn=" + fn + ", ft=" + ft);
                        }
                    }
                    if (isOkToAdd) {
                        final long oId = meetingFile.getId();
                        // An empty array rather than null when the file has no slides, so the blob
                        // column always holds a byte array.
                        byte[] slidesBytes = new byte[0];
                        List<MeetingFileSlide> s = allSlides.get(oId);
                        if (s != null) {
                            // Slides are flattened with writeTypedList and marshalled to bytes; a
                            // reader has to unmarshall them into a Parcel and call readTypedList
                            // to get the list back. The parcel is recycled once its bytes are
                            // taken.
                            Parcel p = Parcel.obtain();
                            p.writeTypedList(s);
                            slidesBytes = p.marshall();
                            p.recycle();
                        }
                        addRowToCursor(result, meetingFile, slidesBytes);
                    }
                }
            }
        } else if (CONTENT_URI_FILE_DETAIL.equals(uri)) {
            result = new MatrixCursor(CURSOR_COLUMNS_DETAIL);
            result.setNotificationUri(getContext().getContentResolver(), uri);
            // For the detail URI the selection carries the file id as decimal text; empty or
            // non-numeric text makes Longs.tryParse return null and leaves the cursor empty.
            if (!TextUtils.isEmpty(selection)) {
                final Long oId = Longs.tryParse(selection);
                if (oId != null) {
                    synchronized (LOCK) {
                        for (final MeetingFile meetingFile : allMeetingFiles) {
                            // oId is unboxed here, so ids compare by value; break stops at the
                            // first match, giving at most one row.
                            if (oId == meetingFile.getId()) {
                                byte[] slidesBytes = new byte[0];
                                List<MeetingFileSlide> s = allSlides.get(oId);
                                if (s != null) {
                                    Parcel p = Parcel.obtain();
                                    p.writeTypedList(s);
                                    slidesBytes = p.marshall();
                                    p.recycle();
                                }
                                addRowToCursor(result, meetingFile, slidesBytes);
                                break;
                            }
                        }
                    }
                }
            }
        } else if (CONTENT_URI_FILE_PRESENTING.equals(uri)) {
            if (logging) {
                Log.i(TAG, "query file presenting; presentingInfo=" + presentingInfo);
            }
            // Zero rows when nothing is presented, otherwise one row of file id and slide number.
            result = new MatrixCursor(CURSOR_COLUMNS_PRESENTING);
            synchronized (LOCK) {
                if (presentingInfo != null) {
                    result.newRow()
                            .add(presentingInfo.fileId)
                            .add(presentingInfo.slideNumber);
                }
            }
        } else if (CONTENT_URI_FILE_TOTAL_SIZE.equals(uri)) {
            if (logging) {
                Log.i(TAG, "query file total_size");
            }
            // Sums getFileSize over all stored files in bytes and always returns exactly one row;
            // files of 1000 and 2500 bytes give 3500, and an empty cabinet gives 0.
            long currentLocalFileCabinetSizeBytes = 0L;
            synchronized (LOCK) {
                for (final MeetingFile meetingFile : allMeetingFiles) {
                    // bytes
                    currentLocalFileCabinetSizeBytes += meetingFile.getFileSize();
                }
            }
            if (logging) {
                Log.i(TAG, "query file currentLocalFileCabinetSizeBytes=" + currentLocalFileCabinetSizeBytes);
            }
            result = new MatrixCursor(CURSOR_COLUMNS_TOTAL_SIZE);
            result.newRow().add(currentLocalFileCabinetSizeBytes);
        } else {
            // The youtube and name_update URIs are write-only here and reach this branch.
            throw new UnsupportedOperationException("query: unsupported uri=" + uri);
        }
        return result;
    }

    @Override
    public String getType(Uri uri) {
        if (FileCabinet.isLoggable()) {
            Log.i(TAG, "getType");
        }
        String result = null;
        // Matching on the path lets the list URI report a dir type and the single-row URIs report
        // item types.
        switch (URI_MATCHER.match(uri)) {
        case URI_MATCH_FILE_LIST:
            result = CONTENT_TYPE_FILE_LIST;
            break;
        case URI_MATCH_FILE_DETAIL:
            result = CONTENT_TYPE_FILE_DETAIL;
            break;
        case URI_MATCH_FILE_PRESENTING:
            result = CONTENT_TYPE_FILE_PRESENTING;
            break;
        case URI_MATCH_FILE_YOUTUBE:
            result = CONTENT_TYPE_FILE_YOUTUBE;
            break;
        case URI_MATCH_FILE_TOTAL_SIZE:
            result = CONTENT_TYPE_FILE_TOTAL_SIZE;
            break;
        default:
            throw new UnsupportedOperationException("getType: unsupported uri: " + uri);
        }
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues cv) {
        if (FileCabinet.isLoggable()) {
            Log.i(TAG, "insert uri=" + uri + ", cv=" + cv);
        }
        // Both URIs build the file from the same ContentValues; the flag decides whether the
        // metadata URL or the size and status are read.
        if (CONTENT_URI_FILE_LIST.equals(uri)) {
            createMeetingFileFromContentValues(cv, false);
        } else if (CONTENT_URI_FILE_YOUTUBE.equals(uri)) {
            createMeetingFileFromContentValues(cv, true);
        } else {
            throw new UnsupportedOperationException("insert: unsupported uri=" + uri);
        }
        // The given URI is returned unchanged, even when no _id was supplied or the file was a
        // duplicate and nothing was added.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (FileCabinet.isLoggable()) {
            Log.i(TAG, "delete uri=" + uri + ", selection=" + selection);
        }
        // The URI is not checked, only the selection; any other selection removes nothing, and 1
        // is returned in either case.
        if (SELECTION_DELETE_ALL.equals(selection)) {
            Log.w(TAG, "delete: erasing all local FileCabinet data");
            synchronized (LOCK) {
                allMeetingFiles.clear();
                allSlides.clear();
                presentingInfo = null;
            }
        }
        return 1;
    }

    @Override
    public int update(Uri uri, ContentValues cv, String selection, String[] selectionArgs) {
        int result = 0;
        final boolean logging = FileCabinet.isLoggable();
        if (logging) {
            Log.i(TAG, "update uri=" + uri + ", cv=" + cv);
        }
        if (CONTENT_URI_FILE_LIST.equals(uri)) {
            // A list update acts only when isPresenting is supplied; otherwise result stays 0.
            final Boolean isPresenting = cv.getAsBoolean(CV_KEY_IS_PRESENTING);
            if (isPresenting != null) {
                final Long oId = cv.getAsLong(CV_KEY_ID);
                final Integer slideNumberRaw = cv.getAsInteger(CV_KEY_SLIDE_NUMBER);
                // A missing slide number defaults to 0.
                final int slideNumber = slideNumberRaw != null ? slideNumberRaw : 0;
                synchronized (LOCK) {
                    // isPresenting true with an id sets the presenting file, while false, or true
                    // without an id, clears it; for example {isPresenting=true, _id=7, slide=3}
                    // gives PresentingState(7, 3).
                    if (isPresenting && oId != null) {
                        presentingInfo = new PresentingState(oId, slideNumber);
                    } else {
                        presentingInfo = null;
                    }
                }
                // Called after the lock is released; sortMeetingFilesPresenting takes the lock
                // itself.
                sortMeetingFilesPresenting();
                result = 1;
            }
        } else if (CONTENT_URI_FILE_DETAIL.equals(uri)) {
            final Long oIdRaw = cv.getAsLong(CV_KEY_ID);
            final Integer indexRaw = cv.getAsInteger(CV_KEY_DETAIL_INDEX);
            // Both id and index are required; without either, nothing changes and 0 is returned.
            if (oIdRaw != null && indexRaw != null) {
                final int index = indexRaw;
                synchronized (LOCK) {
                    List<MeetingFileSlide> s = allSlides.get(oIdRaw);
                    if (s == null) {
                        s = Lists.newArrayList();
                    }
                    // A slide is appended only when the stored list is shorter than index, so an
                    // index of 0 is never stored; with 2 slides stored, index 3 is added, index 2
                    // is skipped, and index 5 is added as the third element.
                    if (s.size() >= index) {
                        if (logging) {
                            Log.i(TAG, "update skip dupe slide: oId=" + oIdRaw + ", s.size=" + s.size()+ " > index=" + index);
                        }
                    } else {
                        final String i = cv.getAsString(CV_KEY_DETAIL_IMAGE);
                        final String p = cv.getAsString(CV_KEY_DETAIL_PAWNAIL);
                        final String t = cv.getAsString(CV_KEY_DETAIL_THUMBNAIL);
                        final MeetingFileSlide mfs = new MeetingFileSlide(index, i, p, t);
                        s.add(mfs);
                    }
                    // The put is needed for a newly created list and re-stores an existing one;
                    // slides can be stored for an id that has no file in allMeetingFiles, and
                    // result is 1 even when the slide was skipped.
                    allSlides.put(oIdRaw, s);
                    result = 1;
                }
            }
        } else if (CONTENT_URI_FILE_NAME_UPDATE.equals(uri)) {
            if (logging) {
                Log.i(TAG, "update dvr-prettyname cv=" + cv);
            }
            // nameRecId is matched against stored file names exactly and case-sensitively, and
            // only the first match is renamed.
            final String nameRecId = cv.getAsString(CV_KEY_DVR_REC_ID);
            final String namePretty = cv.getAsString(CV_KEY_DVR_PRETTY_NAME);
            if (!TextUtils.isEmpty(nameRecId) && !TextUtils.isEmpty(namePretty)) {
                synchronized (LOCK) {
                    for (final MeetingFile meetingFile : allMeetingFiles) {
                        if (meetingFile.getFileName().equals(nameRecId)) {
                            if (logging) {
                                Log.i(TAG, "update dvr-prettyname nameRecId=" + nameRecId + ", namePretty=" + namePretty + ", file=" + meetingFile);
                            }
                            meetingFile.setNameAndType(namePretty);
                            // Re-sorting while LOCK is held is fine because Java monitors are
                            // reentrant, so the nested synchronized block does not block.
                            sortMeetingFilesPresenting();
                            break;
                        }
                    }
                }
                // 1 is returned whenever both values are non-empty, whether or not a file matched.
                result = 1;
            }
        } else {
            throw new UnsupportedOperationException("update: unsupported uri=" + uri);
        }
        return result;
    }

    /**
     * Sorts by MeetingFile's natural ordering, then moves the file whose id equals
     * presentingInfo.fileId to index 0. If no file has that id, the list stays in natural order.
     */
    private void sortMeetingFilesPresenting() {
        synchronized (LOCK) {
            // Collections.sort is stable, so files that compare equal keep their relative order.
            Collections.sort(allMeetingFiles);
            if (presentingInfo == null) {
                return;
            }
            final long pId = presentingInfo.fileId;
            MeetingFile toReorder = null;
            for (final MeetingFile meetingFile : allMeetingFiles) {
                if (pId == meetingFile.getId()) {
                    toReorder = meetingFile;
                    break;
                }
            }
            if (toReorder != null) {
                // Moving the match to index 0 leaves the other files in their sorted order behind
                // it.
                allMeetingFiles.remove(toReorder);
                allMeetingFiles.add(0, toReorder);
            }
        }
        if (FileCabinet.isLoggable()) {
            Log.i(TAG, "sortMeetingFilesPresenting presentingInfo=" + presentingInfo + ", reordered");
        }
    }

    /**
     * Builds a MeetingFile from the values and adds it unless an equal file is already stored;
     * without an _id nothing happens at all.
     */
    private void createMeetingFileFromContentValues(ContentValues cv, boolean isYouTubeVideo) {
        final Long oId = cv.getAsLong(CV_KEY_ID);
        if (oId != null) {
            final MeetingFile mf = new MeetingFile();
            mf.setId(oId);
            mf.setFileName(cv.getAsString(CV_KEY_FILE_NAME));
            mf.setFileType(cv.getAsString(CV_KEY_FILE_TYPE));
            mf.setPreviewUrl(cv.getAsString(CV_KEY_PREVIEW_URL));
            mf.setCreatedAt(cv.getAsString(CV_KEY_CREATED_AT_TEXT));
            mf.setCreatedAtMillis(cv.getAsLong(CV_KEY_CREATED_AT_MILLIS));
            mf.setFileUrl(cv.getAsString(CV_KEY_FILE_URL));
            mf.setYouTubeVideo(isYouTubeVideo);
            if (isYouTubeVideo) {
                mf.setMetaDataUrl(cv.getAsString(CV_KEY_META_DATA_URL));
            } else {
                mf.setFileSize(cv.getAsInteger(CV_KEY_FILE_SIZE));
                mf.setStatus(cv.getAsString(CV_KEY_STATUS));
            }
            final boolean logging = FileCabinet.isLoggable();
            synchronized (LOCK) {
                // contains relies on MeetingFile.equals; a duplicate is dropped rather than
                // merged, so any newer values it carries are lost.
                if (allMeetingFiles.contains(mf)) {
                    if (logging) {
                        Log.i(TAG, "insert skip dupe meetingFile=" + mf);
                    }
                } else {
                    allMeetingFiles.add(mf);
                    // Sorting after each add keeps the presenting file first and the rest in
                    // natural order.
                    sortMeetingFilesPresenting();
                }
            }
        }
    }

    /**
     * MatrixCursor rows fill columns left to right, so this sequence decides what each
     * CURSOR_FILE_* index reads; slidesBytes lands in column 5.
     */
    private static void addRowToCursor(MatrixCursor mc, MeetingFile meetingFile, byte[] slidesBytes) {
        mc.newRow()
                .add(meetingFile.getId())
                .add(meetingFile.getFileName())
                .add(meetingFile.getFileType())
                .add(meetingFile.getFileUrl())
                .add(meetingFile.getPreviewUrl())
                .add(slidesBytes)
                .add(meetingFile.getStatus())
                .add(meetingFile.getCreatedAt())
                .add(meetingFile.getCreatedAtMillis())
                .add(meetingFile.isYouTubeVideo())
                .add(meetingFile.getMetaDataUrl())
                .add(meetingFile.getFileSize())
        ;
    }

    static {
        // Only these patterns are registered, and only getType uses them. Any other URI makes
        // getType throw.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(SYNC_AUTHORITY, PATH_FILE_LIST, URI_MATCH_FILE_LIST);
        URI_MATCHER.addURI(SYNC_AUTHORITY, PATH_FILE_DETAIL, URI_MATCH_FILE_DETAIL);
        URI_MATCHER.addURI(SYNC_AUTHORITY, PATH_FILE_PRESENTING, URI_MATCH_FILE_PRESENTING);
        URI_MATCHER.addURI(SYNC_AUTHORITY, PATH_FILE_YOUTUBE, URI_MATCH_FILE_YOUTUBE);
        URI_MATCHER.addURI(SYNC_AUTHORITY, PATH_FILE_TOTAL_SIZE, URI_MATCH_FILE_TOTAL_SIZE);
    }

}
