/*
 * A CursorLoader that runs a raw SQL join of two tables on a given SQLiteDatabase rather than
 * through a ContentResolver. The constructor builds the query text once and registers a
 * ForceLoadContentObserver on each given Uri. loadInBackground runs the query and also watches the
 * returned cursor, and onReset unregisters the observer.
 */
package obfuscated;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

/**
 * JoinedCursorLoader queries using a join clause
 */
public class JoinedCursorLoader extends CursorLoader {

    String[] selectionArgs;
    SQLiteDatabase database;
    String query;

    /**
     * Shorthand for an inner join with no ORDER BY and descendant notifications turned on.
     */
    public JoinedCursorLoader(Context context, SQLiteDatabase database, String table1, String table2, String table1Column, String table2Column, String whereClause, String[] whereArgs, Uri... urisToObserve) {
        this(context, database, table1, table2, table1Column, table2Column, JoinType.Inner, whereClause, whereArgs, "", true, urisToObserve);
    }

    public JoinedCursorLoader(Context context, SQLiteDatabase database, String table1, String table2, String table1Column, String table2Column, JoinType joinType, String whereClause, String[] whereArgs, String orderBy, boolean notifyForDescendants, Uri... uris) {

        super(context);
        this.selectionArgs = whereArgs;
        this.database = database;
        // With tables t1 and t2 and columns id and tid this gives "Select * FROM t1 a INNER JOIN
        // t2 b ON a.id=b.tid". whereClause and orderBy are appended as written, and only whereArgs
        // are bound, to the ? placeholders.
        this.query = "Select * FROM " + table1 + " a " + joinType.getLabel() + " " + table2
                + " b ON a." + table1Column + "=b." + table2Column;

        if (!TextUtils.isEmpty(whereClause)) {
            this.query += " WHERE " + whereClause;
        }

        if (!TextUtils.isEmpty(orderBy)) {
            this.query += " ORDER BY " + orderBy;
        }

        if (uris != null) {
            for (Uri uri : uris) {
                // contentObserver is already set here, because field initializers run right after
                // super(context) and before the rest of this body.
                final ContentResolver resolver = getContext().getContentResolver();
                resolver.registerContentObserver(uri, notifyForDescendants, contentObserver);
            }
        }
    }

    @Override
    public Cursor loadInBackground() {
        // Get the initial results of the query
        Cursor c = database.rawQuery(query, selectionArgs);

        if (c != null) {
            c.getCount();  // touch the cursor so its rows are loaded now
            // register the content observer
            c.registerContentObserver(contentObserver);
        }

        return c;
    }

    @Override
    protected void onReset() {
        super.onReset();
        getContext().getContentResolver().unregisterContentObserver(contentObserver);
    }

    ForceLoadContentObserver contentObserver = new ForceLoadContentObserver();
}
