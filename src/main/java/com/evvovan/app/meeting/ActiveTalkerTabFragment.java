package com.evvovan.app.meeting;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.RoomStatusEvent;
import com.evvovan.volley.NetworkImageViewSwitcher;

import java.util.List;

import javax.inject.Inject;

import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

/**
 * Shows who is talking now, or who talked last, plus the mute-me and speakerphone buttons. Two
 * states are kept: talkerState says which participant row is pending and what to do when it
 * arrives; displayState with lastTalkerId says what is on screen and for whom.
 */
public class ActiveTalkerTabFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	private static final String TAG = ActiveTalkerTabFragment.class.getSimpleName();

	/**
	 * Loader ids. Both onCreateLoader and onLoadFinished dispatch on them, so the two values must
	 * stay distinct.
	 */
	public static final int CURRENT_TALKER = 222;
	public static final int CURRENT_USER = 223;

	@InjectView(R.id.no_one_has_talked_layout)
	LinearLayout noOneHasTalkedLayout;
	@InjectView(R.id.active_talker_image_layout)
	RelativeLayout imageLayout;
	@InjectView(R.id.active_talker_image)
	NetworkImageViewSwitcher activeTalkerImageSwitcher;
	@InjectView(R.id.user_name)
	TextSwitcher nameTextSwitcher;
	@InjectView(R.id.currently_talking)
	TextSwitcher captionTextSwitcher;
	@InjectView(R.id.mute_me_image)
	ImageButton muteMeButton;
	@InjectView(R.id.speaker_image)
	ImageButton speakerButton;

	@Inject ConferenceManager conferenceManager;
	@Inject MeetingNotificationSource meetingNotificationSource;
	@Inject ParticipantManager participantManager;
	@Inject @ComponentScope ImageLoader imageLoader;

	// for cache state
	private ParticipantDao participantDao;
	private NameFormatter nameFormatter;
	/**
	 * Holds up to 10 participants by id. Only cached participants receive live name and image
	 * updates in onParticipantChanged.
	 */
	private LruCache<Long, Participant> participantCache = new LruCache<>(10);

	// for state machine
	private Long currentTalkerId = null;
	/**
	 * NONE means nothing is pending. Any other value means currentTalkerId holds the id being
	 * loaded. clearTalkerState resets both together.
	 */
	private TalkerAction talkerState = TalkerAction.NONE;

	// for display state
	private Long lastTalkerId = null;
	/**
	 * lastTalkerId is the participant on screen, or null while no one has talked. setDisplayState
	 * always writes it together with displayState.
	 */
	private TalkerState displayState = TalkerState.NO_ONE_TALKING;
	/**
	 * The no-one-has-talked layout is swapped for the talker views only once, in showParticipant.
	 */
	private boolean layoutShown = false;

	// for currently logged in participant
	private Participant currentParticipant;

	// for transitions between states
	private Animation fadeInAnimation = null;
	private Animation fadeOutAnimation = null;
	/**
	 * Uses the same resource as fadeOutAnimation but runs with duration 0, so a last-to-talk image
	 * appears dimmed at once.
	 */
	private Animation instantFadeOutAnimation = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		participantDao = MeetingDao.get(getActivity()).getParticipantDao();
		nameFormatter = NameFormatter.create(getActivity());
		fadeInAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_half_to_full);
		fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_full_to_half);
		instantFadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_full_to_half);
		// Each loadAnimation call inflates a new Animation, so this zero duration leaves
		// fadeOutAnimation's duration untouched.
		instantFadeOutAnimation.setDuration(0L);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_meeting_tab_active_talker, container, false);

		ButterKnife.inject(this, view);

		activeTalkerImageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				NetworkImageView imageView = new NetworkImageView(getActivity());
				imageView.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				// Shown until the talker's image URL has loaded, and whenever that URL is null.
				imageView.setDefaultImageResId(R.drawable.silhouette_profile_image);
				return imageView;
			}
		});

		nameTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView textView = new TextView(getActivity());
				textView.setGravity(Gravity.CENTER);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontsize_h2));
				textView.setMaxLines(1);
				return textView;
			}
		});

		captionTextSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
			@Override
			public View makeView() {
				TextView textView = new TextView(getActivity());
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(getResources().getColor(R.color.apptheme_blue));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.fontsize_bigger));
				textView.setMaxLines(1);
				return textView;
			}
		});

		// the layout and the switchers are revealed the first time a talker is shown
		layoutShown = false;

		// start in the "no one has talked" display state
		setDisplayState(TalkerState.NO_ONE_TALKING, null);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle state) {
		super.onActivityCreated(state);

		// load the current user, which drives the mute me button
		getLoaderManager().restartLoader(CURRENT_USER, null, this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Pending state is rebuilt from the conference on every call, and whatever was pending
		// before is dropped. If no one is talking or has talked, nothing is loaded and the display
		// state is left as it is.
		Long currentTalker = conferenceManager.getPrimaryUserId();
		Long previousTalker = conferenceManager.getPreviousPrimaryUserId();
		talkerState = TalkerAction.NONE;
		currentTalkerId = null;

		if (currentTalker == null) {
			if (previousTalker != null) {
				// no one is talking, load the previous talker to show as last to talk
				talkerState = TalkerAction.INIT_PREVIOUS_TALKER;
				currentTalkerId = previousTalker;
				getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
			}
		} else {
			// load the current talker
			talkerState = TalkerAction.INIT_CURRENT_TALKER;
			currentTalkerId = currentTalker;
			getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
		}

		// listen for talker list and participant changes
		meetingNotificationSource.registerNotificationSubscriber(this);

		// sync the speaker button with the conference
		speakerButton.setEnabled(conferenceManager.isSpeakerphoneAvailable());
		speakerButton.setActivated(conferenceManager.isSpeakerphoneOn());
	}

	@Override
	public void onPause() {
		// stop listening for notifications and drop the cached participants
		meetingNotificationSource.unregisterNotificationSubscriber(this);
		// With the cache emptied, onParticipantChanged ignores every event until participant rows
		// are loaded again.
		participantCache.evictAll();

		super.onPause();
	}

	@Subscribe
	public void onParticipantChanged(RoomStatusEvent event) {
		// ref1 selects the changed field and obj holds its new value. Codes other than 0, 1 and 2
		// only look up the cache.
		long id = event.getId();
		Participant changedParticipant = participantCache.get(id);
		if (changedParticipant != null) {
			// only participants in the cache are tracked, other changes are ignored
			int type = event.getRef1();
			Object value = event.getObj();
			boolean isTheCurrentUser = participantManager.hasUser(changedParticipant.getId());
			// This is true only while nothing is pending and this participant is the one on
			// screen. While a load is pending, the view is about to be replaced anyway.
			boolean isTheCurrentTalker = (talkerState == TalkerAction.NONE) && Long.valueOf(id).equals(lastTalkerId);

			// update the value in the cache from the event.
			switch (type) {
				case 0:
					// given name
					changedParticipant.setGivenName((String) value);
					// re-render the shown name.  Don't do this for the current user, who is shown
					// as "You" instead of the name.
					if (isTheCurrentTalker && !isTheCurrentUser) {
						TextView currentView = (TextView) nameTextSwitcher.getCurrentView();
						if (currentView != null) {
							// When a contact name is found for the phone, it wins over the given
							// and family names. Case 1 follows the same rule.
							if (participantManager.lookupContactName(changedParticipant.getPhone()) == null) {
								currentView.setText(nameFormatter.formatFullName(changedParticipant.getGivenName(),
										changedParticipant.getFamilyName()));
							} else {
								currentView.setText(participantManager.lookupContactName(changedParticipant.getPhone()));
							}
						}
					}
					break;
				case 1:
					// family name
					changedParticipant.setFamilyName((String) value);
					if (isTheCurrentTalker && !isTheCurrentUser) {
						TextView currentView = (TextView) nameTextSwitcher.getCurrentView();
						if (currentView != null) {
							if (participantManager.lookupContactName(changedParticipant.getPhone()) == null) {
								currentView.setText(nameFormatter.formatFullName(changedParticipant.getGivenName(),
										changedParticipant.getFamilyName()));
							} else {
								currentView.setText(participantManager.lookupContactName(changedParticipant.getPhone()));
							}
						}
					}
					break;
				case 2:
					// image url
					changedParticipant.setImageUrl((String) value);
					// The image is refreshed even for the current user, because only the name is
					// replaced by "You".
					if (isTheCurrentTalker) {
						NetworkImageView currentView = (NetworkImageView) activeTalkerImageSwitcher.getCurrentView();
						if (currentView != null) {
							currentView.setImageUrl(changedParticipant.getImageUrl(), imageLoader);
						}
					}
					break;
			}
		}
	}

	@Subscribe
	public void onTalkerListChanged(RoomEvent talkerList) {
		// Only events with ref1 21 are handled, and their obj is read as a list of talker ids.
		if (talkerList.getRef1() == 21) {
			List<Long> talkers = (List<Long>) talkerList.getObj();
			Long currentTalker = null;
			if (talkers != null && !talkers.isEmpty()) {
				// The first id is the current talker. A null or empty list means no one is
				// talking.
				currentTalker = talkers.get(0);
			}

			// while a talker is being loaded the talker state decides what happens, otherwise
			// the display state does.
			switch (talkerState) {
				// a previous talker is loading: switch to the current talker once someone talks
				case INIT_PREVIOUS_TALKER:
					if (currentTalker != null) {
						talkerState = TalkerAction.INIT_CURRENT_TALKER;
						// if previous talker and current talker are different query the current
						if (!currentTalker.equals(currentTalkerId)) {
							currentTalkerId = currentTalker;
							getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
						}
					}
					break;
				// a current talker is loading
				case INIT_CURRENT_TALKER:
					if (currentTalker == null) {
						// A --> null: show the loading talker as last to talk
						talkerState = TalkerAction.INIT_PREVIOUS_TALKER;
					} else {
						if (!currentTalker.equals(currentTalkerId)) {
							// A --> B: load B instead
							talkerState = TalkerAction.INIT_CURRENT_TALKER;
							currentTalkerId = currentTalker;
							getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
						}
						// A --> A: keep waiting for the loader
					}
					break;
				// a new talker is loading
				case PUSH_IN_NEW_TALKER:
					if (currentTalker == null) {
						// A --> null: show the loading talker as last to talk
						talkerState = TalkerAction.PUSH_IN_PREVIOUS_TALKER;
					} else {
						if (!currentTalker.equals(currentTalkerId)) {
							// A --> B: show B instead
							showTalker(currentTalker);
						}
						// A --> A: keep waiting for the loader
					}
					break;
				// a talker is loading to be shown as last to talk
				case PUSH_IN_PREVIOUS_TALKER:
					if (currentTalker != null) {
						if (currentTalker.equals(currentTalkerId)) {
							// the loading talker talks again: show them as currently talking
							talkerState = TalkerAction.PUSH_IN_NEW_TALKER;
						} else if (currentTalker.equals(lastTalkerId)) {
							// the shown talker talks again
							if (displayState == TalkerState.LAST_TO_TALK) {
								showLastTalkerAsCurrent();
							}
						} else {
							// someone else talks: show them instead
							showTalker(currentTalker);
						}
					}
					break;
				// nothing is loading, the display state decides
				default:
					// Nothing is pending, so changes are applied against what is on screen.
					switch (displayState) {
						case NO_ONE_TALKING:
							// null --> B: load B as the current talker
							if (currentTalker != null) {
								currentTalkerId = currentTalker;
								talkerState = TalkerAction.INIT_CURRENT_TALKER;
								getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
							}
							break;
						case LAST_TO_TALK:
							if (currentTalker != null) {
								if (currentTalker.equals(lastTalkerId)) {
									// last to talk A --> A: A is currently talking again
									showLastTalkerAsCurrent();
								} else {
									// last to talk A --> B: show B
									showTalker(currentTalker);
								}
							}
							break;
						// If A is still first in the list, nothing changes.
						case CURRENTLY_TALKING:
							if (currentTalker == null) {
								// A --> null: currently talking A becomes last to talk A
								showLastTalkerAsLast();
							} else if (!currentTalker.equals(lastTalkerId)) {
								// A --> B: transition from currently talking A to currently talking B
								showTalker(currentTalker);
							}
							break;
					}
					break;
			}
		}
	}

	/**
	 * Show a talker, and load a cursor if the talker is not already in the cache.
	 *
	 * @param talker the talker to show
	 */
	private void showTalker(Long talker) {
		// show the new talker: either the participant is in the cache, or kick off
		// a cursor loader to fetch the participant and show them as soon as it is ready.
		Participant topTalker = participantCache.get(talker);
		if (topTalker == null) {
			// This overwrites any pending talker. The latest id wins when a row arrives.
			talkerState = TalkerAction.PUSH_IN_NEW_TALKER;
			currentTalkerId = talker;
			getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
		} else {
			presentCurrentTalker(topTalker);
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
		// currentTalkerId is unboxed to a long for the URI, so it must be non-null here. Every
		// caller sets it just before starting this loader.
		if (CURRENT_TALKER == loaderId) {
			// the user we want to query is the current talker
			Uri queryUri = ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI,
					currentTalkerId);
			return new CursorLoader(getActivity(), queryUri, null, null, null, null);
		} else if (CURRENT_USER == loaderId) {
			// the current user drives the mute me button state
			Uri queryUri = ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI,
					participantManager.getMeetingId());
			return new CursorLoader(getActivity(), queryUri, null, null, null, null);
		} else {
			return null;
		}
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
		if (loader.getId() == CURRENT_TALKER) {
			// Only the first row is read. An empty cursor leaves the talker pending and the screen
			// unchanged.
			if (c.moveToNext()) {
				Participant activeSpeaker = participantDao.readEntity(c, 0);
				// Every loaded row is cached, even when nothing is pending, so later showTalker
				// calls and change events can use it.
				participantCache.put(activeSpeaker.getId(), activeSpeaker);
				if (talkerState != TalkerAction.NONE) {
					// The row can belong to an earlier id if currentTalkerId changed while
					// loading. The pending id is then taken from the cache; if it is not there,
					// the loader is started again.
					if (!currentTalkerId.equals(activeSpeaker.getId())) {
						// the loaded row is not the pending talker, look the pending talker up in the cache
						activeSpeaker = participantCache.get(currentTalkerId);
					}

					if (activeSpeaker != null) {
						switch (talkerState) {
							case INIT_PREVIOUS_TALKER:
								presentInitialLastTalker(activeSpeaker);
								break;
							case INIT_CURRENT_TALKER:
								presentInitialCurrentTalker(activeSpeaker);
								break;
							case PUSH_IN_NEW_TALKER:
								presentCurrentTalker(activeSpeaker);
								break;
							case PUSH_IN_PREVIOUS_TALKER:
								presentLastToTalk(activeSpeaker);
								break;
						}
					} else {
						// the pending talker is not cached yet, load it again
						getLoaderManager().restartLoader(CURRENT_TALKER, null, this);
					}
				}
			}
		} else if (loader.getId() == CURRENT_USER) {
			// this cursor loader drives the mute me button state.
			if (c.moveToNext()) {
				// The buttons are re-derived from every delivered row of the current user.
				currentParticipant = participantDao.readEntity(c, 0);
				updateControls();
			}
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@OnClick (R.id.mute_me_image)
	protected void onMuteMeClicked() {
		// This acts only when the button and the stored mute flag agree. On a mismatch nothing is
		// sent, but the button is still disabled.
		if (muteMeButton.isActivated() && currentParticipant.getIsMuted()) {
			participantManager.lowerHand(currentParticipant.getId());
		} else if (!muteMeButton.isActivated() && !currentParticipant.getIsMuted()) {
			participantManager.raiseHand(currentParticipant.getId());
		}

		// The button stays disabled until the next current-user row arrives and updateControls
		// re-enables it.
		muteMeButton.setEnabled(false);
	}

	@OnClick(R.id.speaker_image)
	void onSpeakerPhoneClicked() {
		boolean previousSate = speakerButton.isActivated();

		// This uses the same agreement check against the conference. The button flips in every
		// case, even when nothing was changed.
		if (speakerButton.isActivated() && conferenceManager.isSpeakerphoneOn()) {
			conferenceManager.setSpeakerphoneOn(false);
			conferenceManager.setAudioRoute(conferenceManager.getAudioRoute());
		} else if (!speakerButton.isActivated() && !conferenceManager.isSpeakerphoneOn()) {
			conferenceManager.setSpeakerphoneOn(true);
		}

		speakerButton.setActivated(!previousSate);
	}

	private void updateControls() {
		// Enabled only while the user is on the conference and not on hold. Activated mirrors the
		// mute flag.
		muteMeButton.setEnabled(currentParticipant.getIsOnConference() && !currentParticipant.getIsOnHold());
		muteMeButton.setActivated(currentParticipant.getIsMuted());
		speakerButton.setEnabled(conferenceManager.isSpeakerphoneAvailable());
	}

	private void clearTalkerState() {
		talkerState = TalkerAction.NONE;
		currentTalkerId = null;
	}

	private void setDisplayState(TalkerState initial, Long lastTalker) {
		displayState = initial;
		lastTalkerId = lastTalker;
	}

	/**
	 * Switches to another talker through the switchers, which animate the change. Pending state is
	 * cleared first, and displayState ends up pointing at this participant.
	 */
	private void presentTalker(Participant activeSpeaker, boolean isCurrentTalker) {
		clearTalkerState();

		// switch to the talker's image, dimmed at once if they are no longer talking
		boolean thisTalkerIsTheUser = participantManager.hasUser(activeSpeaker.getId());
		activeTalkerImageSwitcher.loadImage(activeSpeaker.getImageUrl(), imageLoader);
		NetworkImageView view = (NetworkImageView) activeTalkerImageSwitcher.getCurrentView();
		if (view != null && !isCurrentTalker && instantFadeOutAnimation != null) {
			view.startAnimation(instantFadeOutAnimation);
		}

		// don't show the name for the currently logged in person
		String talkingName = thisTalkerIsTheUser ? getString(R.string.you_caps_leading) :
				nameFormatter.formatFullName(activeSpeaker.getGivenName(), activeSpeaker.getFamilyName());
		nameTextSwitcher.setText(talkingName);

		int message = -1;
		if (isCurrentTalker) {
			message = thisTalkerIsTheUser ? R.string.you_currently_talking : R.string.someone_else_currently_talking;
		} else {
			message = thisTalkerIsTheUser ? R.string.you_last_to_talk : R.string.someone_else_last_to_talk;
		}
		captionTextSwitcher.setText(getString(message));

		setDisplayState(isCurrentTalker ? TalkerState.CURRENTLY_TALKING : TalkerState.LAST_TO_TALK,
				activeSpeaker.getId());
	}

	private void presentLastToTalk(Participant lastToTalk) {
		presentTalker(lastToTalk, false);
	}

	private void presentCurrentTalker(Participant currentlyTalking) {
		presentTalker(currentlyTalking, true);
	}

	/**
	 * Keeps the image and name and only brightens the image and changes the caption. lastTalkerId
	 * is kept.
	 */
	private void showLastTalkerAsCurrent() {
		clearTalkerState();

		// swap the last to talk image to currently talking
		if (fadeInAnimation != null) {
			activeTalkerImageSwitcher.getCurrentView().startAnimation(fadeInAnimation);
		}

		// update the status to either "You are currently talking" or "<participant> is currently talking"
		if (lastTalkerId != null) {
			int message = -1;
			boolean thisTalkerIsTheUser = participantManager.hasUser(lastTalkerId);
			if (thisTalkerIsTheUser) {
				message = R.string.you_currently_talking;
			} else {
				message = R.string.someone_else_currently_talking;
			}

			captionTextSwitcher.setText(getString(message));
		}

		setDisplayState(TalkerState.CURRENTLY_TALKING, lastTalkerId);
	}

	/**
	 * Keeps the image and name and only dims the image and changes the caption. lastTalkerId is
	 * kept.
	 */
	private void showLastTalkerAsLast() {
		clearTalkerState();

		// swap the currently talking image to last to talk
		if (fadeOutAnimation != null) {
			activeTalkerImageSwitcher.getCurrentView().startAnimation(fadeOutAnimation);
		}

		// update the status to either "You are last to talk" or "<participant> is last to talk"
		if (lastTalkerId != null) {
			int message = -1;
			boolean thisTalkerIsTheUser = participantManager.hasUser(lastTalkerId);
			if (thisTalkerIsTheUser) {
				message = R.string.you_last_to_talk;
			} else {
				message = R.string.someone_else_last_to_talk;
			}
			captionTextSwitcher.setText(getString(message));
		}

		setDisplayState(TalkerState.LAST_TO_TALK, lastTalkerId);
	}

	/**
	 * This is the first presentation: text and image are set on the current views without a switch
	 * animation.
	 */
	private void presentInitialLastTalker(Participant initialLastTalker) {
		showParticipant(initialLastTalker, false);
		setDisplayState(TalkerState.LAST_TO_TALK, initialLastTalker.getId());
	}

	private void presentInitialCurrentTalker(Participant initialCurrentTalker) {
		showParticipant(initialCurrentTalker, true);
		setDisplayState(TalkerState.CURRENTLY_TALKING, initialCurrentTalker.getId());
	}

	/**
	 * Unlike presentTalker, this updates the views in place and reveals the talker layout on first
	 * use.
	 */
	private void showParticipant(Participant p, boolean initialCurrentTalker) {
		clearTalkerState();

		// Done once: from here on, the talker views stay visible and the placeholder stays hidden.
		if (!layoutShown) {
			noOneHasTalkedLayout.setVisibility(View.GONE);

			// we have at least one person who was talking, show the layout
			imageLayout.setVisibility(View.VISIBLE);
			nameTextSwitcher.setVisibility(View.VISIBLE);
			captionTextSwitcher.setVisibility(View.VISIBLE);
			layoutShown = true;
		}

		// show the talker's image in place, dimmed if they are no longer talking
		NetworkImageView view = (NetworkImageView) activeTalkerImageSwitcher.getCurrentView();
		if (view != null) {
			view.setImageUrl(p.getImageUrl(), imageLoader);
			if (!initialCurrentTalker && instantFadeOutAnimation != null) {
				view.startAnimation(instantFadeOutAnimation);
			}
		}

		// don't show the name for the currently logged in person
		boolean thisTalkerIsTheUser = participantManager.hasUser(p.getId());
		String talkingName = thisTalkerIsTheUser ? getString(R.string.you_caps_leading) :
				nameFormatter.formatFullName(p.getGivenName(), p.getFamilyName());
		TextView nameView = (TextView) nameTextSwitcher.getCurrentView();
		if (nameView != null) {
			nameView.setText(talkingName);
		}

		int message = -1;
		if (initialCurrentTalker) {
			message = thisTalkerIsTheUser ? R.string.you_currently_talking : R.string.someone_else_currently_talking;
		} else {
			message = thisTalkerIsTheUser ? R.string.you_last_to_talk : R.string.someone_else_last_to_talk;
		}
		TextView captionView = (TextView) captionTextSwitcher.getCurrentView();
		if (captionView != null) {
			captionView.setText(getString(message));
		}
	}
}
