/*
 * Hosts the meeting screens as child fragments stacked in one container, keeping each screen as a
 * tagged back-stack entry so back presses and close calls pop the top one. Injected meeting
 * services feed it events through @Subscribe handlers, registered only between onStart and onStop.
 * Screens are changed by replaceFragment or by popping the back stack, each usually followed by
 * refreshMenuState so the top child's menu follows this fragment's visibility. Participant queries
 * run through two cursor loaders whose results are passed to every registered listener. A static
 * progress dialog is created in onResume and shared with showProgressDialog.
 */
package com.evvovan.app.meeting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.contact.ContactEditController;
import com.evvovan.app.contact.ContactEditFragment;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.chat.ChatConversationFragment;
import com.evvovan.app.meeting.file.FileDetailFragment;
import com.evvovan.app.meeting.participant.HandsRaisedFragment;
import com.evvovan.app.meeting.participant.ParticipantDetailFragment;
import com.evvovan.app.meeting.participant.ParticipantMeetingController;
import com.evvovan.app.meeting.participant.ParticipantRefreshable;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment;
import com.evvovan.app.meeting.presentation.file.FilePresentationDocumentFragment;
import com.evvovan.app.meeting.presentation.file.FilePresentationMediaFragment;
import com.evvovan.app.meeting.presentation.file.FilePresentationYoutubeFragment;
import com.evvovan.app.meeting.presentation.file.FileSlideUtil;
import com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment;
import com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS;
import com.evvovan.app.meeting.presentation.screenshare.ScreenShareHost;
import com.evvovan.app.menu.MainController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.Identifiable;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.MeetingFragmentCallback;
import com.evvovan.meeting.MeetingKey;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.meeting.event.notification.RequestEvent;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFile;
import com.evvovan.model.db.Contact;
import com.evvovan.volley.LruBitmapCache;
import com.pgi.android.view.ViewUtils;
import com.pgi.streamer.Streamer;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.EventCategories;
import obfuscated.FragmentNav;
import obfuscated.FragmentPredicates;
import obfuscated.LoadingAware;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;

/**
 * The callback methods below are named after the interfaces they implement. Their bodies mostly
 * open or close one tagged child screen, so read the body rather than the name.
 */
public class MeetingContainerFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>, 
		ContactEditController, MeetingController, MeetingControlListener, ParticipantRefreshable, 
		ParticipantMeetingController, ScreenShareHost, MeetingFragmentCallback, DialogHost, MessageDialogListener,
		LoadingAware {
	/**
	 * Static so showProgressDialog needs no instance. It is null until onResume has run, and again
	 * once the owning fragment is destroyed. Each run of onResume points it at a dialog for that
	 * activity.
	 */
	public static ProgressDialog progressDialog;
	private static final String logTag = MeetingContainerFragment.class.getSimpleName();

	/**
	 * Passed as the LIKE argument, "%" matches every given and family name, so the search loader
	 * returns all participants still in the meeting.
	 */
	private static String allParticipantsPattern = "%";
	/**
	 * Hosts come first (IsHost DESC puts 1 before 0), then the user's own row, then the rest by
	 * earliest join time.
	 */
	private static String participantSortOrder = ParticipantDao.Properties.IsHost.columnName + " DESC, "
			+ ParticipantDao.Properties.IsSelf.columnName + " DESC, "
			+ ParticipantDao.Properties.JoinTimeStamp.columnName + " ASC";
	/**
	 * Loader 16 binds both arguments to "1", so it returns only raised hands of people still in
	 * the meeting.
	 */
	private static String handsRaisedSelection = ParticipantDao.Properties.IsHandRaised.columnName + "=? AND "
			+ ParticipantDao.Properties.IsInMeeting.columnName + "=?";
	/**
	 * searchQuery is bound to both LIKE arguments as given, so callers must supply their own
	 * wildcards. The third argument, "1", keeps only people in the meeting.
	 */
	private static String participantSearchSelection = "(" +
			ParticipantDao.Properties.GivenName.columnName + " LIKE? OR " + ParticipantDao.Properties.FamilyName.columnName + " LIKE?)" +
			" AND " + ParticipantDao.Properties.IsInMeeting.columnName + "=?";

	@Inject
	Meeting meeting;

	@Inject
	AppProperties appProperties;

	@Inject
	MainController mainController;

	@Inject
	NavigationController navController;

	@Inject
	MeetingNotificationSource meetingNotificationSource;

	@Inject
	protected ScreenShareManager screenShareManager;

	@ComponentScope @Inject
	RequestQueue requestQueue;

	@ComponentScope @Inject
	ImageLoader.ImageCache imageCache;

	@Inject
	Streamer streamer;

	@Inject
	protected DvrManager dvrManager;

	/**
	 * Set in onCreate to the child fragment manager. Every screen operation uses it, so nothing
	 * here may touch it earlier.
	 */
	FragmentManager fragmentManager;

	@Inject
	FileCabinet fileCabinet;

	/**
	 * Kept as a field so onStop removes the same instance that onStart registered.
	 */
	private FragmentManager.OnBackStackChangedListener backStackListener = null;

	private MenuItem meetingControlsMenuItem;

	/**
	 * Holds the action bar title while the personal controls are open over a media presentation.
	 * Closing them through the menu item restores it and clears the field.
	 */
	private CharSequence savedControlsTitle = null;

	/**
	 * At most one listener for a pending file replacement is kept. A new request removes the
	 * previous one before adding its own.
	 */
	private Identifiable screenShareFileListener = null;

	/**
	 * Read by onCreateLoader for loader 15, so it must be set before that loader restarts.
	 */
	private String searchQuery;
	/**
	 * Every participant loader result is forwarded to these listeners. They add and remove
	 * themselves through onParticipantAdded and onParticipantRemoved.
	 */
	private ArrayList<CursorLoadCallbacks> cursorListeners = new ArrayList<>();
	/**
	 * Saved in outState, so the sync in onResume is not repeated after a type 16 event or a
	 * restore.
	 */
	private boolean notifiedStartPresentation;

	@Subscribe
	public void onFileCabinetNotification(StatusChangeEvent event) {
		if (fileCabinet.logEnabled) {
			Log.i(logTag, "handleFileCabinetNotification event=" + event);
		}
		// Type 16 shows the cabinet's current presentation and sets the flag so onResume skips it.
		// Type 17 acts only while a file presentation is on top. Other types are ignored.
		switch (event.getRef1()) {
			case 16:
				syncFileCabinetPresentation();
				notifiedStartPresentation = true;
				break;

			case 17:
				// Only the top screen is checked, so a file presentation lower in the back stack
				// is not popped.
				if (FragmentNav.isTopTag(fragmentManager, "TAG_FRAGMENT_FILE_PRESENTATION")) {
					muteAudio();
				}
				break;
		}
	}

	@Subscribe
	public void onDvrNotification(RecordingStateEvent event) {
		if (dvrManager.debugEnabled) {
			Log.i(logTag, "handleDvrNotification event=" + event);
		}
		// Only categories 30, 40 and 50 reach the recording UI helper. Other categories are
		// dropped.
		switch (EventCategories.getCategory(event.getId())) {
			case 30:
			case 40:
			case 50:
				DvrUiHelper.notifyEvent(event, isAudioConnected(), false, this, dvrManager.getActiveSession());
				break;
		}
	}

	@Subscribe
	public void onScreenShareNotification(RequestEvent event) {
		if (screenShareManager.debugLogging) {
			Log.i(logTag, "handleScreenShareNotification event=" + event);
		}
		// The manager acts on the event first. If sharing is no longer in progress afterwards, the
		// screen-share view is popped, but only when it is on top.
		screenShareManager.handleScreenShareNotification(event, getActivity(), meeting.isOwnerSelf(), this, 2);
		FragmentNav.notifyActivity(this);
		if (!screenShareManager.isSharingInProgress()) {
			closeScreenShare();
		}
	}

	public static MeetingContainerFragment newInstance() {
		return new MeetingContainerFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Child fragments must live in this fragment's own manager so their back stack belongs to
		// the meeting container rather than to the activity.
		fragmentManager = getChildFragmentManager();
		setHasOptionsMenu(true);

		// After a restore the child manager rebuilds its own back stack, so adding the tabs again
		// would duplicate them.
		if (savedInstanceState == null) {
			MeetingTabsFragment meetingFragment = MeetingTabsFragment.newInstance();
			fragmentManager.beginTransaction().replace(R.id.fragment_container, meetingFragment, "TAG_FRAGMENT_MEETING").commitAllowingStateLoss();
			// The tip gets its own back-stack entry above the tabs, so back removes it. It keeps
			// appearing on each fresh creation until the controls menu item marks it as shown.
			if (!appProperties.getHasShownMeetingControlsTip()) {
				MeetingControlsTipDialogFragment fragment = MeetingControlsTipDialogFragment.newInstance();
				fragmentManager.beginTransaction().add(R.id.fragment_container, fragment, "TAG_FRAGMENT_MEETING_CONTROLS_TIP").addToBackStack("TAG_FRAGMENT_MEETING_CONTROLS_TIP").commitAllowingStateLoss();
			}
			// Runs the commits now so findFragmentById sees the tabs and tip before
			// onActivityCreated calls refreshMenuState.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		if (bundle != null) {
			// Restored here rather than in onCreate. Either way it is set before onResume reads
			// it.
			notifiedStartPresentation = bundle.getBoolean("HAS_BEEN_NOTIFIED_START_PRESENTATION", false);
		}
		return inflater.inflate(R.layout.fragment_container_single, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Handles a request made through markPendingPopBackStack. The flag is cleared even when
		// nothing was pending, so a request is acted on once.
		if (pendingPopBackStack) {
			fragmentManager.popBackStackImmediate();
		}
		pendingPopBackStack = false;

		ActionBarController controller = getHost().getActionBarController();
		controller.setTitle(R.string.meeting_caps_leading);
		// Tells the navigation host which section is selected and switches it to its secondary
		// screen.
		navController.onSectionSelected(3);
		navController.showSecondaryScreen();

		refreshMenuState();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Events arrive only between onStart and onStop. onStop undoes both registrations, so each
		// must happen once per cycle.
		meetingNotificationSource.registerNotificationSubscriber(this);
		// A new listener instance per start. Keeping it in the field lets onStop remove exactly
		// the one added here.
		backStackListener = new OrientationBackStackListener(this);
		fragmentManager.addOnBackStackChangedListener(backStackListener);

		// If a file presentation is still on top but the cabinet no longer presents a file, the
		// stale screen is popped.
		if (FragmentNav.isTopTag(fragmentManager, "TAG_FRAGMENT_FILE_PRESENTATION") && !fileCabinet.isFileBeingPresented()) {
			muteAudio();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The first resume, or one without a prior type 16 event, shows whatever file the cabinet
		// is presenting.
		if (!notifiedStartPresentation) {
			syncFileCabinetPresentation();
			notifiedStartPresentation = true;
		}
		// A screen-share request that arrived while the fragment was not resumed is replayed
		// through the normal handler.
		RequestEvent pendingScreenNotification = screenShareManager.getPendingNotification();
		if (pendingScreenNotification != null) {
			onScreenShareNotification(pendingScreenNotification);
		}
		FragmentNav.notifyActivity(this);

		// Each resume replaces the shared dialog with one owned by the current activity. onDestroy
		// compares that owner before dismissing.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setOwnerActivity(getActivity());
		progressDialog.setMessage(getString(R.string.network_reconnecting));
	}

	/**
	 * Spinner with no progress value that back or an outside touch cannot dismiss. It requires
	 * onResume to have run first.
	 */
	public static void showProgressDialog() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		// The dialog is indeterminate, so the 0 here shows no progress value.
		progressDialog.setProgress(0);
		progressDialog.show();
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onStop() {
		// Unregistered before super, in the reverse order of onStart.
		meetingNotificationSource.unregisterNotificationSubscriber(this);
		fragmentManager.removeOnBackStackChangedListener(backStackListener);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Only the dialog owned by this fragment's activity is dismissed and cleared. A dialog
		// already created by another resumed instance for a different activity is left alone.
		if (progressDialog != null && progressDialog.getOwnerActivity() == getActivity()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("HAS_BEEN_NOTIFIED_START_PRESENTATION", notifiedStartPresentation);
	}

	@Override
	public void setMenuVisibility(final boolean visible) {
		super.setMenuVisibility(visible);
		// Passes the new visibility down to the top child, so a hidden container also hides its
		// children's menu items.
		refreshMenuState();
	}

	/**
	 * Returns true when the top child reports itself loading. Otherwise a chat conversation on top
	 * clears the whole back stack (a null name with POP_BACK_STACK_INCLUSIVE pops every entry) and
	 * opens the chat tab instead. Any other top screen returns false.
	 */
	@Override
	public boolean isLoading() {
		boolean result = false;
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		if (!FragmentPredicates.isLoading(fragment)) {
			String tag = fragment.getTag();
			if ("TAG_FRAGMENT_CHAT_CONVERSATION".equals(tag)) {
				fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				// The tag check guards the cast. The tabs are only expected on top once every
				// entry has been popped.
				if ("TAG_FRAGMENT_MEETING".equals(fragmentManager.findFragmentById(R.id.fragment_container).getTag())) {
					((MeetingTabsFragment) fragmentManager.findFragmentById(R.id.fragment_container)).showChatTab();
				}
				refreshMenuState();
				result = true;
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Handles back by tag and returns true when handled. For example, a participant detail on top
	 * is popped, the menu is refreshed and true is returned. If the pop fails, or the tag matches
	 * none of the branches, the result is false.
	 */
	@Override
	public boolean isEmpty() {
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		if (null != fragment) {
			if (!FragmentPredicates.isEmpty(fragment)) {
				String tag = fragment.getTag();
				Log.i(logTag, "onBackPressed to called on: " + tag + "" + " " + fragment.getClass().getSimpleName());

				if ("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS".equals(tag)) {
					// The personal controls return the pop result directly, without refreshing the
					// menu.
					return fragmentManager.popBackStackImmediate();
				} else
				if ("TAG_FRAGMENT_PARTICIPANT_DETAIL".equals(tag) || "TAG_FRAGMENT_HANDS_RAISED".equals(tag)
						|| "TAG_FRAGMENT_FILE_DETAIL".equals(tag) || "TAG_FRAGMENT_FILE_PRESENTATION".equals(tag)
						|| "TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE".equals(tag) || "TAG_FRAGMENT_INVITE_A_GUEST".equals(tag)) {
					if (fragmentManager.popBackStackImmediate()) {
						refreshMenuState();
						return true;
					}
				} else
				if ("TAG_FRAGMENT_CONNECT_AUDIO".equals(tag)) {
					if (fragmentManager.popBackStackImmediate()) {
						refreshMenuState();
						// The audio screen hides the meeting controls item, so leaving it must
						// show the item again.
						updateMeetingControlsVisibility();
						return true;
					}
				} else
				if ("TAG_FRAGMENT_CHAT_CONVERSATION".equals(tag) || "TAG_FRAGMENT_CONTACT_EDIT".equals(tag)) {
					if (fragmentManager.popBackStackImmediate()) {
						// Once the screen is popped its view is gone, so the keyboard is hidden
						// against this fragment's window token instead.
						InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
						refreshMenuState();
						return true;
					}
				}

			} else {
				return true;
			}
		}
		return false;
	}

	private boolean pendingPopBackStack = false;
	/**
	 * Only the controls tip or the personal controls qualify. The request is handled on the next
	 * onActivityCreated(Bundle).
	 */
	public void markPendingPopBackStack() {
		// Only a tip or the personal controls on top qualify. Any other top screen leaves the flag
		// unchanged.
		if (isFragmentShown("TAG_FRAGMENT_MEETING_CONTROLS_TIP") || isFragmentShown("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS")) {
			pendingPopBackStack = true;
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// A hidden container adds no items, so the children's menus cannot double up.
		if (isMenuVisible()) {
			inflater.inflate(R.menu.menu_meeting_controls, menu);
			inflater.inflate(R.menu.menu_screen_share, menu);
			// Kept so updateMeetingControlsVisibility can toggle it between menu rebuilds.
			// onDestroyOptionsMenu clears it.
			meetingControlsMenuItem = menu.findItem(R.id.menu_item_meeting_controls);
		}
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// Visibility is worked out again on each prepare from the current top screen, so it
		// follows screen changes without rebuilding the menu.
		ViewUtils.setMenuItemVisible(menu, R.id.menu_item_pass_control, isPassControlEnabled());
		ViewUtils.setMenuItemVisible(menu, R.id.menu_item_screen_share, isScreenShareEnabled());
		ViewUtils.setMenuItemVisible(menu, R.id.menu_item_meeting_controls, isMeetingControlsEnabled());

		// The webcam tip is added when it has not yet been shown, the streamer is broadcasting,
		// the video screen is not on top and the user id is the current user.
		if (!appProperties.getHasShownWebcamStillEnabled() && streamer.isBroadcasting()){
			if (!isFragmentShown("TAG_VIDEO_FRAGMENT")) {
				if (meeting.isCurrentUser(meeting.getUserId())) {
					fragmentManager.beginTransaction().add(R.id.fragment_container, WebcamEnabledTipDialogFragment.newInstance(), "TAG_FRAGMENT_WEB_ENABLED_TIP")
							.addToBackStack("TAG_FRAGMENT_WEB_ENABLED_TIP").commitAllowingStateLoss();
				}
			}
		}
		// Runs the commit now so the tip is in the container before the menu is finished.
		fragmentManager.executePendingTransactions();

		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_meeting_controls: {
				// Tapping the controls while the tip is up removes the tip and records it as
				// shown, so onCreate will not add it again.
				Fragment tip = fragmentManager.findFragmentByTag("TAG_FRAGMENT_MEETING_CONTROLS_TIP");
				if (tip != null) {
				  fragmentManager.beginTransaction().remove(tip).commitAllowingStateLoss();
					fragmentManager.executePendingTransactions();
					appProperties.setHasShownMeetingControlsTip(true);
				}
				// open, close the meeting controls
				Fragment currentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
				// There are three cases. If the controls are on top they are closed and the saved
				// title is restored. If a media presentation is on top it is hidden rather than
				// removed. Otherwise the current screen is replaced.
				String currentTag = currentFragment.getTag();
				if ("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS".equals(currentTag)) {
					fragmentManager.popBackStackImmediate();
					if (savedControlsTitle != null) {
						ActionBarController controller = ((ActionBarHost) getActivity()).getActionBarController();
						if (controller != null) {
							controller.setTitle(savedControlsTitle);
						}
						savedControlsTitle = null;
					}
				} else
				if ("TAG_FRAGMENT_FILE_PRESENTATION".equals(currentTag) && currentFragment instanceof FilePresentationMediaFragment) {
					ActionBarController controller = ((ActionBarHost) getActivity()).getActionBarController();
					savedControlsTitle = controller == null ? null : controller.getTitle();
					// hide keeps the media fragment attached instead of removing it as
					// replaceFragment would. Popping the controls shows it again with its state
					// intact.
					fragmentManager.beginTransaction().hide(currentFragment)
							.add(R.id.fragment_container, new PersonalMeetingControlsFragment(), "TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS")
							.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS").commitAllowingStateLoss();
					fragmentManager.executePendingTransactions();
				} else {
					replaceFragment(new PersonalMeetingControlsFragment(), "TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS");
				}
				break;
			}
			case R.id.menu_item_screen_share: {
				// open the screen share
				long presenterId = screenShareManager.getRecentPresenterId();
				// The presentation type is picked by the manager's restriction flag. Both are
				// opened under the same screen-share tag.
				PresentationFragment fragment = screenShareManager.isScreenShareRestricted()
						? ScreenShareFragmentJS.newInstance() : ScreenShareFragment.newInstance();
				if (screenShareManager.debugLogging) {
					Log.i(logTag, "onOptionsItemSelected screen share presenterId=" + presenterId);
				}
				replaceFragment(fragment, "TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE");
				refreshMenuState();
				break;
			}
			default:
				return super.onOptionsItemSelected(item);
		}
		// Returning true marks both handled items as consumed. Every other item goes to the
		// superclass.
		return true;
	}

	@Override
	public void onDestroyOptionsMenu() {
		super.onDestroyOptionsMenu();
		// The item belongs to the destroyed menu, so it is dropped.
		// updateMeetingControlsVisibility then skips it until the menu is built again.
		meetingControlsMenuItem = null;
	}

	@Subscribe
	public void clearCachedParticipantImage(RoomEvent rosterEvent) {
		Log.i(logTag, "clearCachedParticipantImage event=" + rosterEvent);
		// Only ref1 23 carries a profile image URL in obj. An empty URL is ignored.
		if (rosterEvent.getRef1() == 23) {
			String profileImageUrl = (String) rosterEvent.getObj();
			if (!TextUtils.isEmpty(profileImageUrl)) {
				// This requires the injected cache to be an LruBitmapCache, because the memory
				// cache is searched through its snapshot.
				LruBitmapCache bitmapCache = (LruBitmapCache) imageCache;
				// Memory keys for one image carry a size prefix before the URL, so every key
				// ending with the URL is removed. Looping over a snapshot lets entries be removed
				// while iterating.
				for (String key : bitmapCache.snapshot().keySet()) {
					if (key.endsWith(profileImageUrl)) {
						bitmapCache.remove(key);
					}
				}
				// The request queue's cache is keyed by the URL itself and is cleared too, so the
				// next load fetches the image again.
				requestQueue.getCache().remove(profileImageUrl);
			}
		}
	}

	@Subscribe
	public void resetTabsPresentationFlag(RoomEvent rosterEvent) {
		// Any room event while a screen share or file presentation is on top disarms the tabs'
		// static auto-switch flag.
		if (isFragmentShown("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE")
			|| isFragmentShown("TAG_FRAGMENT_FILE_PRESENTATION")) {
			MeetingTabsFragment.autoSwitchArmed = false;
		}
	}

	@Override
	public boolean isAudioConnected() {
		// The result comes only from whether the meeting owner is the user.
		return meeting.isOwnerSelf();
	}

	@Override
	public void setActiveSpeaker(long participantId) {
		// Opens the participant detail. leaveMeeting closes it again.
		replaceFragment(ParticipantDetailFragment.newInstance(participantId), "TAG_FRAGMENT_PARTICIPANT_DETAIL");
		refreshMenuState();
	}

	@Override
	public void leaveMeeting() {
		closeFragmentByTag("TAG_FRAGMENT_PARTICIPANT_DETAIL");
	}

	@Override
	public void endMeeting() {
		// Opens the hands-raised list. refresh pops it when it is on top.
		replaceFragment(HandsRaisedFragment.newInstance(), "TAG_FRAGMENT_HANDS_RAISED");
		refreshMenuState();
	}


	@Override
	public void removeParticipant(long participantId) {
		// Opens a chat conversation for the given participant. reconnect closes it.
		replaceFragment(ChatConversationFragment.newInstance(participantId), "TAG_FRAGMENT_CHAT_CONVERSATION");
		fragmentManager.executePendingTransactions();
		refreshMenuState();
	}

	@Override
	public void reconnect() {
		closeFragmentByTag("TAG_FRAGMENT_CHAT_CONVERSATION");
	}

	@Override
	public void disconnect() {
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		// The personal controls are popped first, so the audio screen replaces the screen beneath
		// them and back from audio does not return to the controls.
		if (fragment != null && "TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS".equals(fragment.getTag())) {
			fragmentManager.popBackStackImmediate();
		}
		replaceFragment(AudioContainerFragment.newInstance(), "TAG_FRAGMENT_CONNECT_AUDIO");
		// The controls item is hidden while the audio screen is on top. connect closes that
		// screen.
		updateMeetingControlsVisibility();
	}

	@Override
	public void connect() {
		closeFragmentByTag("TAG_FRAGMENT_CONNECT_AUDIO");
	}

	@Override
	public Object[] getModules() {
		// The base modules are copied into a list because Arrays.asList has a fixed size. This
		// fragment's own module is then added.
		List<Object> result = new ArrayList<>(Arrays.asList(super.getModules()));
		result.add(new MeetingContainerFragmentModule(this));
		return result.toArray();
	}

	@Override
	public void showParticipantDetail() {
		showMessage(allParticipantsPattern);
	}

	@Override
	public void showMessage(String pattern) {
		searchQuery = pattern;
		// restartLoader drops any running query for id 15 and starts a new one with the query just
		// stored.
		getLoaderManager().restartLoader(15, null, this);
	}

	@Override
	public void refreshParticipants() {
		// Reloads the raised-hands query.
		getLoaderManager().restartLoader(16, null, this);
	}

	@Override
	public void onParticipantAdded(CursorLoadCallbacks cursorListener) {
		cursorListeners.add(cursorListener);
	}

	@Override
	public void onParticipantRemoved(CursorLoadCallbacks cursorListener) {
		cursorListeners.remove(cursorListener);
	}

	// ---------------------------------------------------------------------------------------------------------- //
	//   LoaderManager.LoaderCallbacks callbacks
	// ---------------------------------------------------------------------------------------------------------- //
	@Override
	public Loader<Cursor> onCreateLoader(int loaderId,	Bundle bundle) {
		// Only ids 15 and 16 are known. Any other id gets null.
		if (15 == loaderId) {
			return new CursorLoader(getActivity(),
					ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, null,
					participantSearchSelection,
					new String[]{searchQuery, searchQuery, "1"}, participantSortOrder);
		} else if (16 == loaderId) {
			return new CursorLoader(getActivity(),
					ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, null,
					handsRaisedSelection,
					new String[]{"1", "1"}, null);
		}
		return null;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> cursoroader, Cursor cursor) {
		// A copy is used so a listener can add or remove itself during the callback without
		// breaking the loop.
		ArrayList<CursorLoadCallbacks> cursorLoadCallbacks = new ArrayList<>(cursorListeners);
		int i = 0, len = cursorLoadCallbacks.size();
		while (i < len) {
			cursorLoadCallbacks.get(i).onLoadFinished(cursoroader, cursor);
			i++;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The same copy-before-dispatch applies on reset.
		ArrayList<CursorLoadCallbacks> cursorLoadCallbacks = new ArrayList<>(cursorListeners);
		int i = 0, len = cursorLoadCallbacks.size();
		while (i < len) {
			cursorLoadCallbacks.get(i).onLoaderReset(loader);
			i++;
		}
	}

	@Override
	public void refresh() {
		if (isFragmentShown("TAG_FRAGMENT_HANDS_RAISED") && fragmentManager.popBackStackImmediate()) {
			refreshMenuState();
		}
	}

	@Override
	public void closeScreenShare() {
		// Pops only when the screen share is on top. The menu is refreshed only if the pop
		// succeeded.
		if (isFragmentShown("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE") && fragmentManager.popBackStackImmediate()) {
			refreshMenuState();
		}
	}

	@Override
	public void onPositiveClick(String tag, MessageDialogFragment fragment) {
		if ("dvr_dialog_start".equals(tag)) {
			if (dvrManager.debugEnabled) {
				Log.i(logTag, "onDialogConfirmed dvr start");
			}
			dvrManager.startRecording();
			// After either recording action, the personal controls are popped through the shared
			// navigation helper.
			FragmentNav.popBackStack(fragmentManager, "TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS");
		} else
		if ("dvr_dialog_end".equals(tag)) {
			if (dvrManager.debugEnabled) {
				Log.i(logTag, "onDialogConfirmed dvr stop+save");
			}
			dvrManager.stopRecording();
			FragmentNav.popBackStack(fragmentManager, "TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS");
		} else
		if ("ss_dialog".equals(tag)) {
			screenShareManager.onHelperConfirmed(fragment);
		} else
		if ("ss_replace_file".equals(tag)) {
			long fileId = 0;
			Bundle args = fragment.getArguments();
			if (args != null) {
				// getLong returns 0 when the key is absent. Missing arguments also leave 0, and
				// then nothing happens.
				fileId = args.getLong("fileId");
			}
			if (fileId != 0) {
				if (screenShareFileListener != null) {
					screenShareManager.removeListener(screenShareFileListener);
				}
				// The listener for the new file is registered before the share is ended, and any
				// earlier one is removed first so only one waits.
				screenShareFileListener = new MeetingKey(this, fileId);
				screenShareManager.addListener(screenShareFileListener);
				screenShareManager.endScreenShare();
			}
		}
	}

	@Override
	public void onNegativeClick(String tag, MessageDialogFragment fragment) {
		if ("ss_dialog".equals(tag)) {
			screenShareManager.onHelperRejected(fragment);
		}
	}

	@Override
	public void onCancel(String tag, MessageDialogFragment fragment) {
	}

	@Override
	public void onDismissed(String tag, MessageDialogFragment fragment) {
		if ("ss_dialog".equals(tag)) {
			screenShareManager.onHelperDismissed(fragment);
		}
	}

	@Override
	public void onPageSelected(int pageIndex) {
		// Page 2 is passed to the main controller. Any other page opens the invite screen with
		// that index.
		if (pageIndex == 2) {
			mainController.showInviteOthers(null);
		} else {
			replaceFragment(InviteToMeetingFragment.newInstance(pageIndex), "TAG_FRAGMENT_INVITE_A_GUEST");
			refreshMenuState();
		}
	}

	@Override
	public void onAudioToggled() {
		closeFragmentByTag("TAG_FRAGMENT_INVITE_A_GUEST");
	}

	@Override
	public ViewGroup getViewContainer() {
		return null;
	}

	@Override
	public void showDialog(DialogFragment fragment, String tag) {
		FragmentNav.replaceFragment(fragmentManager, fragment, tag);
	}

	@Override
	public void onFragmentReady(DialogFragment fragment) {
		// The screen-share helper dialog always uses the "ss_dialog" tag, which the dialog
		// callbacks above match on.
		FragmentNav.replaceFragment(fragmentManager, fragment, "ss_dialog");
	}

	@Override
	public void onFragmentDetached() {
		FragmentNav.stopNamed(fragmentManager, new String[]{"ss_dialog"});
	}

	@Override
	public void kickParticipant(long fileId) {
		// Opens the file detail for the id. raiseHand pops it again.
		replaceFragment(FileDetailFragment.newInstance(fileId), "TAG_FRAGMENT_FILE_DETAIL");
		refreshMenuState();
	}

	@Override
	public void raiseHand() {
		FragmentNav.popBackStack(fragmentManager, "TAG_FRAGMENT_FILE_DETAIL");
		fragmentManager.executePendingTransactions();
	}

	/**
	 * Shows a file presentation. For example, if file 42 is on top, a call with 42 does nothing,
	 * while a call with 43 pops 42 and adds 43. Page numbers are only used by document files.
	 */
	@Override
	public void updateParticipantState(long fileId, int pageNumber) {
		Activity activity = getActivity();
		if (activity == null) {
			Log.w(logTag, "activity null: fileId=" + fileId);
			return;
		}
		MeetingFile presentation = FileSlideUtil.getMeetingFile(activity.getApplicationContext(), fileId);
		if (presentation == null) {
			Log.w(logTag, "showFilePresentation not found: fileId=" + fileId);
			return;
		}
		// check is it the same document
		if (FragmentNav.isTopTag(fragmentManager, "TAG_FRAGMENT_FILE_PRESENTATION")) {
			Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
			if (fragment instanceof FilePresentationAbstractFragment
					&& fileId == ((FilePresentationAbstractFragment) fragment).getFileId()) {
				Log.d(logTag, "already showing this file presentation: fileId=" + fileId);
				return;
			}
			// pop the previous fragment from the back stack (and from the screen)
			muteAudio();
		}

		MeetingFile.MeetingFileCategory type = presentation.getFileCategory();
		FilePresentationAbstractFragment fragment;
		switch (type) {
			case YOUTUBE:
				// A YouTube file needs its metadata URL, and audio or video needs its file URL.
				// Without one, the method returns with nothing shown.
				if (TextUtils.isEmpty(presentation.getMetaDataUrl())) {
				  Log.w(logTag, "showFilePresentation empty youtube metadata");
					return;
				}
				fragment = FilePresentationYoutubeFragment.newInstance(fileId, presentation.getMetaDataUrl());
				break;

			case AUDIO:
			case VIDEO:
				if (TextUtils.isEmpty(presentation.getFileUrl())) {
					Log.w(logTag, "showFilePresentation empty file url");
					return;
				}
				fragment = FilePresentationMediaFragment.newInstance(fileId, presentation.getFileUrl());
				break;

			default:
				// Every other category is shown as a paged document opened at pageNumber.
				fragment = FilePresentationDocumentFragment.newInstance(fileId, pageNumber);
		}
		// This presentation is added without the open transition used by replaceFragment.
		replaceFragmentWithoutAnimation(fragment, "TAG_FRAGMENT_FILE_PRESENTATION");
		refreshMenuState();
	}

	@Override
	public void muteAudio() {
		// Pops the file presentation through the navigation helper, then runs the pop now so the
		// menu refresh sees the screen underneath.
		FragmentNav.popBackStack(fragmentManager, "TAG_FRAGMENT_FILE_PRESENTATION");
		fragmentManager.executePendingTransactions();
		refreshMenuState();
	}

	@Override
	public void lowerHand() {
		// Pops the screen share in the same way.
		FragmentNav.popBackStack(fragmentManager, "TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE");
		fragmentManager.executePendingTransactions();
		refreshMenuState();
	}

	@Override
	public void showContactEdit(Contact contact) {
		replaceFragment(ContactEditFragment.newInstance(contact), "TAG_FRAGMENT_CONTACT_EDIT");
		fragmentManager.executePendingTransactions();
	}

	@Override
	public void closeContactEdit() {
		closeFragmentByTag("TAG_FRAGMENT_CONTACT_EDIT");
	}

	// ---------------------------------------------------------------------------------------------------------- //
	//   Private methods
	// ---------------------------------------------------------------------------------------------------------- //
	private void updateMeetingControlsVisibility() {
		// This is null before the menu is created and after it is destroyed. In that case the next
		// onPrepareOptionsMenu sets visibility instead.
		if (meetingControlsMenuItem != null) {
			boolean enabled = isMeetingControlsEnabled();
			meetingControlsMenuItem.setVisible(enabled);
		}
	}

	private boolean isMeetingControlsEnabled() {
		return !isFragmentShown("TAG_FRAGMENT_CONNECT_AUDIO");
	}


	private boolean isPassControlEnabled() {
		return !isFragmentShown("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS");
	}

	private boolean isScreenShareEnabled() {
		// Visible only while sharing, and not when the screen share or the personal controls are
		// already on top.
		boolean enabled = screenShareManager.isSharingInProgress();
		if (enabled && (isFragmentShown("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE")
				|| isFragmentShown("TAG_FRAGMENT_PERSONAL_MEETING_CONTROLS"))) {
			enabled = false;
		}
		return enabled;
	}

	private void syncFileCabinetPresentation() {
		PresentingState presentingState = fileCabinet.getCurrentPresentingInfo();
		// A null state means no file is being presented, so nothing is shown.
		if (presentingState != null) {
			updateParticipantState(presentingState.fileId, presentingState.slideNumber);
		}
	}

	private boolean isFragmentShown(String tag) {
		return FragmentNav.isTopTag(fragmentManager, tag);
	}

	private void closeFragmentByTag(String tag) {
		// Pops one entry, and only when that tag is shown. The menu is refreshed only if the pop
		// succeeded.
		if (isFragmentShown(tag) && fragmentManager.popBackStackImmediate()) {
			refreshMenuState();
		}
	}

	private void replaceFragment(Fragment fragment, String tag) {
		Fragment childFragment = fragmentManager.findFragmentById(R.id.fragment_container);
		// The current screen is removed, not kept, and the back-stack entry is named by the tag,
		// so popping it restores the removed screen. commitAllowingStateLoss lets this run even
		// after state was saved.
		fragmentManager.beginTransaction().remove(childFragment).add(R.id.fragment_container, fragment, tag)
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(tag).commitAllowingStateLoss();
		// Running the commit now lets later lookups and refreshMenuState see the new top screen
		// right away.
		fragmentManager.executePendingTransactions();
	}

	private void replaceFragmentWithoutAnimation(Fragment fragment, String tag) {
		Fragment childFragment = fragmentManager.findFragmentById(R.id.fragment_container);
		fragmentManager.beginTransaction().remove(childFragment).add(R.id.fragment_container, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
		fragmentManager.executePendingTransactions();
	}

	/**
	 * Updates the menu visibility of the fragment on top of the container;
	 * while the meeting controls tip is shown, the meeting tabs fragment is updated instead.
	 */
	private void refreshMenuState() {
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);
		if ("TAG_FRAGMENT_MEETING_CONTROLS_TIP".equals(fragment.getTag())) {
			fragment = fragmentManager.findFragmentByTag("TAG_FRAGMENT_MEETING");
		}
		if (fragment != null) {
		  // Children only show menu items while this container's menu is visible.
		  fragment.setMenuVisibility(isMenuVisible());
		}
	}

}
