/*
 * Exposes the CONTACT table of the sync database as a single content URI that supports only
 * queries. onCreate opens the database once through
 * SyncDatabase.create(...).getReadableDatabase2() and keeps it for every later query. The URI
 * matcher is filled in the static block with one path, so query and getType throw for any other
 * URI. Each cursor from query is registered on CONTENT_URI, so the notifyChange sent by
 * notifyContactsChanged tells its observers to requery. Insert, update and delete always throw.
 */
package com.evvovan.model.syncservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evvovan.model.db.ContactDao;

/**
 * Read-only provider over the user's contacts (table CONTACT) in the sync database; it is also the
 * sync authority for the contacts. Writers change the table through ContactDao and then call
 * notifyContactsChanged. A null projection returns every column in the DAO's order.
 */
public class ContactsContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.evvovan.contacts.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    private static final String PATH_CONTACT_LIST = "contacts";
    public static final String CONTENT_TYPE_CONTACT_LIST = "vnd.android.cursor.dir/vnd.evvovan." + PATH_CONTACT_LIST;
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CONTACT_LIST).build();
    /**
     * The code URI_MATCHER returns for CONTENT_URI; every other URI gets NO_MATCH and falls to the
     * default branch.
     */
    private static final int URI_MATCH_CONTACT_LIST = 1;
    private static final UriMatcher URI_MATCHER;

    private SQLiteDatabase database;

    /**
     * false: the change came from the server, so it does not itself request a sync to the network.
     */
    public static void notifyContactsChanged(Context context) {
        // The null observer excludes no one, so every cursor registered in query is told of the
        // change.
        context.getContentResolver().notifyChange(CONTENT_URI, null, false);
    }

    @Override
    public boolean onCreate() {
        // The database is opened once here and shared by all later queries, so query itself never
        // opens or closes it.
        database = SyncDatabase.create(getContext()).getReadableDatabase2();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;

        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_CONTACT_LIST:
                // The caller's selection, arguments and sort order are passed through unchanged,
                // with no grouping; a null projection gives all columns.
                cursor = database.query(ContactDao.TABLENAME, projection, selection, selectionArgs, null, null, sortOrder);
                // Without this, cursors held by the UI would not react to notifyContactsChanged
                // and would keep showing stale rows.
                cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_CONTACT_LIST:
                return CONTENT_TYPE_CONTACT_LIST;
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
        // Registers only the exact path, so a URI with more segments such as ".../contacts/5" gets
        // NO_MATCH.
        URI_MATCHER.addURI(AUTHORITY, PATH_CONTACT_LIST, URI_MATCH_CONTACT_LIST);
    }
}
