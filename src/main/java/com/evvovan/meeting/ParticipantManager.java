/*
 * Keeps the current meeting's participant list in sync with realm events. Enter-realm responses,
 * avatar enter, exit and state broadcasts, and user updates become Participant rows in the
 * participant DAO, and user refs and webcam codecs are cached in memory by user id.
 * registerComponents has to run before any handler, because it opens the DAO session that every
 * background runnable uses. Each handler posts its work to the meeting's background queue, writes
 * the row, recomputes whether any non-host is on the conference, and notifies content observers.
 * Mute, hand and eject actions go out as realm requests through getMeeting().
 */
package com.evvovan.meeting;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evvovan.R;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.DaoMaster;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.RoomStatusEvent;
import com.evvovan.net.api.StagedApiOperator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.ApiOperationSet;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.AvatarStateBroadcast;
import obfuscated.EjectUserRequest;
import obfuscated.EnterRealmResponse;
import obfuscated.ModifyConferenceOptionResponse;
import obfuscated.ModifyConfOptionRequest;
import obfuscated.ModifyParticipantOptionRequest;
import obfuscated.NameFormatter;
import obfuscated.NotificationBus;
import de.greenrobot.dao.query.Query;
import obfuscated.RealmUserRef;
import com.squareup.otto.Subscribe;
import com.google.common.base.Objects;
import obfuscated.UpdateUserBroadcast;
import obfuscated.UserRef;

/**
 * Singleton that keeps the participant list of the current meeting in the participant DAO, and
 * keeps user refs and webcam codecs by user id in memory. It is fed from events on the bus, and
 * every handler does its DAO work through getMeeting().postBackground.
 */
@Singleton
public class ParticipantManager extends BaseMeetingComponent {

	/**
	 * Log tag; it is the class's simple name.
	 */
	private static final String tag = ParticipantManager.class.getSimpleName();

	/**
	 * Application context injected by the generated adapter. It is used for DAO access, string
	 * resources, contact lookup, toasts and content-provider notifications.
	 */
	@ApplicationScope
	@Inject
	Context context;

	/**
	 * Room events are posted here, both from background runnables and from the main-thread
	 * runnable in updateParticipantsOnline.
	 */
	@Inject
	protected NotificationBus meetingNotificationBus;

	/**
	 * Assigned only by setApiOperator when an ApiOperationSet event arrives. handleUserUpdate
	 * reads its base URI, so it is null until such an event has been handled.
	 */
	StagedApiOperator apiOperator;
	
	// DAO
	private MeetingDao meetingDao;
	/**
	 * Opened in registerComponents, together with the session and participant DAO below.
	 */
	private DaoMaster daoMaster;
	private DaoSession daoSession;
	/**
	 * Every read and write of participant rows in this class goes through this DAO.
	 */
	ParticipantDao participantDao;
	/**
	 * Used only to order given and family names in the hand-raised toast.
	 */
	private NameFormatter nameFormatter;

	private final Object busSubscriber = new Object() {
		
		@Subscribe
		public void onApiOperator(ApiOperationSet operationSet) {
			setApiOperator(operationSet);
		}

		// Enter realm response
		@Subscribe
		public void onSceneUpdate(EnterRealmResponse response) {
			handleSceneUpdate(response);
		}

		// New user entered room
		@Subscribe
		public void onUserJoin(AvatarEnteredBroadcast broadcast) {
			handleUserJoin(broadcast);
		}

		// User left room
		@Subscribe
		public void onUserLeave(AvatarExitedBroadcast broadcast) {
			handleUserLeave(broadcast);
		}

		// Update user status
		@Subscribe
		public void onUserStatus(AvatarStateBroadcast broadcast) {
			handleUserStatus(broadcast);
		}
		
		// Update user data
		@Subscribe
		public void onUserUpdate(UpdateUserBroadcast broadcast) {
			handleUserUpdate(broadcast);
		}

		
		// A conference-option response only triggers an empty room event, and only while audio is
		// enabled.
		@Subscribe
		public void onRaiseHand(ModifyConferenceOptionResponse response) {
			handleRaiseHandEvent(response);
		}

	};
	
	// Dial-in recorder accounts, which are not listed as participants
	private static final Pattern dvrEmailPattern = Pattern.compile("(?i)dvr[0-9]+(-.+)?@conference\\.example");

	
	/**
	 * True when at least one non-host participant is on the conference. It is written only on the
	 * main thread, inside updateParticipantsOnline, and reset by onMeetingUpdated.
	 */
	boolean hasParticipantsOnline = false;
	
	private boolean isSelfMuted = false;
	/**
	 * When false, showHandRaisedToast shows nothing. The stored hand-raised state is still
	 * updated.
	 */
	private boolean notifyHandRaised = true;

	// Available UserRefs
	HashMap<Long, UserRef> userRefsById = new HashMap<Long, UserRef>();
	
	// Available Webcams
	HashMap<Long, String> webcamCodecsById = new HashMap<Long, String>();


	/**
	 * The superclass registration runs first. The DAO chain is then built in order: MeetingDao,
	 * its DaoMaster, a new session, and finally the participant DAO.
	 */
	@Override
	public void registerComponents() {
		super.registerComponents();
		meetingDao = MeetingDao.get(context);
		daoMaster = meetingDao.getDaoMaster();
		daoSession = daoMaster.newSession();
		participantDao = daoSession.getParticipantDao();

		nameFormatter = NameFormatter.create(context);
	}

	/**
	 * Resets only the per-meeting flags. Participant rows and the two maps are left as they are.
	 */
	@Override
	public void onMeetingUpdated() {
		super.onMeetingUpdated();
		hasParticipantsOnline = false;
		isSelfMuted = false;
		notifyHandRaised = true;
	}

	@Override
	public void onMeetingClosed() {
		getMeeting().cancelPendingCallbacks();

		// The table is wiped on the same background queue the handlers use. The user-ref and
		// webcam maps are not cleared here.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				participantDao.deleteAll();
			}
		});
	}

	// Check if the user is host
	public boolean isHost(long id) {
		return getMeeting().isOwnerId(id);
	}

	@Override
	public boolean hasUser(long id) {
		return getMeeting().isCurrentUser(id);
	}

	public void removeFromMeeting(long userId) {
		// The localized dismissal text is sent together with the eject request for this user id.
		final String dismissedFromMeetingMessage = context.getString(R.string.dismissed_from_meeting_message);
		postDismissMessage(userId, dismissedFromMeetingMessage);
	}

	// Mute self
	public void setSelfMuted(boolean isMuted) {
		
		// The local flag changes at once, before the server has answered the request.
		isSelfMuted = isMuted;

		// Update server
		ModifyConfOptionRequest request = ModifyConfOptionRequest.newInstance(3, isMuted);
		getMeeting().sendRealmRequest(request);
	}

	/**
	 * Only sends a request. The local row changes when a matching AvatarStateBroadcast comes back.
	 */
	public void raiseHand(long userId) {
		postHandRaised(userId, true);
	}

	public void lowerHand(long userId) {
		postHandRaised(userId, false);
	}

	// Getter and setter
	public boolean hasParticipantsOnline() {
		return hasParticipantsOnline;
	}

	public boolean isSelfMuted() {
		return isSelfMuted;
	}

	public void setNotifyHandRaised(boolean notifyHandRaised) {
		this.notifyHandRaised = notifyHandRaised;
	}

	@Override
	protected Object getEventSubscriber() {
		return busSubscriber;
	}

	@Override
	protected Object getSecondaryEventSubscriber() {
		// There is no secondary subscriber.
		return null;
	}

	// Set the api operator
	private void setApiOperator(ApiOperationSet operationSet) {
		apiOperator = operationSet.getStagedOperator();
	}

	// Update the participants (EnterRealmResponse)
	private void handleSceneUpdate(final EnterRealmResponse response) {

		// Existing rows are loaded first, so known participants keep their stored fields, and only
		// unknown ids go through createParticipant. Example: refs for ids 5 (stored), 7 (new) and
		// 9 (a DVR account) yield rows 5 and 7, written in one transaction, and both maps get
		// entries for 5 and 7 only. A null or empty list writes nothing and sends no notification.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				// Get the array
				List<RealmUserRef> realmUserRefs = response.getSceneRef().getRealmUserRefs();

				// Make sure it's valid
				if (realmUserRefs != null && realmUserRefs.size() > 0) {
					List<Participant> participants = new ArrayList<Participant>();

					// Convert to participant array
					for (RealmUserRef realmUserRef : realmUserRefs) {

						Participant participant = participantDao.load(realmUserRef.getUserRef().getId());
						if (participant == null) {
							participant = createParticipant(realmUserRef);
						}

						if (participant != null) {
							participants.add(participant);
							long userId = realmUserRef.getUserRef().getId();
							userRefsById.put(userId, realmUserRef.getUserRef());
							webcamCodecsById.put(userId, realmUserRef.getUserRef().getWebcamCodec());
						}

					}

					// Insert in database
					participantDao.insertOrReplaceInTx(participants);

					// Notify
					notifyParticipantsChanged();
				}

			}
		});

	}

	// Insert a new user (AvatarEnteredBroadcast)
	private void handleUserJoin(final AvatarEnteredBroadcast broadcast) {
		// A fresh Participant is always built here, so insertOrReplace overwrites any stored row
		// for that id, including its in-meeting and left-time fields. A null ref or a DVR account
		// is ignored.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				// Make sure the realm user ref is valid
				RealmUserRef realmUserRef = broadcast.getRealmUserRef();
				if (realmUserRef != null) {
					Participant participant = createParticipant(realmUserRef);

					// Update database if valid
					if (participant != null) {
						participantDao.insertOrReplaceInTx(participant);

						// Update other data
						updateParticipantsOnline();

						// Notify participant
						notifyParticipantChanged(participant.getId());

						// Update user refs map
						long userId = realmUserRef.getUserRef().getId();
						userRefsById.put(userId, realmUserRef.getUserRef());
						webcamCodecsById.put(userId, realmUserRef.getUserRef().getWebcamCodec());
					}
				}
			}
		});

	}

	// Remove a user (AvatarExitedBroadcast)
	private void handleUserLeave(final AvatarExitedBroadcast broadcast) {
		// The row is kept but marked as out of the meeting, with the current time as its left
		// time. An id with no row is ignored, and the maps are left untouched.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				// Find the participant
				long userId = broadcast.getUserId();
				Participant participant = participantDao.load(userId);

				// Set that they've left
				if (participant != null) {
					participant.setIsInMeeting(false);
					participant.setLeftTimeStamp(System.currentTimeMillis());
					participantDao.update(participant);

					// Update other data
					updateParticipantsOnline();

					// Notify participant
					notifyParticipantChanged(participant.getId());

					// Remove from user refs map
					userRefsById.remove(participant.getId());
					webcamCodecsById.remove(participant.getId());
				}

			}
		});

	}

	// Update user status
	private void handleUserStatus(final AvatarStateBroadcast broadcast) {
		// A user id without a stored row is ignored.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				// Get the participant
				Participant participant = participantDao.load(broadcast.getUserId());

				if (participant != null) {
					// When the row's id equals getMeetingId(), a change in the away flag is
					// mirrored as a request. Becoming away sends a raise-hand request, and coming
					// back sends a lower-hand request.
					if (getMeetingId() == participant.getId()) {
						if (broadcast.isAway() && !participant.getIsAway()) {
							raiseHand(getMeetingId());
						} else if (!broadcast.isAway() && participant.getIsAway()) {
							lowerHand(getMeetingId());
						}
					}

					// Update the status
					participant.setIsAway(broadcast.isAway());

					// Compares against the stored value before it is overwritten on the next line,
					// so the toast fires only on a false-to-true change.
					if (broadcast.isHandRaised() && !participant.getIsHandRaised()) {
						showHandRaisedToast(participant);
					}
					participant.setIsHandRaised(broadcast.isHandRaised());

					participantDao.update(participant);

					// Update other data
					updateParticipantsOnline();

					// Notify participant
					notifyParticipantChanged(participant.getId());

				}
			}
		});

	}

	// Update user name, etc.
	private void handleUserUpdate(final UpdateUserBroadcast broadcast) {
		// Names are compared before updateFromUserRef overwrites them. Each changed name posts its
		// own status event carrying the new value.
		getMeeting().postBackground(new Runnable() {

			@Override
			public void run() {
				UserRef userRef = broadcast.getUserRef();
				if (userRef != null) {
					Participant participant = participantDao.load(userRef.getId());
					
					if (participant != null) {
						// Check first and last name
						String newFirstName = userRef.getFirstName();
						String newLastName = userRef.getLastName();
						
						if (!participant.getGivenName().equals(newFirstName)) {
							meetingNotificationBus.postNotification(
									RoomStatusEvent.ofCreated(participant.getId(),
											newFirstName));	
						}
						
						if (!participant.getFamilyName().equals(newLastName)) {
							meetingNotificationBus.postNotification(
									RoomStatusEvent.ofRemoved(participant.getId(),
											newLastName));	
						}
						
						// Update the UserRef data
						String oldImageUrl = participant.getImageUrl();
						// The base URI comes from the apiOperator field. fillGivenName then
						// reapplies contact and placeholder names, which the incoming ref would
						// otherwise replace.
						participant.updateFromUserRef(userRef, apiOperator.getBaseUri());
						fillGivenName(participant);
						
						// Notify when the image url changed
						if (!Objects.equal(oldImageUrl, participant.getImageUrl())) {
							// Posted whenever the old and new image URLs differ. Objects.equal
							// treats two nulls as equal.
							meetingNotificationBus.postNotification(
									RoomStatusEvent.ofRenamed(participant.getId(),
											participant.getImageUrl()));	
						}
						
						// Check if we should post a room update
						if (broadcast.getUpdateImage() && 
								!TextUtils.isEmpty(oldImageUrl) &&
								oldImageUrl.equals(participant.getImageUrl()))
						{
							// Post a room event
							meetingNotificationBus.postNotification(
									RoomEvent.ofChanged(participant.getId(), 
											participant.getImageUrl()));
							// Both room events fire only when the broadcast asks for an image
							// update and the old URL is non-empty and equal to the new one.
							meetingNotificationBus.postNotification(
									RoomEvent.ofUpdated(participant.getId(),
										participant.getImageUrl()));
						}
						
						// Written after the name fill, so the stored row holds the resolved
						// display name.
						participantDao.update(participant);
						
						// Update the UserRef data
						userRefsById.put(userRef.getId(), userRef);
						webcamCodecsById.put(userRef.getId(), userRef.getWebcamCodec());

						// Update other data
						updateParticipantsOnline();

						// Notify participant
						notifyParticipantChanged(participant.getId());
					}
				}
			}
		});

	}

	// Respond to raise hand event
	private void handleRaiseHandEvent(ModifyConferenceOptionResponse response) {
		
		// Basically just trigger a notification
		if (isAudioEnabled()) {
			// An empty room event serves only as a refresh signal.
			meetingNotificationBus.postNotification(RoomEvent.empty());
		}

	}

	// Notify observers for the participants data changes
	final void notifyParticipantsChanged() {
		// Signals a change to the whole participant list, not to a single row.
		ParticipantContentProvider.notifyParticipantsChange(context);
	}

	// Notify observers for the participants data changes
	private void notifyParticipantChanged(Long participantId) {
		// A null id falls back to a change of the whole list.
		if (participantId != null) {
			ParticipantContentProvider.notifyParticipantChange(context, participantId);
		} else {
			ParticipantContentProvider.notifyParticipantsChange(context);
		}
	}

	
	// Post methods
	private void postHandRaised(long participantId, boolean isHandRaised) {
		// The raised state is encoded as 1 and the lowered state as 0.
		ModifyParticipantOptionRequest request = ModifyParticipantOptionRequest.create(participantId, 1, isHandRaised ? 1 : 0);
		getMeeting().sendRealmRequest(request);
	}

	private void postDismissMessage(long participantId, String message) {
		EjectUserRequest request = EjectUserRequest.create(participantId, message);
		getMeeting().sendRealmRequest(request);
	}
	
	// Create a participant from a RealmUserRef
	private Participant createParticipant(RealmUserRef realmUserRef) {
		// Takes the base URL from the meeting's operator rather than the apiOperator field.
		Participant participant = Participant.createParticipantFromRealmUserRef(realmUserRef, getMeeting().getRoomState().getStagedOperator().getBaseUri());

		// A match on the full address, ignoring case, marks a recorder account, e.g. a local part
		// such as DVR7 or dvr12-b. In that case the method returns null, and every caller checks
		// for null before using the result.
		final String email = participant.getEmail();
		if (!TextUtils.isEmpty(email) && dvrEmailPattern.matcher(email).matches()) {
			Log.w(tag, "createParticipantFromRealmUserRef: participant is a dvr, skip: email=" + email);
			participant = null;
		} else {
			// The self and host flags are taken from the meeting, and the given name is then
			// filled.
			participant.setIsSelf(hasUser(participant.getId()));
			participant.setIsHost(isHost(participant.getId()));
			
			fillGivenName(participant);
		}

		return participant;
	}
	
	/**
	 * Looks up the phone number as a PhoneLookup filter URI and returns the display name of the
	 * first row. The result is null when there is no row, the cursor is null, or the query throws
	 * IllegalArgumentException. The cursor is closed in finally either way.
	 */
	public String lookupContactName(String phoneNumber) {
		String contactName = null;
		
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
		
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri,new String[] { BaseColumns._ID, PhoneLookup.DISPLAY_NAME }, null, null, null);
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToNext();
				contactName = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			contactName = null;
		} finally {
			if (cursor != null) { 
				try {
					cursor.close();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}
			}
		}
		return contactName;
	}
	
	/**
	 * The first block applies only to participants with no email. A contact name wins if one
	 * exists; otherwise the two placeholder names, matched ignoring case, are replaced by
	 * localized strings. Example: no email, no contact, given name "unknown caller" gives the
	 * unknown_caller string. Any participant with both names still empty then gets the contact
	 * name or unknown_user.
	 */
	private void fillGivenName(Participant participant) {
		// Check for contact name
		if (TextUtils.isEmpty(participant.getEmail())) {
			if (lookupContactName(participant.getPhone()) != null) {
				participant.setGivenName(lookupContactName(participant.getPhone()));
			} else if (participant.getGivenName().equalsIgnoreCase("Unknown Caller")) {
				participant.setGivenName(context.getString(R.string.unknown_caller));
			} else if (participant.getGivenName().equalsIgnoreCase("Dial In Host")) {
				participant.setGivenName(context.getString(R.string.dial_in_host));
			}
		}

		// Make sure we have a name
		if (TextUtils.isEmpty(participant.getGivenName()) && TextUtils.isEmpty(participant.getFamilyName())) {
			if (lookupContactName(participant.getPhone()) != null) {
				participant.setGivenName(lookupContactName(participant.getPhone()));
			} else {
				participant.setGivenName(context.getString(R.string.unknown_user));
			}
		}
	}

	// Processes the participants to determine if
	// there is anyone currently online
	protected void updateParticipantsOnline() {		
		// Does nothing while audio is disabled, and the flag keeps its value.
		if (isAudioEnabled()) {
			// Fetches at most one row that is a non-host and on the conference; the list only
			// needs to be non-empty.
			Query<Participant> onlineParticipantQuery = participantDao
					.queryBuilder()
					.where(ParticipantDao.Properties.IsHost.eq(false),
					   ParticipantDao.Properties.IsOnConference.eq(true))
					.limit(1)
					.build();
			onlineParticipantQuery.setLimit(1);
			final boolean hasOnline = !onlineParticipantQuery.list().isEmpty();

			getMeeting().postMain(new Runnable() {

				@Override
				public void run() {
					// The comparison runs on the main thread, so the event is posted only on a
					// change. Example: false then true posts once, and a later true posts nothing.
					if (hasParticipantsOnline != hasOnline) {
						hasParticipantsOnline = hasOnline;
						meetingNotificationBus.postNotification(RoomEvent.empty());
					}
				}
			});
		}
	}

	private void showHandRaisedToast(Participant participant) {
	    // No toast appears for the row whose id equals getMeetingId(), or while notifyHandRaised
	    // is false.
	    if (participant.getId() != getMeetingId())
	    {
	        if (notifyHandRaised)
	        {
	            String name = nameFormatter.formatNameOrderedFirst(participant.getGivenName(),participant.getFamilyName());

	            Toast.makeText(context, context.getString(R.string.hand_raised_notification,name), Toast.LENGTH_SHORT).show();
	        }
	    }
	}

	/**
	 * Returns the live map, which the background handlers keep writing to.
	 */
	public HashMap<Long, UserRef> getUserRefsById() {
		return userRefsById;
	}
}
