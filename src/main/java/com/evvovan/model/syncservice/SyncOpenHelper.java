package com.evvovan.model.syncservice;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvovan.model.db.DaoMaster;

/**
 * SQLite open helper for the sync database; drops and recreates all tables on upgrade.
 */
public class SyncOpenHelper extends DaoMaster.OpenHelper {

    final SyncDatabase syncDatabase;

    public SyncOpenHelper(SyncDatabase syncDatabase, Context context) {
        // The database file is "evvovan-db"; null selects the default cursor factory.
        super(context, "evvovan-db", null);
        this.syncDatabase = syncDatabase;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i(SyncDatabase.TAG, "Upgrading schema from version " + oldVersion + " to " + newVersion);

        DaoMaster daoMaster = syncDatabase.daoMaster;
        // Any version change drops every table (true means only those that exist) and recreates
        // the schema, so cached rows come back only through later syncs.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
