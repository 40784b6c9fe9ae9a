package com.evvovan.model.syncservice;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.evvovan.app.dagger.InjectingService;

/**
 * Bound service that gives the framework the binder of one sync adapter shared by the whole
 * process. This service carries the contacts authority; CompanyContactsSyncService hands out the
 * same adapter for the company contacts authority.
 */
public class ContactsSyncService extends InjectingService {

    //
    // These are static so that all service instances share one sync adapter.
    //

    static private final String TAG = ContactsSyncService.class.getSimpleName();
    static private final Object LOCK = new Object();
    static private ContactsSyncAdapter syncAdapter = null;

    /**
     * {@inheritDoc}.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The lock makes sure only one adapter is created per process, even when several service
        // instances start.
        synchronized (LOCK) {
            if (syncAdapter == null) {
                syncAdapter = get(ContactsSyncAdapter.class);
            }
        }
        Log.e(TAG, "ContactsSyncService created.");
    }

    @Override
    public boolean isInjectionReady() {
        return false;
    }

    /**
     * Return an object that allows the system to invoke the sync adapter.
     */
    @Override
    public IBinder onBind(Intent intent) {
        // This relies on onCreate having set syncAdapter; Android always calls onCreate before
        // onBind.
        return syncAdapter.getSyncAdapterBinder();
    }
}
