/*
 * Runs a full refresh for one of two authorities each time the sync framework calls onPerformSync
 * on its own thread. The adapter takes the current Authentication from the injected LoginManager
 * and sends a GET through the injected Volley RequestQueue. It then blocks on a RequestFuture
 * until the response arrives. Next, it replaces the matching table through a fresh DaoSession on
 * the writable database and notifies that authority's content URI. Only the Context comes through
 * the constructor; loginManager and requestQueue are set by injection after it returns, so they
 * are usable only from onPerformSync. Failures are logged and, except for interrupts, counted in
 * the SyncResult instead of being thrown.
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
import com.evvovan.model.db.CompanyContact;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.DaoMaster;
import com.evvovan.model.db.DaoSession;
import com.evvovan.net.api.StagedApiOperator;

import javax.inject.Inject;

/**
 * Sync adapter for two authorities: the contacts authority replaces the local CONTACT table with
 * the server's contact list of the logged-in user, the company contacts authority replaces
 * COMPANY_CONTACT with the user's company directory.
 */
public class ContactsSyncAdapter extends AbstractThreadedSyncAdapter {

    static private final String TAG = ContactsSyncAdapter.class.getSimpleName();

    private ContentResolver contentResolver;

    @Inject
    protected LoginManager loginManager;

    @Inject
    @ComponentScope
    protected RequestQueue requestQueue;

    private SyncDatabase syncDatabase;

    @Inject
    public ContactsSyncAdapter(@ApplicationScope Context context) {
        super(context, true /* auto-initialize */);
        contentResolver = context.getContentResolver();
        // Created once per adapter; openSession takes its writable database on every sync.
        syncDatabase = SyncDatabase.create(context);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        // With no login the cached rows stay as they are.
        if (loginManager == null || loginManager.getAuthentication() == null) {
            Log.e(TAG, "No user is currently authenticated.  No sync performed.");
            return;
        }

        Authentication auth = loginManager.getAuthentication();
        StagedApiOperator apiOperator = auth.getStagedApiOperator();
        // Sent as the user_id query parameter by both request types.
        long userId = auth.getUserId();

        try {
            // An authority that matches neither provider falls through both branches, so nothing
            // is fetched and syncResult is left untouched.
            if (ContactsContentProvider.AUTHORITY.equals(authority)) {
                // The future serves as both listener and error listener, so get() returns the
                // parsed array on success. On a Volley error it throws an ExecutionException,
                // which the generic catch below counts. It has no timeout and waits until Volley
                // delivers.
                RequestFuture<Contact[]> future = RequestFuture.newFuture();
                requestQueue.add(new ContactsRequest(apiOperator, userId, future, future));
                Contact[] contacts = future.get();

                // Rows are replaced only after a response has arrived, so a failed request leaves
                // the old contacts in place.
                SyncDatabase.replaceAll(openSession().getContactDao(), contacts);
                // Sent after replaceAll so observers requery the new rows rather than the old
                // ones.
                ContactsContentProvider.notifyContactsChanged(getContext());
            } else if (CompanyContactsContentProvider.AUTHORITY.equals(authority)) {
                RequestFuture<CompanyContact[]> future = RequestFuture.newFuture();
                requestQueue.add(new CompanyContactsRequest(apiOperator, userId, future, future));
                CompanyContact[] companyContacts = future.get();

                SyncDatabase.replaceAll(openSession().getCompanyContactDao(), companyContacts);
                // Uses the same notifyChange call as notifyContactsChanged, with false so this
                // server-side change does not itself request another sync.
                contentResolver.notifyChange(CompanyContactsContentProvider.CONTENT_URI, null, false);
            }
        } catch (InterruptedException e) {
            // An interrupt is logged but not counted in syncResult, so the framework does not see
            // it as an error.
            Log.i(TAG, "Contacts sync was interrupted.");
        } catch (Exception e) {
            Log.e(TAG, "An error occurred while syncing " + authority + ".", e);
            // A nonzero numIoExceptions marks the run as a soft error in SyncResult, which the
            // framework may retry later.
            syncResult.stats.numIoExceptions++;
        }
    }

    /**
     * Each call wraps the writable database in a new DaoMaster and session. Each sync therefore
     * works with its own session rather than one kept across runs.
     */
    private DaoSession openSession() {
        SQLiteDatabase rawDb = syncDatabase.getOpenHelper().getWritableDatabase();
        return new DaoMaster(rawDb).newSession();
    }
}
