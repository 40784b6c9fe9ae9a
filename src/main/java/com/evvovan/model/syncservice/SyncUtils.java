package com.evvovan.model.syncservice;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Convenience methods for enabling and disabling background sync.
 */
public class SyncUtils {

    public SyncUtils() {
    }

    /** Enables and requests background sync of contacts, company contacts and suggested rooms. */
    static public void enableSync(Context context) {
        final Account account = AuthenticatorService.getAccount();
        boolean newAccount = false;
        // The flag survives restarts. disableSync clears it, so a later enableSync requests
        // immediate syncs again even when the account already exists.
        boolean setupComplete = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SyncUtils_setup_complete", false);

        // Create account, if it's missing. We get the system's AccountManager and prepare the
        // new account. Then issue the addAccountExplicitly command.  If the account already
        // exists, this call will fail and return 'false'.
        AccountManager accountManager = AccountManager.get(context);
        // Provider registration below runs only when the account is newly added; for an existing
        // account only the stored flag decides what happens.
        if (accountManager.addAccountExplicitly(account, null, null)) {
            //
            // Define that this account provides a content provider for contacts.
            //

            ContentResolver.setIsSyncable(account, ContactsContentProvider.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, ContactsContentProvider.AUTHORITY, true);

            // Recommend a schedule for automatic synchronization.  The system may modify this based
            // on other scheduled syncs and network utilization. (Sync every 24 hours)
            ContentResolver.addPeriodicSync(account, ContactsContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);

            //
            // Define that this account provides a content provider for company contacts.
            //

            ContentResolver.setIsSyncable(account, CompanyContactsContentProvider.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, CompanyContactsContentProvider.AUTHORITY, true);

            // Recommend a schedule for automatic synchronization.  The system may modify this based
            // on other scheduled syncs and network utilization. (Sync every 24 hours)
            ContentResolver.addPeriodicSync(account, CompanyContactsContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);

            //
            // Define that this account provides a content provider for suggested rooms.
            //

            ContentResolver.setIsSyncable(account, SuggestedRoomContentProvider.AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, SuggestedRoomContentProvider.AUTHORITY, true);

            // Recommend a schedule for automatic synchronization.  The system may modify this based
            // on other scheduled syncs and network utilization. (Sync every 24 hours)
            ContentResolver.addPeriodicSync(account, SuggestedRoomContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);

            // A new account forces immediate syncs, whatever the stored flag says.
            newAccount = true;
        }

        if (newAccount || !setupComplete) {
            // Restore the schedules that disableSync removed; re-adding an existing one only updates it.
            ContentResolver.addPeriodicSync(account, ContactsContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);
            ContentResolver.addPeriodicSync(account, CompanyContactsContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);
            ContentResolver.addPeriodicSync(account, SuggestedRoomContentProvider.AUTHORITY, new Bundle(), 60 * 60 * 24);
            requestContactsSync();
            requestSuggestedRoomsSync();

            // Save off the new setup state.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SyncUtils_setup_complete", true).commit();
        }
    }

    static public void disableSync(Context context) {
        final Account account = AuthenticatorService.getAccount();
        // Periodic syncs are keyed by account, authority and extras, so this empty Bundle must
        // match the one passed to addPeriodicSync.
        ContentResolver.removePeriodicSync(account, ContactsContentProvider.AUTHORITY, new Bundle());
        ContentResolver.removePeriodicSync(account, CompanyContactsContentProvider.AUTHORITY, new Bundle());
        ContentResolver.removePeriodicSync(account, SuggestedRoomContentProvider.AUTHORITY, new Bundle());
        // commit() writes synchronously, so the flag is stored before this method returns.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("SyncUtils_setup_complete", false).commit();
    }

    /** Sends a request to the ContentResolver to immediately sync contacts and company contacts. */
    static public void requestContactsSync() {
        Bundle bundle = new Bundle();
        // MANUAL makes the request ignore the automatic-sync setting and backoff; EXPEDITED puts
        // it ahead of syncs already queued.
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // One bundle serves both authorities, and each requestSync queues a separate sync.
        ContentResolver.requestSync(AuthenticatorService.getAccount(), ContactsContentProvider.AUTHORITY, bundle);
        ContentResolver.requestSync(AuthenticatorService.getAccount(), CompanyContactsContentProvider.AUTHORITY, bundle);
    }

    /** Sends a request to the ContentResolver to immediately sync suggested rooms. */
    static public void requestSuggestedRoomsSync() {
        // Uses the same extras as requestContactsSync, but for the suggested-rooms authority only.
        Bundle bundle = new Bundle();
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        bundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(AuthenticatorService.getAccount(), SuggestedRoomContentProvider.AUTHORITY, bundle);
    }
}
