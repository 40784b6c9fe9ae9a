package com.evvovan.meeting.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Read-only provider over the meeting's chat messages. Only query and getType are supported;
 * insert, update and delete always throw. ChatManager writes the table through the DAO and then
 * calls notifyChatMessageChanged; the chat screens watch CHAT_CONTENT_URI for changes.
 */
public class ChatContentProvider extends ContentProvider {
    private static final String BASE_CONTENT_AUTHORITY = "com.evvovan.chat.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + BASE_CONTENT_AUTHORITY);
    private static final String PATH_CHAT_LIST = "meeting_chat_messages";
    public static final String CONTENT_TYPE_CHAT_LIST = "vnd.android.cursor.dir/vnd.evvovan.meeting." + PATH_CHAT_LIST;
    public static final Uri CHAT_CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CHAT_LIST).build();
    private static final int URI_MATCH_CHAT_LIST = 1;
    private static final UriMatcher URI_MATCHER;

    private SQLiteDatabase database;
    private ChatMessageDao chatMessageDao;

    public static void notifyChatMessageChanged(Context context) {
        context.getContentResolver().notifyChange(CHAT_CONTENT_URI, null);
    }

    @Override
    public boolean onCreate() {
        MeetingDao meetingDao = MeetingDao.get(getContext());
        database = meetingDao.getWritableDatabase();
        chatMessageDao = meetingDao.getDaoSession().getChatMessageDao();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;

        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_CHAT_LIST:
                // Rows always come back in the DAO's column order, so readEntity can map them.
                cursor = database.query(chatMessageDao.getTablename(),
                        chatMessageDao.getAllColumns(), selection, selectionArgs, null, null, sortOrder);
                cursor.setNotificationUri(getContext().getContentResolver(), CHAT_CONTENT_URI);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_CHAT_LIST:
                return CONTENT_TYPE_CHAT_LIST;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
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
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(BASE_CONTENT_AUTHORITY, PATH_CHAT_LIST, URI_MATCH_CHAT_LIST);
    }
}
