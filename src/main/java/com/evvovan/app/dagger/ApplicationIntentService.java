/*
 * Routes each Intent sent to this service by its action string. Contact add, list add, delete,
 * update and invitation go to the injected ContactCommunicator, the password-reset action goes to
 * PasswordResetFlow with the injected RequestQueue, and deleteUserData clears the sync database.
 * As an IntentService, it handles Intents one at a time on a worker thread, so the blocking
 * communicator calls run there in sequence.
 */
package com.evvovan.app.dagger;

import android.content.Intent;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.evvovan.app.contact.api.ContactCommunicator;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.model.PasswordResetFlow;
import com.evvovan.model.syncservice.SyncDatabase;

import javax.inject.Inject;

public class ApplicationIntentService extends InjectingIntentService {
	private final static String TAG = ApplicationIntentService.class.getSimpleName();
	@ApplicationScope
	@Inject
	protected RequestQueue requestQueue;

	@Inject
	ContactCommunicator contactCommunicator;

	public ApplicationIntentService() {
		// IntentService uses this name for its worker thread.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String action = intent.getAction();

		// A null action is logged as an error and dropped. An unrecognized action is logged as a
		// warning and dropped at the end of the chain.
		if (action == null) {
			Log.e(TAG, "No action specified, cannot handle intent");
			return;
		}
		Log.d(TAG, "handle intent: " + intent.getAction());

		if ("com.evvovan.multi_password_reset".equals(action)) {
			PasswordResetFlow.fromArguments(requestQueue, intent.getExtras());
		} else if ("addContact".equals(action)) {
			contactCommunicator.addContact(intent);
		} else if ("addContactList".equals(action)) {
			contactCommunicator.addContactList(intent);
		} else if ("deleteContact".equals(action)) {
			contactCommunicator.deleteContact(intent);
		} else if ("updateContact".equals(action)) {
			contactCommunicator.updateContact(intent);
		} else if ("sendMeetingInvitation".equals(action)) {
			contactCommunicator.sendMeetingInvitation(intent);
		} else if ("deleteUserData".equals(action)) {
			// Opens a separate SyncDatabase with this service as its Context, not the one the
			// communicator holds.
			SyncDatabase.create(this).deleteAllUserData();
		} else {
			Log.w(TAG, "Unable to recognize the request received: " + action);
		}
	}
}
