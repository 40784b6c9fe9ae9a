/*
 * Runs contact and meeting-invitation operations as blocking network calls and reports each
 * outcome as a local broadcast. Each public method reads a Contact or the invitation fields from
 * the Intent's extras, queues a Volley request through a send helper, and then waits in
 * awaitResponse for up to ten seconds. A non-null result is broadcast under a success action, and
 * for add, update and delete it is also written through the ContactDao, followed by a
 * contacts-changed notification. Failures are broadcast from awaitResponse under a failure action
 * with an error code. When no local receiver takes a broadcast, the user sees a toast posted to
 * the main thread instead.
 */
package com.evvovan.app.contact.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.evvovan.R;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.ContactDeleteRequest;
import com.evvovan.model.ContactSaveRequest;
import com.evvovan.model.InviteGuestRequest;
import com.evvovan.model.RoomDetails;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.ContactsContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;
import com.evvovan.net.api.StagedApiOperator;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.inject.Inject;

public class ContactCommunicator {
	private final String tag = ContactCommunicator.class.getSimpleName();
	/**
	 * Injected fields are filled only after the constructor returns, so the constructor must not
	 * touch them.
	 */
	@ApplicationScope
	@Inject
	RequestQueue requestQueue;
	@Inject
	LoginManager loginManager;
	@Inject
	GoogleAnalyticsManager googleAnalyticsManager;

	/**
	 * This Context is also used for LocalBroadcastManager, for the toasts and for the
	 * contacts-changed notifications.
	 */
	final Context context;
	/**
	 * Set up once in the constructor. Every successful add, update or delete writes the local
	 * table through contactDao.
	 */
	private SyncDatabase syncManager;
	private ContactDao contactDao;

	/**
	 * The local update uses the contact taken from the Intent, not the server's reply. It runs
	 * only when the reply is non-null and its success broadcast goes out without throwing. On
	 * failure or timeout the local row is left unchanged.
	 */
	public void updateContact(Intent intent) {
		validateExtras(intent);

		Bundle contactBundle = intent.getExtras().getBundle("contactData");
		Contact contact = (Contact) contactBundle.get("contact");
		RequestFuture<Contact> requestFuture = sendContactRequest(contact, "updateContact");

		Object result = awaitResponse(requestFuture, "updateContactFailure");
		if (broadcastSuccess(result, "updateContactSuccess")) {
			googleAnalyticsManager.trackScreen("android/contact/edit");
			contactDao.update(contact);
			ContactsContentProvider.notifyContactsChanged(context);
		}
	}

	/**
	 * Unlike the update path, the row inserted locally is the Contact the server returned, so any
	 * fields the server fills in are stored.
	 */
	public void addContact(Intent intent) {
		validateExtras(intent);

		Bundle contactBundle = intent.getExtras().getBundle("contactData");
		Contact contact = (Contact) contactBundle.get("contact");
		RequestFuture<Contact> requestFuture = sendContactRequest(contact, "addContact");

		Object result = awaitResponse(requestFuture, "addContactFailure");
		// awaitResponse returns null after a failure, and instanceof is false for null, so a
		// failed request skips the insert.
		if (result instanceof Contact) {
			// The future has already completed in the call above, so this second awaitResponse
			// returns the same Contact at once without waiting again.
			contact = (Contact) awaitResponse(requestFuture, "addContactFailure");
			if (broadcastSuccess(contact, "addContactSuccess")) {
				googleAnalyticsManager.trackScreen("android/contact/add");
				contactDao.insert(contact);
				ContactsContentProvider.notifyContactsChanged(context);
			}
		}
	}

	/**
	 * Sends one request per list entry, in order, each waiting up to ten seconds, so three
	 * contacts can block for up to about thirty seconds. Each entry gets its own broadcast and
	 * change notification, and a failure on one entry does not stop the loop. An empty list sends
	 * nothing and broadcasts nothing. Unlike addContact, no analytics screen is recorded here.
	 */
	public void addContactList(Intent intent) {
		validateExtras(intent);

		Bundle contactBundle = intent.getExtras().getBundle("contactData");
		@SuppressWarnings("unchecked")
		ArrayList<Contact> contactList = (ArrayList<Contact>) contactBundle.get("contactList");
		for (Contact contact : contactList) {
			RequestFuture<Contact> requestFuture = sendContactRequest(contact, "addContact");

			Object result = awaitResponse(requestFuture, "addContactFailure");
			if (result instanceof Contact) {
				contact = (Contact) awaitResponse(requestFuture, "addContactFailure");
				if (broadcastSuccess(contact, "addContactSuccess")) {
					contactDao.insert(contact);
					ContactsContentProvider.notifyContactsChanged(context);
				}
			}
		}
	}

	/**
	 * Reads the subject and recipient list from the invitationData bundle rather than contactData.
	 * On a non-null reply it broadcasts success and records one analytics screen. Nothing is
	 * written to the local database.
	 */
	public void sendMeetingInvitation(Intent intent) {
		Bundle contactBundle = intent.getExtras().getBundle("invitationData");
		String emailSubject = (String) contactBundle.get("emailSubject");
		String emailList = (String) contactBundle.get("emailList");

		RequestFuture<String> requestFuture = sendInvitationRequest(emailSubject, emailList);
		Object result = awaitResponse(requestFuture, "sendInvitationFailure");
		if (broadcastSuccess(result, "sendInvitationSuccess")) {
			googleAnalyticsManager.trackScreen("android/invitation");
		}
	}

	/**
	 * The local row is deleted only after a non-null server reply. If the request fails or times
	 * out, the row stays.
	 */
	public void deleteContact(Intent intent) {
		validateExtras(intent);

		Bundle contactBundle = intent.getExtras().getBundle("contactData");
		Contact contact = (Contact) contactBundle.get("contact");
		RequestFuture<String> requestFuture = sendContactDeleteRequest(contact);

		Object result = awaitResponse(requestFuture, "deleteContactFailure");
		if (broadcastSuccess(result, "deleteContactSuccess")) {
			googleAnalyticsManager.trackScreen("android/contact/delete");
			contactDao.delete(contact);
			ContactsContentProvider.notifyContactsChanged(context);
		}
	}

	/**
	 * Each instance creates and opens its own SyncDatabase before taking the contact DAO from its
	 * session. The DAO is therefore ready before any public method runs.
	 */
	@Inject
	protected ContactCommunicator(@ComponentScope Context context) {
		this.context = context;
		syncManager = SyncDatabase.create(context);
		syncManager.getWritableDatabase2();
		contactDao = syncManager.getDaoSession().getContactDao();
	}

	/**
	 * Throws UnsupportedOperationException unless the extras hold a contactData bundle with either
	 * a contact or a contactList entry. One of the two is enough to pass.
	 */
	private void validateExtras(Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null) {
			throw new UnsupportedOperationException("missing extras bundle");
		}
		Bundle contactBundle = extras.getBundle("contactData");
		if (contactBundle == null) {
			throw new UnsupportedOperationException("missing contact bundle");
		}

		if (contactBundle.get("contact") == null
				&& contactBundle.get("contactList") == null) {
			throw new UnsupportedOperationException("missing contact data");
		}
	}

	/**
	 * Puts either an error extra or a response extra on the Intent, never both. A non-zero error
	 * takes precedence and makes the result false. A response is stored as a Parcelable or a
	 * String when it is one, and as its toString() otherwise. A null response with error 0 still
	 * broadcasts, with no extra, and returns true. Example: deleteContactFailure with error 408
	 * carries error=408 and returns false.
	 */
	private boolean broadcastResult(String action, Object response, int error) {
		boolean success = true;
		Intent i = new Intent(action);
		if (error != 0) {
			i.putExtra("error", error);
			success = false;
		} else if (response != null) {
			if (response instanceof Parcelable) {
				i.putExtra("response", (Parcelable) response);
			} else if (response instanceof String) {
				i.putExtra("response", (String) response);
			} else {
				Log.w(tag, "Unknown response received from the server...");
				i.putExtra("response", response.toString());
			}
		}
		LocalBroadcastManager dispatcher = LocalBroadcastManager.getInstance(context);
		// when no receiver took the broadcast, tell the user with a toast
		if (!dispatcher.sendBroadcast(i)) {
			showResultToast(i);
		}
		return success;
	}

	/**
	 * Only sendInvitationFailure looks at the error code: 408 selects the connection time-out
	 * message and any other code the default invite error. addContactList reuses the addContact
	 * actions, so it shows the same messages. The resource id is copied into a final local so the
	 * Runnable posted to the main looper can read it, because the toast is shown on the main
	 * thread.
	 */
	private void showResultToast(Intent intent) {
		String action = intent.getAction();
		if (TextUtils.isEmpty(action))
			return;

		int stringId = 0;
		if (action.equals("sendInvitationFailure")) {
			int code = intent.getIntExtra("error", 0);
			stringId = code == 408 ? R.string.connection_time_out_error_message : R.string.default_meeting_invite_error_message;
		} else if (action.equals("sendInvitationSuccess")) {
			stringId = R.string.email_invite_meeting_success_toast_message;
		} else if (action.equals("addContactFailure")) {
			stringId = R.string.contact_add_failure_message;
		} else if (action.equals("addContactSuccess")) {
			stringId = R.string.contact_create_successful;
		} else if (action.equals("deleteContactFailure")) {
			stringId = R.string.contact_delete_failure_message;
		} else if (action.equals("deleteContactSuccess")) {
			stringId = R.string.contact_delete_successful;
		} else if (action.equals("updateContactFailure")) {
			stringId = R.string.contact_save_failure_message;
		} else if (action.equals("updateContactSuccess")) {
			stringId = R.string.contact_update_successful;
		}

		final int finalStringID = stringId;
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, finalStringID, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * The same RequestFuture serves as both the response listener and the error listener, so
	 * whichever callback Volley makes completes it. setRequest lets a cancel on the future reach
	 * the request. The caller blocks later, in awaitResponse.
	 */
	private RequestFuture<Contact> sendContactRequest(Contact contact, String command) {
		// The current Authentication is read from LoginManager on every call, so each request uses
		// the login held at that moment.
		StagedApiOperator stagedApiOperator = loginManager.getAuthentication().getStagedApiOperator();

		RequestFuture<Contact> future = RequestFuture.newFuture();
		ContactSaveRequest request = new ContactSaveRequest(requestQueue, stagedApiOperator, command, contact, future, future);
		future.setRequest(request);
		requestQueue.add(request);
		return future;
	}

	/**
	 * Follows the same future-as-both-listeners pattern as sendContactRequest, with a String
	 * reply.
	 */
	private RequestFuture<String> sendContactDeleteRequest(Contact contact) {
		StagedApiOperator stagedApiOperator = loginManager.getAuthentication().getStagedApiOperator();

		RequestFuture<String> future = RequestFuture.newFuture();
		ContactDeleteRequest request = new ContactDeleteRequest(requestQueue, stagedApiOperator, contact, future, future);
		future.setRequest(request);
		requestQueue.add(request);
		return future;
	}

	/**
	 * Sends the user id, email, room image and room details from the current Authentication in one
	 * InviteGuestRequest, together with the subject and the recipient list.
	 */
	private RequestFuture<String> sendInvitationRequest(String emailSubject, String emailList) {
		StagedApiOperator stagedApiOperator = loginManager.getAuthentication().getStagedApiOperator();

		RequestFuture<String> future = RequestFuture.newFuture();

		Authentication authentication = loginManager.getAuthentication();
		long userID = authentication.getUserId();
		String email = authentication.getEmail();
		String userInfo = authentication.getPassword();
		Uri roomImageUri = authentication.getRoomImageUri();
		RoomDetails roomInfo = authentication.getRoomInfo();

		InviteGuestRequest request = new InviteGuestRequest(requestQueue, stagedApiOperator, userID, email, userInfo, roomImageUri, roomInfo, emailSubject, emailList, future, future);
		future.setRequest(request);
		requestQueue.add(request);
		return future;
	}

	/**
	 * With error 0, broadcastResult always returns true. A false here therefore means either a
	 * null result or an exception thrown while broadcasting or showing the toast. Callers use this
	 * value to decide whether to write the local database.
	 */
	private boolean broadcastSuccess(Object result, String successAction) {
		boolean success = false;
		if (result != null) {
			try {
				success = broadcastResult(successAction, result, 0);
			} catch (Throwable e) {

			}
		}
		return success;
	}

	/**
	 * Returns the future's value, or null on any failure. A Volley TimeoutError, or a wait that
	 * passes ten seconds, is broadcast under failureAction with 408. For other causes the error is
	 * the networkResponse status, or -1 when there is none. Example: a 404 reply arrives as an
	 * ExecutionException whose VolleyError has statusCode 404, and 404 becomes the error extra. An
	 * interrupt returns null without any broadcast.
	 */
	private Object awaitResponse(RequestFuture<?> future, String failureAction) {
		Object result = null;
		try {
			result = future.get(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		} catch (ExecutionException e) {
			Throwable cause = e.getCause();
			if (cause != null) {
				Log.d(tag, "Execution exception thrown: " + cause.getMessage());
				if (cause instanceof TimeoutError) {
					broadcastResult(failureAction, null, 408);
				} else {
					// Any other failure (a refusal, a bad answer) is reported too, with its status when there is one.
					NetworkResponse response = cause instanceof VolleyError ? ((VolleyError) cause).networkResponse : null;
					broadcastResult(failureAction, null, response != null ? response.statusCode : -1);
				}
			}
		} catch (TimeoutException e) {
			// Here only the local wait expired. The queued request is not cancelled by this.
			broadcastResult(failureAction, null, 408);
		}
		return result;
	}
}
