package com.evvovan.meeting;

import android.content.Context;
import android.util.Log;

import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Webcam;
import com.evvovan.meeting.dao.WebcamContentProvider;
import com.evvovan.meeting.dao.WebcamDao;
import com.evvovan.meeting.event.notification.ReservationEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.StreamUriResponse;
import obfuscated.EnterRealmResponse;
import obfuscated.NotificationBus;
import obfuscated.RealmUserRef;
import obfuscated.StreamUriRequest;
import com.squareup.otto.Subscribe;
import obfuscated.UpdateFeaturedBroadcast;
import obfuscated.UpdateUserBroadcast;
import obfuscated.UserRef;
import obfuscated.WebcamRef;
import obfuscated.WebcamStateBroadcast;
import obfuscated.WebcamStateRequest;

/**
 * Single instance; webcam rows and the featured flag live here for the current meeting.
 */
@Singleton
public class WebcamManager extends BaseMeetingComponent {

	private static final String logTag = WebcamManager.class.getSimpleName();

	@ApplicationScope
	@Inject
	Context context;

	/**
	 * Not injected; set in registerComponents, and every background runnable depends on it.
	 */
	WebcamDao webcamDao;

	@Inject
	protected NotificationBus meetingNotificationBus;

	/** Server base uris for updating webcam stream. @see StreamUriResponse */
	private String[] baseUris;

	/** Local publisher stream unique identifier for this meeting. */
	private String streamId;

	/** Flag indicating whether the current user is featured. */
	private boolean featured;

	@Inject
	public WebcamManager() {
	}

	@Override
	public void registerComponents() {
		super.registerComponents();
		// load the webcam dao
		this.webcamDao = MeetingDao.get(this.context).getDaoMaster().newSession().getWebcamDao();
	}

	@Override
	public void onMeetingUpdated() {
		super.onMeetingUpdated();

		// generate a new stream identifier for the current meeting
		this.streamId = generateStreamId();

		// default featured flag to false
		this.featured = false;
	}

	@Override
	public void onMeetingClosed() {
		super.onMeetingClosed();
		// clear the base uris for this meeting
		this.baseUris = null;

		// clear the stream id for this meeting
		this.streamId = null;
	}

	public String getBaseUri() {
		// Uses the first server uri. Returns null before any update event and after close; a
		// non-null array needs at least one entry.
		return baseUris != null ? this.baseUris[0] : null;
	}

	/**
	 * Returns the locally generated stream identifier or {@code null} if no stream id has been generated for the
	 * current meeting.
	 *
	 * @return the current webcam identifier for the current meeting.
	 */
	public String getStreamId() {
		return this.streamId;
	}

	public void publishWebcam() {

		final String baseUri = getBaseUri();
		final String streamId = getStreamId();

		// insert webcam into local database
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				// The base uri and stream id are read when the runnable is posted, so they match
				// the request sent.
				Webcam webcam = new Webcam(getMeeting().getUserId(), baseUri, streamId);
				webcamDao.insertOrReplace(webcam);
				WebcamContentProvider.notifyWebcamListChanged(context);
			}
		});

		// send webcam publish event
		handleEvent(WebcamStateRequest.create(WebcamStateRequest.ACTION_START, baseUri, streamId, 6L));

	}

	public void unpublishWebcam() {

		// remove webcam information from local database
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				// The row is checked first so listeners are notified only when something was
				// actually deleted.
				if (webcamDao.load(getMeeting().getUserId()) != null) {
					webcamDao.deleteByKey(getMeeting().getUserId());
					WebcamContentProvider.notifyWebcamListChanged(context);
				}
			}
		});

		// send webcam unpublish event
		handleEvent(WebcamStateRequest.create(WebcamStateRequest.ACTION_STOP, this.streamId));

	}

	public boolean isFeatured() {
		return this.featured;
	}

	/** {@inheritDoc} */
	@Override
	protected Object getEventSubscriber() {
		return subscriber;
	}

	/** Subscriber handling scene, base uri, avatar, webcam and featured status events. */
	private final Object subscriber = new Object() {

		/**
		 * Stores the webcams of the scene the user has entered.
		 * 
		 * @param response
		 *            the server's response when entering a scene.
		 */
		@Subscribe
		public void onSceneUpdated(EnterRealmResponse response) {
			syncWebcamsFromScene(response);
		}

		/**
		 * Updates the baseUri's for the current meeting.
		 * 
		 * @param event
		 *            the event containing the new baseUris.
		 * 
		 * @see StreamUriResponse
		 */
		@Subscribe
		public void onBaseUrisUpdated(StreamUriResponse event) {
			updateBaseUris(event);
		}

		/**
		 * Handles realm user ref events to update the current user's featured status.
		 * 
		 * @param broadcast
		 *            the broadcast notification event.
		 */
		@Subscribe
		public void onRealmUserRef(AvatarEnteredBroadcast broadcast) {
			handleRealmUserRef(broadcast);
		}

		/**
		 * Remove the user from our webcam stream collection when they exit a scene.
		 * 
		 * @param event
		 *            the broadcast notification event, indicating that a user has exited an scene.
		 */
		@Subscribe
		public void onUserRemoved(AvatarExitedBroadcast event) {
			removeUserWebcam(event);
		}

		/**
		 * Add or remove a webcam when another participant has published or unpublished a webcam stream. Events for the
		 * current user are ignored; those are managed within {@code publishWebcam} and {@code unpublishWebcam}.
		 * 
		 * @param event
		 *            the event indicating whether a participant has started or stopped publishing a webcam stream.
		 */
		@Subscribe
		public void onWebcamAction(WebcamStateBroadcast event) {
			handleWebcamAction(event);
		}

		/**
		 * Updates the featured status when a change notification has been received within the meetings realm. Only
		 * the current user's featured status is modified.
		 * 
		 * @param event
		 *            the broadcast notification event containing the userId's that have had a featured status changed.
		 */
		@Subscribe
		public void onFeaturedChanged(UpdateFeaturedBroadcast event) {
			handleFeaturedChange(event);
		}

		/**
		 * Updates the featured status from an updated user ref.
		 * 
		 * @param event
		 *            the broadcast notification event containing the updated user ref.
		 */
		@Subscribe
		public void onUserRef(UpdateUserBroadcast event) {
			handleUserRef(event);
		}

	};

	/**
	 * Generates a stream identifier for the user's local webcam stream: a random upper-case UUID followed by the
	 * resolution suffix.
	 * 
	 * @return a new stream identifier.
	 */
	private String generateStreamId() {
		// Example result: "0A1B2C3D-0000-4000-8000-00000000000F-h-w240x320". Upper-casing with
		// Locale.US keeps it independent of the device locale.
		UUID baseUriUUID = UUID.randomUUID();
		// the uuid part of the stream identifier
		String baseUriSufix = baseUriUUID.toString().toUpperCase(Locale.US);

		// the appended format for this webcam's resolution
		String webcamResolution = "-h-w240x320";

		// construct a complete webcam stream-id from baseUriSufix, and webcam
		// stream's resolution
		String streamId = baseUriSufix + webcamResolution;
		return streamId;
	}

	/**
	 * Stores the webcams of the scene's webcam ref collection in the local database and requests the webcam stream
	 * uri.
	 */
	private void syncWebcamsFromScene(final EnterRealmResponse event) {
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				// The scene ref must not be null. A null or empty webcam list writes nothing.
				List<WebcamRef> webcamRefs = event.getSceneRef().getWebcamRefs();
				if (webcamRefs != null && !webcamRefs.isEmpty()) {
					List<Webcam> webcams = new ArrayList<Webcam>();
					for (WebcamRef ref : webcamRefs) {
						webcams.add(new Webcam(ref.getUserId(), ref.getBaseUri(), ref.getStreamId()));
					}
					// Written in one transaction; a row for the same user id is replaced.
					webcamDao.insertOrReplaceInTx(webcams);
					WebcamContentProvider.notifyWebcamListChanged(context);
				}
			}
		});
		// send the stream-uri request for webcam
		handleEvent(StreamUriRequest.create("webcam"));
	}

	private void updateBaseUris(StreamUriResponse event) {
		// update base uri
		this.baseUris = event.getBaseUris();
	}

	private void handleRealmUserRef(AvatarEnteredBroadcast event) {
		RealmUserRef realmUserRef = event.getRealmUserRef();
		if (realmUserRef != null) {
			UserRef userRef = realmUserRef.getUserRef();
			if (userRef != null) {
				applyUserFeatured(userRef);
			}
		}
	}

	private void handleUserRef(UpdateUserBroadcast event) {
		// Unlike the entered-avatar path, this one does not check the user ref for null.
		applyUserFeatured(event.getUserRef());
	}

	private void applyUserFeatured(UserRef userRef) {
		// The flag changes only for a user id that hasUser accepts.
		if (hasUser(userRef.getId())) {
			this.featured = userRef.isFeatured();
		}
	}

	private void removeUserWebcam(final AvatarExitedBroadcast event) {
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				long userId = event.getUserId();
				if (webcamDao.load(userId) != null) {
					webcamDao.deleteByKey(userId);
					WebcamContentProvider.notifyWebcamListChanged(context);
				}
			}
		});
	}

	private void handleWebcamAction(WebcamStateBroadcast event) {
		WebcamRef ref = event.getWebcamRef();

		// only process webcam events when not the current user
		if (ref.getUserId() != this.getMeetingId()) {
			// Actions other than 1 and 2 are ignored.
			switch (event.getAction()) {
			case 1:
				onWebcamPublished(ref);
				break;
			case 2:
				onWebcamUnpublished(ref);
				break;
			}
		}
	}

	private void handleFeaturedChange(UpdateFeaturedBroadcast event) {
		long targetId = event.getTargetId();
		long userId = event.getUserId();
		List<String> homeUserIds = event.getUserIds();
		boolean featured = event.getFeatured();

		/*
		 * A target id equal to the current user unfeatures it; a target id sent by the current user features it.
		 * Otherwise the broadcast's featured flag applies when the current user sent it or is among its user ids.
		 */
		if (targetId > 0 && targetId == this.getMeetingId()) {
			this.featured = false;
		} else if (targetId > 0 && userId == this.getMeetingId()) {
			this.featured = true;
		} else if (userId == this.getMeetingId()) {
			this.featured = featured;
		} else {
			for (String userPersonaId : homeUserIds) {
				if (Long.parseLong(userPersonaId) == this.getMeetingId()) {
					this.featured = featured;
					break;
				}
			}

		}

		// perform featured status related actions
		if (!this.featured) {
			unpublishOwnWebcam();
		} else {
			meetingNotificationBus.postNotification(ReservationEvent.forDone());
		}
	}

	private void onWebcamPublished(final WebcamRef ref) {
		Log.i(logTag, "received publish notification from user-id: " + ref.getUserId());
		// insert webcam into local database
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				Webcam webcam = new Webcam(ref.getUserId(), ref.getBaseUri(), ref.getStreamId());
				webcamDao.insertOrReplace(webcam);
				WebcamContentProvider.notifyWebcamListChanged(context);
			}
		});
	}

	private void onWebcamUnpublished(final WebcamRef ref) {
		Log.i(logTag, "received unpublish notification from user-id: " + ref.getUserId());

		// Posted before the database removal is queued, so it can arrive before the row is gone.
		meetingNotificationBus.postNotification(ReservationEvent.forId(ref.getUserId()));

		// remove webcam information from local database
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {
				long userId = ref.getUserId();
				if (webcamDao.load(userId) != null) {
					webcamDao.deleteByKey(userId);
					WebcamContentProvider.notifyWebcamListChanged(context);
				}
			}
		});
	}

	private void unpublishOwnWebcam() {

		// Pending is posted first. The unpublish request goes out from the background runnable,
		// and only if a row for this user existed.
		meetingNotificationBus.postNotification(ReservationEvent.forPending());

		// remove the current user's webcam from local database
		this.getMeeting().postBackground(new Runnable() {
			@Override
			public void run() {

				// remove the current user's webcam, if it exists
				if (webcamDao.load(getMeetingId()) != null) {
					webcamDao.deleteByKey(getMeetingId());
					WebcamContentProvider.notifyWebcamListChanged(context);

					// generate webcam state event
					handleEvent(WebcamStateRequest.create(WebcamStateRequest.ACTION_STOP, getStreamId()));
				}

			}
		});
	}

}
