/*
 * Exposes the participant table, which is owned by the DAO session from MeetingDao, as a read-only
 * ContentProvider. UriMatcher sorts each request into the whole list or a single participant by
 * numeric id, and query sets a matching notification Uri on every cursor it returns. Code that
 * changes participants elsewhere calls the static notify methods so cursors registered on those
 * Uris can reload. Insert, update and delete all throw.
 */
package com.evvovan.meeting.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class ParticipantContentProvider extends ContentProvider {
    private static final String BASE_CONTENT_AUTHORITY = "com.evvovan.meeting.provider";
    /**
     * Every Uri this provider serves is built from this authority, which is also the one the
     * matcher is keyed on.
     */
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + BASE_CONTENT_AUTHORITY);
    private static final String PATH_MEETING_PARTICIPANT = "meeting_participant";
    private static final String PATH_MEETING_PARTICIPANT_LIST = "meeting_participants";
    /**
     * MIME types returned by getType. Single items are served under the list path plus an id, so
     * "meeting_participant" appears only in the item type string.
     */
    public static final String CONTENT_TYPE_MEETING_PARTICIPANT_LIST = "vnd.android.cursor.dir/vnd.evvovan.meeting." + PATH_MEETING_PARTICIPANT_LIST;
    public static final String CONTENT_TYPE_MEETING_PARTICIPANT = "vnd.android.cursor.item/vnd.evvovan.meeting." + PATH_MEETING_PARTICIPANT;
    public static final Uri PARTICIPANTS_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_MEETING_PARTICIPANT_LIST).build();
    private static final int URI_MATCH_MEETING_PARTICIPANT_LIST = 1;
    private static final int URI_MATCH_MEETING_PARTICIPANT = 2;
    private static final UriMatcher URI_MATCHER;

    private MeetingDao meetingDao;
    private SQLiteDatabase database;
    private ParticipantDao participantDao;


    /**
     * Fires a change on the list Uri, which is the notification Uri set on list cursors by query.
     */
    public static void notifyParticipantsChange(Context context) {
        context.getContentResolver().notifyChange(PARTICIPANTS_CONTENT_URI, null);
    }

    /**
     * Fires a change on list Uri + "/" + id; for example, id 7 targets .../meeting_participants/7,
     * the Uri a single-item cursor for 7 observes.
     */
    public static void notifyParticipantChange(Context context, long id) {
        context.getContentResolver().notifyChange(ContentUris.withAppendedId(PARTICIPANTS_CONTENT_URI, id), null);
    }

    @Override
    public boolean onCreate() {
        // Opens the writable database and the participant DAO once; query relies on both fields
        // being set here before any request arrives.
        meetingDao = MeetingDao.get(getContext());
        database = meetingDao.getWritableDatabase();
        participantDao = meetingDao.getDaoSession().getParticipantDao();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;

        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_MEETING_PARTICIPANT_LIST:
                // Passes the caller's projection-free request straight through: all DAO columns,
                // caller selection and sort, and no grouping.
                cursor = database.query(participantDao.getTablename(),
                        participantDao.getAllColumns(), selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), PARTICIPANTS_CONTENT_URI);
                break;
            case URI_MATCH_MEETING_PARTICIPANT: {
                // Because we are querying a single participant defined by the id in the URI,
                // the where clause must be setup accordingly.
                String finalWhere;
                // The id from the Uri is always bound as the first argument, so the id clause
                // comes first in the combined where.
                final String idWhere = ParticipantDao.Properties.Id.columnName + " = ?";

                // Without a caller selection, filter by id alone;
                // otherwise combine the id filter with the caller's selection.
                if (selection == null) {
                    finalWhere = idWhere;
                } else {
                    // Parentheses keep an OR inside the caller's selection from escaping the id
                    // filter.
                    finalWhere = idWhere + " AND (" + selection + ")";
                }

                // Push the participant id on to the selection args.
                String[] finalArgs;

                if (selectionArgs == null) {
                    // For .../meeting_participants/7 with selection "x = ?" and args ["1"], the
                    // result is the id clause AND (x = ?) with args ["7", "1"].
                    finalArgs = new String[]{uri.getLastPathSegment()};
                } else {
                    finalArgs = new String[selectionArgs.length + 1];
                    finalArgs[0] = uri.getLastPathSegment();
                    System.arraycopy(selectionArgs, 0, finalArgs, 1, selectionArgs.length);
                }

                cursor = database.query(participantDao.getTablename(),
                        participantDao.getAllColumns(), finalWhere, finalArgs, null, null, sortOrder);
                // The cursor watches the item Uri itself, so notifyParticipantChange for the same
                // id reaches it.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                break;
            }
            default: {
                // Uris that match neither pattern, including a non-numeric id segment, end up
                // here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // Reports the directory type for the list Uri and the item type for a numeric id Uri; any
        // other Uri throws, the same as in query.
        final int matched = URI_MATCHER.match(uri);
        String contentType;

        switch (matched) {
            case URI_MATCH_MEETING_PARTICIPANT_LIST:
                contentType = CONTENT_TYPE_MEETING_PARTICIPANT_LIST;
                break;
            case URI_MATCH_MEETING_PARTICIPANT:
                contentType = CONTENT_TYPE_MEETING_PARTICIPANT;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return contentType;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Writes are not accepted through this provider; callers that change data must use the DAO
        // and then call the notify methods.
        throw new UnsupportedOperationException("Insert is not supported.");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update is not supported.");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete is not supported.");
    }

    static {
        // NO_MATCH as the root code makes match() return -1 for unknown Uris, which sends them to
        // the throwing default branches.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(BASE_CONTENT_AUTHORITY, PATH_MEETING_PARTICIPANT_LIST, URI_MATCH_MEETING_PARTICIPANT_LIST);
        // "#" matches only a numeric last segment, which query later reads back with
        // getLastPathSegment as the id argument.
        URI_MATCHER.addURI(BASE_CONTENT_AUTHORITY, PATH_MEETING_PARTICIPANT_LIST + "/#", URI_MATCH_MEETING_PARTICIPANT);
    }
}
