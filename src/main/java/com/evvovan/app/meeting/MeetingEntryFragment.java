/*
 * Hosts one child fragment in R.id.fragment_container that mirrors the meeting's current status:
 * the audio screen once the room is entered, a password form, a joining screen, a stopped message,
 * or nothing. onCreate picks the first child. syncViewMode checks the status again in onResume and
 * on each MeetingStatus notification received while resumed, and replaces the child only when the
 * wanted mode differs from viewMode. viewMode records what is shown and survives recreation
 * through the saved state. The fragment also serves as the AudioConnectionController that
 * MeetingEntryFragmentModule hands to the child fragments.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.event.notification.MeetingStatus;
import com.evvovan.model.RoomInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import obfuscated.DualMessageFragment;
import obfuscated.FragmentPredicates;
import obfuscated.LoadingAware;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

public class MeetingEntryFragment extends InjectingFragment
        implements AudioConnectionController, LoadingAware {

    @Inject NavigationController navController;
    @Inject Meeting meeting;
    @Inject ConferenceManager conferenceManager;

    /**
     * Child manager, so the content fragments live inside this fragment and are restored with it.
     */
    private FragmentManager fragmentManager;
    private NameFormatter roomFormatter;
    /**
     * Holds one of the VIEW_MODE_* constants; only showFragment and removeContentFragment set it,
     * and it is restored in onCreate.
     */
    private int viewMode;

    // Registered with the meeting while resumed; re-syncs the shown child on every state notification
    private final Object meetingListener = new Object() {
        @Subscribe
        public void onMeetingEvent(MeetingStatus ev) {
            MeetingEntryFragment.this.onMeetingEvent(ev);
        }
    };

    public static MeetingEntryFragment newInstance() {
        return new MeetingEntryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getChildFragmentManager();
        roomFormatter = NameFormatter.create(getActivity());

        MeetingStatus status = meeting.getMeetingState();

        // On first creation the child for the status is shown unconditionally, using the same
        // priority as syncViewMode: entered room, then password, then launching, then stopped,
        // otherwise empty.
        if (savedInstanceState == null) {
            if (status.hasEnteredRoom()) {
                showAudioFragment();
            } else if (needsPassword(status)) {
                showPasswordFragment();
            } else if (status.isLaunching()) {
                showJoiningFragment();
            } else if (status.isStopped()) {
                showStatusMessage(status.getReason());
            } else {
                removeContentFragment();
            }
        } else {
            // After recreation the child manager restores the previous child itself, so only the
            // mode is restored, and syncViewMode replaces the child only if the status changed in
            // the meantime.
            viewMode = savedInstanceState.getInt(KEY_VIEW_MODE);
            syncViewMode();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_meeting_entry, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        navController.onSectionSelected(2);
        navController.showPrimaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Syncs before subscribing, because notifications sent while paused were not received.
        syncViewMode();
        meeting.registerNotificationSubscriber(meetingListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_VIEW_MODE, viewMode);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so no events reach this fragment while it is not
        // resumed.
        meeting.unregisterNotificationSubscriber(meetingListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    /**
     * When the audio child is shown and the room is entered, the child is asked first, and a true
     * answer returns true without touching the meeting. Otherwise a waiting or active meeting is
     * left and true is returned. An idle meeting only gets a status refresh and false is returned,
     * as does any other state.
     */
    @Override
    public boolean isEmpty() {
        boolean handled = false;
        if (viewMode == VIEW_MODE_AUDIO && meeting.getMeetingState().hasEnteredRoom()) {
            Fragment contentFragment = currentFragment();
            if (contentFragment != null) {
                handled = FragmentPredicates.isEmpty(contentFragment);
            }
        }
        if (!handled) {
            if (meeting.isWaitingState() || meeting.isActiveState()) {
                meeting.leaveMeeting();
                return true;
            } else if (meeting.isIdle()) {
                meeting.refreshMeetingState();
            }
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void disconnect() {
        showAudioFragment();
    }

    @Override
    public void connect() {
        meeting.rejoin();
    }

    @Override
    public Object[] getModules() {
        // The list is copied into an ArrayList because Arrays.asList returns a fixed-size list
        // whose add would throw UnsupportedOperationException. The added module supplies this
        // fragment as the AudioConnectionController.
        List<Object> modules = new ArrayList<Object>(Arrays.asList(super.getModules()));
        modules.add(new MeetingEntryFragmentModule(this));
        return modules.toArray();
    }

    /**
     * Each branch compares against viewMode, so repeated notifications for an unchanged status do
     * not rebuild the child. Example: with the room entered and viewMode 4, nothing happens; if
     * the meeting then stops with reason 9, 4 differs from 1 and the locked message replaces the
     * audio screen.
     */
    private void syncViewMode() {
        MeetingStatus status = meeting.getMeetingState();
        if (status.hasEnteredRoom()) {
            if (viewMode != VIEW_MODE_AUDIO) {
                showAudioFragment();
            }
        } else if (needsPassword(status)) {
            if (viewMode != VIEW_MODE_PASSWORD) {
                showPasswordFragment();
            }
        } else if (status.isLaunching()) {
            if (viewMode != VIEW_MODE_JOINING) {
                showJoiningFragment();
            }
        } else if (status.isStopped()) {
            if (viewMode != VIEW_MODE_STOPPED) {
                showStatusMessage(status.getReason());
            }
        } else if (viewMode != VIEW_MODE_EMPTY) {
            removeContentFragment();
        }
    }

    private void onMeetingEvent(MeetingStatus ev) {
        syncViewMode();
    }

    /**
     * Sets the mode to EMPTY even when no child was present, which makes it the fallback for the
     * empty status and for unrecognised stop reasons.
     */
    private void removeContentFragment() {
        Fragment contentFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        if (contentFragment != null) {
            fragmentManager.beginTransaction().remove(contentFragment).commitAllowingStateLoss();
        }
        viewMode = VIEW_MODE_EMPTY;
    }

    /**
     * Reason 8 shows the "full" texts and reason 9 the "locked" texts. Any other reason clears the
     * container, which leaves viewMode at EMPTY rather than STOPPED, so each later sync while
     * still stopped repeats the removal. A null roomInfo gives null names, and TextUtils.isEmpty
     * treats null as empty, so the no-names strings are kept.
     */
    private void showStatusMessage(final int reason) {
        RoomInfo roomInfo = meeting.getRoomInfo();
        String roomName = formatRoomName(roomInfo);
        String seatName = formatRoomDetails(roomInfo);

        // For a full meeting only the primary line has a named variant; the secondary text is
        // fixed.
        if (8 == reason) {
            String primary = getString(R.string.meeting_full_no_names_text_primary);
            String secondary = getString(R.string.meeting_full_text_secondary);
            if (!TextUtils.isEmpty(seatName)) {
                primary = getString(R.string.meeting_full_text_primary, seatName);
            }
            showStoppedFragment(R.string.meeting_full_caps_leading, primary, secondary);
        } else if (9 == reason) {
            String primary = getString(R.string.meeting_locked_no_names_text_primary);
            String secondary = getString(R.string.meeting_locked_no_names_text_secondary);
            if (!TextUtils.isEmpty(seatName)) {
                primary = getString(R.string.meeting_locked_text_primary, seatName);
            }
            // For a locked meeting the full name fills the primary line and the room name fills
            // the secondary line, each falling back on its own.
            if (!TextUtils.isEmpty(roomName)) {
                secondary = getString(R.string.meeting_locked_text_secondary, roomName);
            }
            showStoppedFragment(R.string.meeting_locked_caps_leading, primary, secondary);
        } else {
            removeContentFragment();
        }
    }

    private void showStoppedFragment(int titleResId, String primary, String secondary) {
        showFragment(
                DualMessageFragment.newInstance(
                        R.layout.fragment_meeting_stopped,
                        getString(titleResId), primary, secondary),
                VIEW_MODE_STOPPED);
    }

    private void showJoiningFragment() {
        showFragment(MeetingJoiningFragment.newInstance(), VIEW_MODE_JOINING);
    }

    private void showPasswordFragment() {
        showFragment(MeetingPasswordEntryFragment.newInstance(), VIEW_MODE_PASSWORD);
    }

    private void showAudioFragment() {
        showFragment(AudioContainerFragment.newInstance(), VIEW_MODE_AUDIO);
    }

    /**
     * commitAllowingStateLoss lets this run even after state is saved, for example from a
     * notification. The commit is asynchronous, so viewMode changes before the child is actually
     * attached.
     */
    private void showFragment(Fragment fragment, int viewMode) {
        fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
                .setTransition(TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
        this.viewMode = viewMode;
    }

    private Fragment currentFragment() {
        return fragmentManager.findFragmentById(R.id.fragment_container);
    }

    /**
     * The password form is due only when a seat is reserved, the meeting requires a password and
     * access has not been granted. If any of these fails, the status falls through to the
     * launching and stopped checks.
     */
    private boolean needsPassword(MeetingStatus status) {
        return status.hasReservedSeat() && meeting.needsPassword() && !meeting.hasPasswordAccess();
    }

    /**
     * Returns null when roomInfo is null, which the callers treat as having no name.
     */
    private String formatRoomName(RoomInfo roomInfo) {
        String roomName = null;
        if (roomInfo != null) {
            String roomUid = roomInfo.getRoomId();
            String roomText = roomInfo.getRoomName();
            roomName = roomFormatter.formatNameOrderedFirst(roomUid, roomText);
        }
        return roomName;
    }

    private String formatRoomDetails(RoomInfo roomInfo) {
        String roomDetails = null;
        if (roomInfo != null) {
            String roomUid = roomInfo.getRoomId();
            String roomText = roomInfo.getRoomName();
            roomDetails = roomFormatter.formatFullName(roomUid, roomText);
        }
        return roomDetails;
    }

    /**
     * Bundle key under which viewMode is saved and restored.
     */
    private static final String KEY_VIEW_MODE = "KEY_VIEW_MODE";

    private static final int TRANSIT_FRAGMENT_OPEN = 4097;

    /**
     * Values stored in viewMode and in the saved state; they are only compared for equality, never
     * ordered.
     */
    private static final int VIEW_MODE_EMPTY = 0;
    private static final int VIEW_MODE_STOPPED = 1;
    private static final int VIEW_MODE_JOINING = 2;
    private static final int VIEW_MODE_PASSWORD = 3;
    private static final int VIEW_MODE_AUDIO = 4;
}
