/*
 * Holds one process-wide handle to the meeting SQLite database and hands out DAO objects from a
 * single lazily built session. get creates the singleton on first call, getDaoSession builds the
 * DaoMaster, which opens a writable database through the helper, and every DAO getter goes through
 * that session. invalidate drops the session, master and database so the next access reopens them,
 * and deleteAll empties the four tables in one transaction.
 */
package com.evvovan.meeting.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class MeetingDao {
    private static final String Tag = MeetingDao.class.getSimpleName();
    private final String dbName;
    private final Context context;
    private static final String DATABASE_NAME = "evvovan-meeting-db";
    private final SQLiteDatabase.CursorFactory cursorFactory;
    DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;

    public static final String DEFAULT_COLLATE_STRING = "COLLATE NOCASE ASC";
    public static final String WILDCARD = "%";

    private static MeetingDao instance;

    private DatabaseOpenHelper openHelper;

    /**
     * Only the first context passed is kept; later calls return the existing instance whatever
     * their argument.
     */
    public static MeetingDao get(Context context) {
        if (instance == null) {
            instance = new MeetingDao(context, DATABASE_NAME, null);
        }
        return instance;
    }

    private MeetingDao(Context context, String dbName,
            SQLiteDatabase.CursorFactory cursorFactory) {
        this.context = context;
        this.dbName = dbName;
        this.cursorFactory = cursorFactory;
    }

    private DatabaseOpenHelper getOpenHelper() {
        if (openHelper == null) {
            openHelper = new DatabaseOpenHelper(context, dbName, cursorFactory);
        }
        return openHelper;
    }

    public void invalidate() {
        daoSession = null;
        daoMaster = null;

        if (database != null) {
            database.close();
        }

        database = null;
    }

    public SQLiteDatabase getWritableDatabase() {
        // A read-only handle is discarded and replaced, and invalidate also clears the session and
        // master so they are rebuilt on the new database.
        if (database == null || database.isReadOnly()) {
            invalidate();
            database = getOpenHelper().getWritableDatabase();
        }
        return database;
    }

    public DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            daoMaster = new DaoMaster(getWritableDatabase());
        }
        return daoMaster;
    }

    public DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    public ParticipantDao getParticipantDao() {
        return getDaoSession().getParticipantDao();
    }

    public ChatMessageDao getChatDao() {
        return getDaoSession().getChatMessageDao();
    }

    public PhoneNumberDao getPhoneDao() {
        return getDaoSession().getPhoneNumberDao();
    }

    public WebcamDao getWebcamDao() {
        return getDaoSession().getWebcamDao();
    }

    public void deleteAll() {
        // runInTx wraps the four deletes in one transaction, so if one throws none of the tables
        // are emptied.
        getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {
                getParticipantDao().deleteAll();
                getWebcamDao().deleteAll();
                getChatDao().deleteAll();
                getPhoneDao().deleteAll();
            }
        });
    }

    public class DatabaseOpenHelper extends DaoMaster.OpenHelper {

        public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Any schema version change drops and recreates every table, discarding stored rows
            // instead of migrating them.
            DaoMaster.dropAllTables(db, true);
            DaoMaster.createAllTables(db, true);

        }
    }

}
