/*
 * Downloads the signed-in user's suggested rooms during a background sync and replaces the locally
 * cached copy. Dagger builds it with the application context and then fills loginManager and
 * requestQueue before use. onPerformSync reads the current authentication and sends a Volley
 * request, then blocks on that request's future. It replaces the table contents in one transaction
 * and notifies observers of the suggested-room content URI. Errors other than interruption are
 * logged and counted as IO exceptions.
 */
package com.evvovan.model.syncservice;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.SuggestedRoomsRequest;
import com.evvovan.model.db.DaoMaster;
import com.evvovan.model.db.SuggestedRoom;
import com.evvovan.model.db.SuggestedRoomDao;
import com.evvovan.net.api.StagedApiOperator;

import javax.inject.Inject;

public class SuggestedRoomsSyncAdapter extends AbstractThreadedSyncAdapter {

    static private final String TAG = SuggestedRoomsSyncAdapter.class.getSimpleName();

    private ContentResolver contentResolver;

    @Inject
    protected LoginManager loginManager;

    @Inject
    @ComponentScope
    protected RequestQueue requestQueue;

    private SyncDatabase syncDatabase;

    @Inject
    public SuggestedRoomsSyncAdapter(@ApplicationScope Context context) {
        super(context, true /* auto-initialize */);
        contentResolver = context.getContentResolver();
        syncDatabase = SyncDatabase.create(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // The injected fields stay null until member injection runs; returning without touching
        // syncResult leaves this sync unmarked as failed.
        if (loginManager == null || loginManager.getAuthentication() == null) {
            Log.e(TAG, "No user is currently authenticated.  No sync performed.");
            return;
        }

        Authentication auth = loginManager.getAuthentication();
        StagedApiOperator apiOperator = auth.getStagedApiOperator();
        long userId = auth.getUserId();

        // The future serves as both success and error listener, so get() either yields the rooms
        // or throws an ExecutionException wrapping the Volley error.
        RequestFuture<SuggestedRoom[]> future = RequestFuture.newFuture();
        SuggestedRoomsRequest suggestedRoomsRequest = new SuggestedRoomsRequest(requestQueue, apiOperator, userId, future, future);
        requestQueue.add(suggestedRoomsRequest);

        try {
            // onPerformSync runs on the sync thread, so blocking here has no timeout and waits
            // until Volley answers.
            SuggestedRoom[] suggestedRooms = future.get();

            //
            // Remove all cached rooms and insert new ones.
            //

            SQLiteDatabase rawDb = syncDatabase.getOpenHelper().getWritableDatabase();
            SuggestedRoomDao suggestedRoomDao = new DaoMaster(rawDb).newSession().getSuggestedRoomDao();
            // Delete and insert share one transaction, so a failed insert keeps the old rows.
            SyncDatabase.replaceAll(suggestedRoomDao, suggestedRooms);
            // Notify only after the commit, so observers reload the new rows.
            contentResolver.notifyChange(SuggestedRoomContentProvider.CONTENT_URI, null, false);

        } catch (InterruptedException e) {
            Log.i(TAG, "Suggested rooms sync was interrupted.");
        } catch (Exception e) {
            Log.e(TAG, "An error occurred while syncing suggested rooms.", e);
            // Android's sync manager treats IO exceptions as soft errors and may retry later.
            syncResult.stats.numIoExceptions++;
        }
    }
}
