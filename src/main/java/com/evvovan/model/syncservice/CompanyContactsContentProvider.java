/*
 * Opens the sync database once in onCreate and answers queries on a single list URI against the
 * company contact table. The UriMatcher built in the static block maps that URI to one code. query
 * and getType switch on that code and throw for any other URI, and insert, update and delete throw
 * for every call.
 */
package com.evvovan.model.syncservice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.evvovan.model.db.CompanyContactDao;

/**
 * Read-only provider over the company directory (table COMPANY_CONTACT) in the sync database; it
 * is also the sync authority for the directory. The projection is passed through as given, so
 * expressions such as "count(*) AS count" work; a null projection returns every column.
 */
public class CompanyContactsContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.evvovan.companycontacts.provider";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + AUTHORITY);
    private static final String PATH_COMPANY_CONTACT_LIST = "company_contacts";
    public static final String CONTENT_TYPE_COMPANY_CONTACT_LIST = "vnd.android.cursor.dir/vnd.evvovan." + PATH_COMPANY_CONTACT_LIST;
    public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_COMPANY_CONTACT_LIST).build();
    private static final int URI_MATCH_COMPANY_CONTACT_LIST = 1;
    private static final UriMatcher URI_MATCHER;

    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // The readable handle is kept for the provider's lifetime and reused by every query.
        database = SyncDatabase.create(getContext()).getReadableDatabase2();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;

        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_COMPANY_CONTACT_LIST:
                // No group-by or having clause; selection and selectionArgs go to SQLite
                // unchanged, with each ? placeholder in selection bound from selectionArgs.
                cursor = database.query(CompanyContactDao.TABLENAME, projection, selection, selectionArgs, null, null, sortOrder);
                // Registering the cursor on CONTENT_URI means a notifyChange on that URI tells the
                // cursor's observers that the data has changed.
                cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
                break;
            default:
                // A URI with an extra segment, such as .../company_contacts/5, does not match and
                // lands here.
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case URI_MATCH_COMPANY_CONTACT_LIST:
                return CONTENT_TYPE_COMPANY_CONTACT_LIST;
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
        // Static initializers run in textual order, so this block runs after AUTHORITY and the
        // path are set; UriMatcher.NO_MATCH is what match returns for any URI not added.
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        URI_MATCHER.addURI(AUTHORITY, PATH_COMPANY_CONTACT_LIST, URI_MATCH_COMPANY_CONTACT_LIST);
    }
}
