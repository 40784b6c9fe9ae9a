// Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts),
// which the Robolectric host lacks. Holds the phone's data rows (a contact's name, e-mail and phone
// rows, each carrying the contact's display name) in a database of its own, and answers queries on
// the Data, Phone and Email URIs and on a contact's photo by their selection and arguments.
// Register it as the host would:
// Robolectric.buildContentProvider(PhoneContactsProvider.class).create(ContactsContract.AUTHORITY).
package com.evvovan.stubs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhoneContactsProvider extends ContentProvider {

    private static final int PHOTO = 3;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);
    /** The kind of data row that each matched URI stands for; null for all of them. */
    private static final String[] KINDS = {null, Phone.CONTENT_ITEM_TYPE, Email.CONTENT_ITEM_TYPE, Photo.CONTENT_ITEM_TYPE};

    static {
        URIS.addURI(ContactsContract.AUTHORITY, "data", 0);
        URIS.addURI(ContactsContract.AUTHORITY, "data/phones", 1);
        URIS.addURI(ContactsContract.AUTHORITY, "data/emails", 2);
        URIS.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
    }

    private SQLiteDatabase db;
    private long lastContactId;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, display_name TEXT, mimetype TEXT,"
                + " data1 TEXT, data2 TEXT, data3 TEXT, data15 BLOB)");
        return true;
    }

    /** A person on the phone: a name row, and an e-mail and a phone row where given. Returns the contact id. */
    public long addPerson(String givenName, String familyName, String email, String phone) {
        long contactId = ++lastContactId;
        String displayName = givenName + " " + familyName;
        addRow(contactId, displayName, StructuredName.CONTENT_ITEM_TYPE, displayName, givenName, familyName);
        if (email != null) {
            addRow(contactId, displayName, Email.CONTENT_ITEM_TYPE, email, null, null);
        }
        if (phone != null) {
            addRow(contactId, displayName, Phone.CONTENT_ITEM_TYPE, phone, null, null);
        }
        return contactId;
    }

    private void addRow(long contactId, String displayName, String kind, String data1, String data2, String data3) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.CONTACT_ID, contactId);
        row.put(ContactsContract.Data.DISPLAY_NAME, displayName);
        row.put(ContactsContract.Data.MIMETYPE, kind);
        row.put(ContactsContract.Data.DATA1, data1);
        row.put(ContactsContract.Data.DATA2, data2);
        row.put(ContactsContract.Data.DATA3, data3);
        db.insert("data", null, row);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URIS.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The URI's own conditions (the kind of row, the photo's contact), then the caller's.
        List<String> where = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (KINDS[match] != null) {
            where.add(ContactsContract.Data.MIMETYPE + " = ?");
            args.add(KINDS[match]);
        }
        if (match == PHOTO) {
            where.add(ContactsContract.Data.CONTACT_ID + " = ?");
            args.add(uri.getPathSegments().get(1));
        }
        if (selection != null) {
            where.add("(" + selection + ")");
            args.addAll(Arrays.asList(selectionArgs == null ? new String[0] : selectionArgs));
        }
        return db.query("data", projection, where.isEmpty() ? null : String.join(" AND ", where),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    // The app only reads the phone's contacts.

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
