package com.evvovan.model.syncservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvovan.R;
import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.db.DaoMaster;
import com.evvovan.model.db.DaoSession;
import com.evvovan.model.db.SuggestedRoomDao;

import de.greenrobot.dao.AbstractDao;

import obfuscated.Preconditions;

/**
 * Database access used by the sync adapters.  Each instance keeps its own open helper,
 * database and DAO session.
 */
public class SyncDatabase {

    /**
     * SyncOpenHelper also uses this tag in its upgrade log.
     */
    static final String TAG = SyncDatabase.class.getSimpleName();
    static final String LOG_TAG = SyncDatabase.class.getSimpleName();

    private Context context;

    private SyncOpenHelper openHelper;
    private SQLiteDatabase database;
    /**
     * Package-private so that SyncOpenHelper can reach it.
     */
    DaoMaster daoMaster;
    private DaoSession daoSession;

    public static SyncDatabase create(Context context) {
        return new SyncDatabase(context);
    }

    /**
     * context must not be null; the helper and the database open lazily on first use.
     */
    private SyncDatabase(Context context) {
        Preconditions.checkNotNull(context, "context");
        this.context = context;
    }

    public SyncOpenHelper getOpenHelper() {
        if (openHelper == null) {
            openHelper = new SyncOpenHelper(this, context);
        }
        return openHelper;
    }

    /**
     * The session and master are dropped along with the database they hold. The next getDaoSession
     * needs a getReadableDatabase2 or getWritableDatabase2 call first.
     */
    public void close() {
        daoSession = null;
        daoMaster = null;
        if (database != null) database.close();
        database = null;
    }

    public SQLiteDatabase getReadableDatabase2() {
        // An open handle, read-only or writable, serves reads; switching to a writable handle closes
        // the current one and rebuilds the session and master.
        if (database == null) {
            close();
            database = getOpenHelper().getReadableDatabase();
        }
        return database;
    }

    public SQLiteDatabase getWritableDatabase2() {
        if (database == null || database.isReadOnly()) {
            close();
            database = getOpenHelper().getWritableDatabase();
        }
        return database;
    }

    public DaoMaster getDaoMaster2() {
        if (daoMaster == null) {
            if (database != null) {
                daoMaster = new DaoMaster(database);
            } else {
                // Thrown when neither database getter has run since creation or since the last
                // close().
                throw new IllegalStateException("Database needs to be set before calling getDaoMaster(). Missing call to getReadableDatabase() or getWritableDatabase()");
            }
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster2().newSession();
        }
        return daoSession;
    }

    public void deleteAllUserData() {
        getWritableDatabase2(); // Open the DB if needed.
        // The three tables are cleared in one transaction. An exception is caught outside it, so
        // runInTx rolls back the deletes that finished.
        try {
            getDaoSession().runInTx(new Runnable() {
                public void run() {
                    getSuggestedRoomDao2().deleteAll();
                    getCompanyContactDao2().deleteAll();
                    getContactDao2().deleteAll();
                }
            });
        } catch (Exception e) {
            Log.d(LOG_TAG, "Delete user data did not finish successfully: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public ContactDao getContactDao2() {
        return getDaoSession().getContactDao();
    }

    public CompanyContactDao getCompanyContactDao2() {
        return getDaoSession().getCompanyContactDao();
    }

    public SuggestedRoomDao getSuggestedRoomDao2() {
        return getDaoSession().getSuggestedRoomDao();
    }

    /**
     * Fills the resource format with the first-name column, the last-name column and a
     * case-insensitive ascending collation, in that order.
     */
    public String buildOrderByNameClause(String firstNameColumn, String lastNameColumn) {
        return String.format(
                context.getString(R.string.system_sql_order_by_name_format),
                firstNameColumn, lastNameColumn, "COLLATE NOCASE ASC");
    }

    /** Deletes every row and inserts the given ones in one transaction, so a failed insert keeps the old rows. */
    static <T> void replaceAll(AbstractDao<T, ?> dao, T[] rows) {
        dao.getDatabase().beginTransaction();
        try {
            dao.deleteAll();
            dao.insertOrReplaceInTx(rows);
            dao.getDatabase().setTransactionSuccessful();
        } finally {
            dao.getDatabase().endTransaction();
        }
    }
}
