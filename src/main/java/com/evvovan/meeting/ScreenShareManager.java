/*
 * Coordinates screen sharing for a meeting as an injected singleton. When the user is hosting, a
 * guest's request reaching handleScreenShareNotification becomes a confirmation dialog whose
 * arguments carry the requester and target ids. The dialog callbacks then send an accept or deny
 * change request through getMeeting() and clear the pending request state. The latest state
 * broadcast and screen share ref decide whether sharing is in progress, who presents, and what
 * stop and acknowledgement requests carry, while the local viewer lives in the static screenShare
 * field. registerComponents must run before any participant lookup, and onMeetingClosed resets the
 * request and sharing state and drops the listeners.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.google.common.collect.Lists;
import com.evvovan.R;
import com.evvovan.app.FeatureFlags;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.RequestEvent;
import com.pgi.screenshare.ScreenShareImpl;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.AndroidLogger;
import obfuscated.MessageDialogFragment;
import obfuscated.NameFormatter;
import obfuscated.NotificationBus;
import obfuscated.PresentationUpdateRequest;
import obfuscated.ScreenShareChangeRequest;
import obfuscated.ScreenShareChangeRequestBuilder;
import obfuscated.ScreenShareRef;
import obfuscated.ScreenShareStateBroadcast;
import obfuscated.ScreenShareStateRequest;
import com.google.common.base.Splitter;

/**
 * Helper for controlling ScreenShare within a meeting.
 */
@Singleton
public class ScreenShareManager extends BaseMeetingComponent {

	protected static final String logTag = AndroidLogger.getTag(ScreenShareManager.class);
	/**
	 * Splits a stream id on dashes with whitespace trimmed; getRecentPresenterId reads the second
	 * piece as the presenter id.
	 */
	protected static final Splitter dashSplitter = Splitter.on('-').trimResults();

	@ApplicationScope
	@Inject
	protected Context applicationContext;
	@Inject
	protected NotificationBus meetingNotificationBus;
	@Inject
	protected GoogleAnalyticsManager googleAnalyticsManager;

	public boolean debugLogging = false;
	/**
	 * Handed this manager and returned from getEventSubscriber to the base component.
	 */
	protected final Object subscriber = new ScreenShareEventHandler(this);
	/**
	 * Backed by an ArrayList, so the same listener can be added twice and removeListener drops
	 * only one copy; emptied by onMeetingClosed.
	 */
	protected final List<Identifiable> listeners = Lists.newArrayList();

	protected RequestEvent pendingNotification = null;
	public ScreenShareRef screenShareRef = null;
	protected ScreenShareStateBroadcast screenShareStateBrd = null;
	protected ParticipantDao participantDao = null;
	protected long pendingRequestId = -1;
	/**
	 * Presenter id parsed from the stream id of screenShareRef, -1 until a parse succeeds;
	 * resetState clears it.
	 */
	protected long cachedPresenterId = -1;

	/**
	 * Static, so the running viewer is shared by every instance of the class; resetState stops it
	 * only when screen share is not restricted.
	 */
	public static ScreenShareImpl screenShare;

	public com.pgi.screenshare.ScreenShareSession getScreenShare() {
		return screenShare;
	}

	public void onHelperConfirmed(Fragment dialogFragment) {
		if (debugLogging) Log.i(logTag, "helperConfirmed");

		Bundle args = dialogFragment.getArguments();
		// The ids were stored in the arguments by handleScreenShareNotification when the dialog
		// was built.
		long originatorId = args.getLong("originatorId");
		long targetId = args.getLong("targetId");

		startAccept(originatorId, targetId);

		// Marks a button press so a dismiss callback that follows does not send a second reply;
		// only the key's presence is checked there, the value just records which button.
		args.putInt("buttonPressed", -1);
	}

	public void onHelperRejected(Fragment dialogFragment) {
		if (debugLogging) Log.i(logTag, "helperRejected");

		Bundle args = dialogFragment.getArguments();
		long originatorId = args.getLong("originatorId");
		long targetId = args.getLong("targetId");

		startDeny(originatorId, targetId);

		args.putInt("buttonPressed", -2);
	}

	public void onHelperDismissed(Fragment dialogFragment) {
		if (debugLogging) Log.i(logTag, "helperDismissed");

		Bundle args = dialogFragment.getArguments();
		// A dialog closed without either button is treated as a deny, so the requester still gets
		// a reply.
		if (!args.containsKey("buttonPressed")) {
			if (debugLogging) Log.i(logTag, "helperDismissed, pos or neg button NOT pressed; send deny");
			long originatorId = args.getLong("originatorId");
			long targetId = args.getLong("targetId");
			startDeny(originatorId, targetId);
		}
	}

	public void handleScreenShareNotification(RequestEvent event, Context c, boolean isHosting, MeetingFragmentCallback cb, int requestCode) {
		if (debugLogging) Log.i(logTag, "handleScreenShareNotification event=" + event + ", c=" + c + ", isHosting=" + isHosting + ", s=" + requestCode);

		// only launch a popup to obtain the user's acceptance when hosting and all arguments are present
		if (!isHosting || event == null || c == null || cb == null) {
			return;
		}

		// Only the two request types below are handled; any other type returns without a dialog.
		long requestType = event.getRequestType();
		if (requestType == 1) {
			long originatorId = event.getOriginatorId();
			Participant originator = getParticipantById(originatorId);
			if (debugLogging) Log.i(logTag, "handleScreenShareNotification guestRequestedScreenshare originator=" + originator);
			// The requester must be a known participant whose record supports screen share;
			// otherwise a warning is logged and no dialog appears.
			if (originator == null) {
				Log.w(logTag, "handleScreenShareNotification originator null");
				return;
			}
			if (!isScreenShareSupported(originatorId)) {
				Log.w(logTag, "handleScreenShareNotification !screenShare id=" + originatorId);
				return;
			}

			String message = String.format(c.getString(R.string.screen_share_message), NameFormatter.create(c).formatNameOrderedFirst(originator.getGivenName(), originator.getFamilyName()));
			final long targetId = event.getTargetId();
			MessageDialogFragment dialogFragment = MessageDialogFragment.newInstance(
					c.getString(R.string.screen_share_title), message, R.string.screen_share_button_positive, R.string.screen_share_button_negative, requestCode);
			Bundle args = dialogFragment.getArguments();
			args.putLong("originatorId", originatorId);
			args.putLong("targetId", targetId);
			// Ensures the key is absent so onHelperDismissed sends a deny unless a button handler
			// sets it first.
			args.remove("buttonPressed");

			cb.onFragmentReady(dialogFragment);
			if (debugLogging) Log.i(logTag, "handleScreenShareNotification showScreenShareDialog");
		} else if (requestType == 101) {
			if (debugLogging) Log.i(logTag, "handleScreenShareNotification guestPendingAvatarExit");
			cb.onFragmentDetached(); // the guest's avatar is pending exit
		}
	}

	public void startAccept(long originatorId, long targetId) {
		if (debugLogging) Log.i(logTag, "startAccept originatorId=" + originatorId + ", targetId=" + targetId);
		// The ids are swapped: the reply's originator is the original target and its target the
		// original requester, e.g. originatorId 7 and targetId 3 send originator 3, target 7.
		ScreenShareChangeRequest request = new ScreenShareChangeRequestBuilder().setOriginatorId(targetId).setTargetId(originatorId)
				.setRequest(3L).build();
		getMeeting().sendRealmRequest(request);
		pendingRequestId = -1;

		pendingNotification = null; // clear the pendingNotification
		googleAnalyticsManager.trackScreen("android/ss_start");
	}

	public void startDeny(long originatorId, long targetId) {
		if (debugLogging) Log.i(logTag, "startDeny originatorId=" + originatorId + ", targetId=" + targetId);
		ScreenShareChangeRequest request = new ScreenShareChangeRequestBuilder().setOriginatorId(targetId).setTargetId(originatorId)
				.setRequest(5L).build();
		getMeeting().sendRealmRequest(request);
		pendingRequestId = -1;

		pendingNotification = null; // clear the pendingNotification
		googleAnalyticsManager.trackScreen("android/ss_deny");
	}

	public void endScreenShare() {
		if (debugLogging) Log.i(logTag, "end screenShareStateBrd=" + screenShareStateBrd + ", screenShareRef=" + screenShareRef);

		googleAnalyticsManager.trackScreen("android/ss_end");
		stopScreenShare(4);
	}

	public void sendAck() {
		if (debugLogging) Log.i(logTag, "sendAck screenShareStateBrd=" + screenShareStateBrd + ", screenShareRef=" + screenShareRef);
		sendScreenShareAck();
	}

	@Override
	public void registerComponents() {
		super.registerComponents();
		// participantDao must be set here before any getParticipantById call with an id other than
		// -1, which would otherwise dereference null.
		MeetingDao dao = MeetingDao.get(applicationContext);
		participantDao = dao.getParticipantDao();

		if (debugLogging) Log.i(logTag, "onInitialize");
	}

	@Override
	public void onMeetingUpdated() {
		super.onMeetingUpdated();
		// The flag is re-read on each meeting update, so a log level change takes effect at the
		// next update.
		debugLogging = isDebugLogging();
		if (debugLogging) Log.i(logTag, "onStart");
	}

	@Override
	public void onMeetingClosed() {
		super.onMeetingClosed();
		resetState();
		clearListeners();
		if (debugLogging) Log.i(logTag, "onStop");
	}

	/**
	 * Enable debug for this module via: adb shell setprop log.tag.evvovan.screenshare VERBOSE
	 */
	public static boolean isDebugLogging() {
		return Log.isLoggable("evvovan.screenshare", Log.VERBOSE);
	}

	public RequestEvent getPendingNotification() {
		return pendingNotification;
	}

	public void addListener(Identifiable listener) {
		listeners.add(listener);
	}

	public void removeListener(Identifiable listener) {
		if (listener != null) {
			listeners.remove(listener);
		}
	}

	protected boolean hasListeners() {
		return !listeners.isEmpty();
	}

	protected void clearListeners() {
		listeners.clear();
	}

	protected void resetState() {
		// stop the sharing implementation within the resetState call.
		if (!isScreenShareRestricted()) { // only stop if screen share is not restricted
			stopScreenShareImpl();
		}

		cachedPresenterId = -1;
		pendingRequestId = -1;
		screenShareStateBrd = null;
		screenShareRef = null;
		pendingNotification = null;
	}

	final void restartScreenShare() {
		try {
			// A failure while stopping is printed and ignored so the new viewer can still be
			// started.
			stopScreenShareImpl();
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		if (screenShareRef != null) {
			// The stream id is appended as a final path segment to the base uri; with no ref, the
			// old viewer is stopped and none replaces it.
			Uri uri = Uri.parse(screenShareRef.getBaseUri()).buildUpon().appendPath(screenShareRef.getStreamId()).build();
			screenShare = new ScreenShareImpl();
			screenShare.start(uri);
		}
	}

	final void stopScreenShareImpl() {
		if (screenShare != null) {
			screenShare.stop();
			screenShare = null;
		}
	}

	protected boolean isScreenShareSupported(long userId) {
		// An id of -1 or an unknown participant counts as unsupported.
		boolean isSupported = false;
		Participant p = getParticipantById(userId);
		if (p != null) {
			isSupported = p.getSupportsScreenShare();
		}
		return isSupported;
	}

	/**
	 * Determine's whether any user is currently sharing their screen.
	 */
	public boolean isSharingInProgress() {
		if (debugLogging) Log.i(logTag, "isSharingInProgress stateBrd=" + screenShareStateBrd + ", screenShareRef=" + screenShareRef);
		// True when a ref is held, or when a broadcast is held whose action is 1; e.g. no ref and
		// a broadcast with action 2 gives false, as does having neither.
		return !(screenShareRef == null && (screenShareStateBrd == null || screenShareStateBrd.getAction() != 1));
	}

	/**
	 * @return True if screen share is restricted and its implementation should not be stopped on reset.
	 */
	public boolean isScreenShareRestricted() {
		// Test mode or premium audio keeps the viewer running across resetState; getMeeting() must
		// return a meeting here.
		return FeatureFlags.isTestMode() || getMeeting().isPremiumAudioEnabled();
	}

	/**
	 * Returns the user presenting the screen share, taken from the latest state broadcast or parsed from the stream
	 * id of the screen share ref.
	 * 
	 * @return Id of participant who most recently started/is currently presenting the screen share, -1 if unknown.
	 */
	public long getRecentPresenterId() {
		if (debugLogging) Log.i(logTag, "getRecentPresenterId stateBrd=" + screenShareStateBrd + ", screenShareRef=" + screenShareRef);
		long presenterId = -1;
		if (screenShareStateBrd != null) {
			// The broadcast's presenter wins over the ref and is not cached.
			presenterId = screenShareStateBrd.getPresenterId();
		}
		else if (screenShareRef != null) {
			// fall back to the presenterId parsed from the stream id and <cache> it
			if (cachedPresenterId == -1) {
				// E.g. a stream id of "s-42-x" splits to s, 42 and x, and 42 is cached; an id with
				// no dash yields one piece and leaves the cache at -1.
				final List<String> strIds = dashSplitter.splitToList(screenShareRef.getStreamId());
				if (strIds.size() >= 2) {
					try {
						// A non-numeric second piece leaves the cache at -1, so the split and
						// parse are repeated on every later call.
						cachedPresenterId = Long.parseLong(strIds.get(1));
					}
					catch (NumberFormatException ex) {
						// not a numeric id; the cached value stays unset
					}
				}
			}
			presenterId = cachedPresenterId;
		}

		return presenterId;
	}

	protected Participant getParticipantById(long id) {
		if (debugLogging) Log.i(logTag, "getParticipantById id=" + id);
		// -1 returns null without touching participantDao.
		return id == -1 ? null : participantDao.load(id);
	}

	@Override
	protected Object getEventSubscriber() {
		return subscriber;
	}

	void stopScreenShare(int reason) {
		ScreenShareRef ref = null;
		if ( screenShareStateBrd == null ) {
			ref = screenShareRef;
		} else {
			ref = screenShareStateBrd.getScreenShareRef();
		}
		// With no ref nothing is sent and the pending request state is left as it was.
		if ( ref == null ) {
			if (debugLogging) Log.i(logTag, "end: no screenShareRef");
			return;
		}
		long presenterId = getRecentPresenterId();
		ScreenShareStateRequest stateRequest = new ScreenShareStateRequest(reason, ref.getBaseUri(), ref.getStreamId(), presenterId);

		Meeting meeting = getMeeting();
		meeting.sendRealmRequest(stateRequest);

		// request the screen share presentation to stop
		PresentationUpdateRequest presentationRequest = PresentationUpdateRequest.createScreenShareStop();
		meeting.sendRealmRequest(presentationRequest);
		// Pending state is cleared only after both requests have been handed to the meeting.
		pendingRequestId = -1;
		pendingNotification = null;

	}

	private void sendScreenShareAck() {
		ScreenShareRef ref = null;
		if ( screenShareStateBrd == null ) {
			ref = this.screenShareRef;
		} else {
			ref = screenShareStateBrd.getScreenShareRef();
		}
		if ( ref == null ) {
			if (debugLogging) Log.i(logTag, "sendAck: screenShareRef");
			return;
		}
		long presenterId = getRecentPresenterId();
		// The ack is a state request with value 6, using the same ref and presenter lookup as
		// stopScreenShare, but it leaves the pending request state untouched.
		ScreenShareStateRequest stateRequest = new ScreenShareStateRequest(6, ref.getBaseUri(), ref.getStreamId(), presenterId);
		getMeeting().sendRealmRequest(stateRequest);
	}
}
