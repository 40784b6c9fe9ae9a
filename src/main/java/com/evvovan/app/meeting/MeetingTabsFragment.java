/*
 * Runs the meeting room screen: a ViewPager of tab fragments with a sliding tab strip, a banner
 * container that serves as the DialogHost view, and two action bar items, one for file presenting
 * and one for the webcam. onCreate picks one of two tab arrays depending on whether audio is
 * connected, builds the adapter, records the tab positions and subscribes to the notification
 * source. onCreateView binds the views and restores the chat indicator. From then on, Otto
 * @Subscribe handlers switch tabs, toggle the chat indicator and show or hide the menu items until
 * onDestroy unsubscribes. The menu items are captured in onPrepareOptionsMenu, and the handlers
 * touch them only when they are non-null.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.chat.ChatTabFragment;
import com.evvovan.app.meeting.file.FileListFragment;
import com.evvovan.app.meeting.participant.ParticipantListFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.meeting.event.notification.ReservationEvent;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.meeting.event.notification.TimeEvent;
import com.pgi.android.view.SlidingTabLayout;
import com.pgi.android.view.SwitcherFragments;
import com.pgi.android.view.ViewUtils;
import com.pgi.streamer.Streamer;
import com.squareup.otto.Subscribe;

import java.util.Arrays;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import obfuscated.LoadingAware;

/**
 * This is the "parent fragment" of the meeting room. The main content region in the main activity
 * is occupied by this fragment. It controls a ViewPager with tabs at the top.
 */
public class MeetingTabsFragment extends InjectingFragment implements DialogHost, LoadingAware {
    /**
     * Static, so every instance shares it. onCreate(Bundle) sets it, and
     * handleActiveTalkerNotification clears it after one switch.
     */
    public static boolean autoSwitchArmed;

    /**
     * The tab arrays hold these same instances, so the indexOf lookups in onCreate(Bundle) find
     * them.
     */
    private static final TabInfo participantsTab = new TabInfo(R.string.meeting_tab_title_participants, ParticipantListFragment.class);
    private static final TabInfo activeTalkerTab = new TabInfo(R.string.meeting_tab_title_active_talker, ActiveTalkerTabFragment.class);
    private static final TabInfo chatTab = new TabInfo(R.string.meeting_tab_title_chat, ChatTabFragment.class);
    private static final TabInfo filesTab = new TabInfo(R.string.meeting_tab_title_files, FileListFragment.class);
    private static final TabInfo videoTab = new TabInfo(R.string.meeting_tab_title_video, VideoTabFragment.class);


    @InjectView(R.id.tabs_view_pager)
    ViewPager tabsViewPager;
    @InjectView(R.id.dvr_banner_layout)
    ViewGroup dvrBannerLayout;
    @InjectView(R.id.tabs_view_pager_indicator)
    SlidingTabLayout tabsPageIndicator;

    private static final String TAG = MeetingTabsFragment.class.getSimpleName();
    private PagerAdapter pagerAdapter;
    @Inject
    protected DvrManager dvrManager;
    @Inject
    Streamer streamer;
    @Inject
    MeetingController meetingController;
    @Inject
    FileCabinet fileCabinet;
    @Inject
    MeetingNotificationSource meetingNotificationSource;
    @Inject
    NavigationController navController;


    /**
     * Tab positions depend on which array onCreate(Bundle) picks; see tabsWithFiles for the
     * numbers.
     */
    private int chatTabIndex;

    /**
     * These come from indexOf just like chatTabIndex. Participants, active talker, chat and video
     * are in both arrays, so none of these four indexes is -1.
     */
    private int activeTalkerTabIndex;
    private int participantsTabIndex;
    private int videoTabIndex;
    /**
     * Mirrors the dot on the chat tab so that the dot survives recreation through
     * onSaveInstanceState. Only handleChatIndicatorNotification and the restore in onCreateView
     * change it.
     */
    private boolean isChatShowingIndicator;
    /**
     * Both items stay null until onPrepareOptionsMenu runs, and they come back null when the menu
     * was not inflated. The Boolean event handlers check for that before using them.
     */
    protected MenuItem filePresentingMenuItem = null;
    protected MenuItem webcamMenuItem = null;
    /**
     * The same key is written in onSaveInstanceState(Bundle) and read back when the view is built
     * from a saved state.
     */
    private String chatIndicatorStateKey = "IS_CHAT_SHOWING_INDICATOR";

    public static MeetingTabsFragment newInstance(){
        return new MeetingTabsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);

        TabInfo[] tabs;
        // The choice is made once per fragment creation. A later change in audio state does not
        // add or remove the files tab in this instance.
        if (meetingController.isAudioConnected()){
            tabs = tabsWithFiles();
        }
        else{
            tabs = tabsWithoutFiles();
        }

        // The adapter works through the child fragment manager, so the tab fragments belong to
        // this fragment. notifyCurrentTabOfVisibility looks them up again through that same
        // manager.
        pagerAdapter = new MeetingTabsAdapter(this,getActivity(), getChildFragmentManager(), tabs);

        chatTabIndex = Arrays.asList(tabs).indexOf(chatTab);
        activeTalkerTabIndex = Arrays.asList(tabs).indexOf(activeTalkerTab);
        participantsTabIndex = Arrays.asList(tabs).indexOf(participantsTab);

        videoTabIndex = Arrays.asList(tabs).indexOf(videoTab);
        // Paired with unregisterNotificationSubscriber(this) in onDestroy().
        meetingNotificationSource.registerNotificationSubscriber(this);
        // Arming here gives each newly created fragment one automatic switch, even if an earlier
        // instance already cleared the shared static flag.
        autoSwitchArmed = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_room, container, false);
        // Must run before the adapter and indicator setup below, because both dereference the
        // bound views.
        ButterKnife.inject(this, view);

        tabsViewPager.setAdapter(pagerAdapter);

        tabsPageIndicator.setTabViewIds(R.layout.tab_item_default, 0, R.drawable.chat_tab_indicator);
        tabsPageIndicator.setViewPager(tabsViewPager);

        // Runs only on recreation. On first creation isChatShowingIndicator stays false and the
        // chat indicator is not touched here.
        if (savedInstanceState != null) {
            // restore the chat indicator from the saved state
            isChatShowingIndicator = savedInstanceState.getBoolean(chatIndicatorStateKey, false);
            tabsPageIndicator.setIndicatorSelected(chatTabIndex, isChatShowingIndicator);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views exist, so the current tab fragment, if it is already attached,
        // picks up this fragment's menu visibility.
        notifyCurrentTabOfVisibility();

        // The cast requires the hosting activity to implement ActionBarHost. Any other activity
        // throws ClassCastException here.
        ActionBarController actionBarController = ((ActionBarHost)getActivity()).getActionBarController();
        if (actionBarController != null) actionBarController.setTitle(R.string.meeting_caps_leading);
        navController.onSectionSelected(3);
        navController.showSecondaryScreen();

        // The Handler is created on the main thread, so posting defers the host notification until
        // the current lifecycle callback has returned. The null check covers getHost() returning
        // nothing by the time the post runs.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ActionBarHost actionBarHost = getHost();
                if(actionBarHost!=null){
                    actionBarHost.handleFragmentNotification();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the view fields are null. Handlers that check tabsViewPager or
        // tabsPageIndicator for null then skip their work until onCreateView runs again.
        ButterKnife.reset(this);
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy() runs.
        meetingNotificationSource.unregisterNotificationSubscriber(this);
        super.onDestroy();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When isMenuVisible() is false, neither item is inflated. findItem in
        // onPrepareOptionsMenu(Menu) then yields null and the event handlers skip their updates.
        if (isMenuVisible()) {
            inflater.inflate(R.menu.menu_file_presenting_indicator, menu);
            inflater.inflate(R.menu.menu_webcam_enabled, menu);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The items are fetched again on every prepare, so the cached references always point into
        // the latest inflated menu.
        filePresentingMenuItem = menu.findItem(R.id.menu_item_meeting_file_presenting_icon);
        webcamMenuItem = menu.findItem(R.id.menu_item_webcam_enabled);
        // Visibility is recomputed from the current state each time the menu is prepared. Between
        // preparations, the Boolean event handlers below toggle it directly.
        ViewUtils.setMenuItemVisible(menu, R.id.menu_item_meeting_file_presenting_icon, fileCabinet.isFileBeingPresented());
        ViewUtils.setMenuItemVisible(menu, R.id.menu_item_webcam_enabled, isStreamingOnWebcamTab());

        super.onPrepareOptionsMenu(menu);

    }

    @Subscribe
    public void handleDvrNotification(RecordingStateEvent event) {
        if (dvrManager.debugEnabled) {
            Log.i(TAG, "handleDvrNotification event=" + event + ", isVisible=" +isVisible()+", isResumed="+isResumed());
        }
        // Only events whose id is 50 are handed to DvrUiHelper, with the audio flag, this fragment
        // as host and the active DVR session.
        if (event.getId() == 50L) {
            DvrUiHelper.notifyEvent(event, fileCabinet.isAudioEnabled(), false, this,  dvrManager.getActiveSession());
        }
    }

    // switches once from the participants tab to the active talker tab
    @Subscribe
    public void handleActiveTalkerNotification(RoomEvent event) {
        // Example: the pager is on participants (index 0) and the flag is armed. The first
        // RoomEvent moves the pager to active talker (index 1) and disarms the flag. Later
        // RoomEvents change nothing, and neither does any event that arrives while another tab is
        // showing.
        if (tabsViewPager!=null && autoSwitchArmed && tabsViewPager.getCurrentItem()==participantsTabIndex){
            tabsViewPager.setCurrentItem(activeTalkerTabIndex);
            autoSwitchArmed = false;
        }
    }

    @Subscribe
    public void handleFileMenuNotification(StatusChangeEvent event) {
        if (fileCabinet.logEnabled) {
            Log.i(TAG, "handleFileCabinetNotification event=" + event);
        }
        // Only ref1 15 with a Boolean payload changes the item. Other payload types are ignored,
        // and a null item means the menu has not been prepared yet.
        if (event.getRef1() == 15 && filePresentingMenuItem != null) {
            Object value = event.getObj();
            if (value instanceof Boolean) {
                filePresentingMenuItem.setVisible((Boolean) value);
            }
        }
    }

    @Subscribe
    public void handleWebcamMenuNotification(ReservationEvent event) {
        // Follows the same pattern as the file item, keyed on ref1 113 and a Boolean payload.
        if (event.getRef1() == 113 && webcamMenuItem != null) {
            Object value = event.getObj();
            if (value instanceof Boolean) {
                webcamMenuItem.setVisible((Boolean) value);
            }
        }
    }

    @Override
    public ViewGroup getViewContainer() {
        // Returns the banner layout as the view container; it is null before onCreateView and
        // after onDestroyView.
        return dvrBannerLayout;
    }

    @Override
    public void showDialog(DialogFragment dialogFragment, String tag) {
        // Dialogs go through this fragment's own fragment manager, not the child manager that
        // holds the tab fragments.
        FragmentNav.replaceFragment(getFragmentManager(),dialogFragment,tag);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_meeting_file_presenting_icon:
                // When the presenting state is null the tap does nothing, yet it still returns
                // true as handled.
                PresentingState presentingState = fileCabinet.getCurrentPresentingInfo();
                if (presentingState != null)
                    meetingController.updateParticipantState(presentingState.fileId, presentingState.slideNumber);
                break;
            case R.id.menu_item_webcam_enabled:
                // After this jump the next menu preparation hides the webcam item, because
                // isStreamingOnWebcamTab returns false while the video tab is current.
                tabsViewPager.setCurrentItem(videoTabIndex);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Forwards the new value to the current tab fragment, so that fragment's menu visibility
        // follows this one's.
        super.setMenuVisibility(menuVisible);
        notifyCurrentTabOfVisibility();
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // When the pager shows another tab, this scrolls to participants with animation and
        // returns true. It returns false when participants is already showing or there is no view.
        if (tabsViewPager!=null && participantsTabIndex != tabsViewPager.getCurrentItem()){
            tabsViewPager.setCurrentItem(participantsTabIndex,true);
            return true;
        }
        return false;
    }

    private boolean isStreamingOnWebcamTab() {
        // Returns true only while the streamer is broadcasting and the pager is not on the video
        // tab. It reads tabsViewPager without a null check, so it needs the view to exist.
        boolean streaming = streamer.isBroadcasting();

        if (streaming && tabsViewPager.getCurrentItem() == videoTabIndex) {
            streaming = false;
        }
        return streaming;
    }

    @Subscribe
    public void handleChatIndicatorNotification(TimeEvent event) {
        if (tabsPageIndicator!=null) {
            // Refs 60 and 61 turn the chat indicator on and ref 62 turns it off; any other ref
            // leaves it unchanged. The field is updated together with the indicator so that
            // onSaveInstanceState stores the same state.
            if (event.getRef1() == 60
                    || event.getRef1() == 61) {
                isChatShowingIndicator = true;
                tabsPageIndicator.setIndicatorSelected(chatTabIndex, true);
            } else if (event.getRef1() == 62) {
                isChatShowingIndicator = false;
                tabsPageIndicator.setIndicatorSelected(chatTabIndex, false);
            }
        }
    }

    /**
     * Saves the chat indicator state to the Bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(chatIndicatorStateKey, isChatShowingIndicator);
    }

    /**
     * Needs the injected views; tabsViewPager is null after onDestroyView().
     */
    public void showChatTab(){
        // Uses the position recorded in onCreate, which differs by array only if the arrays change
        // order before chat.
        tabsViewPager.setCurrentItem(chatTabIndex);
    }

    /**
     * Passes this fragment's visibility state on to the fragment of the current tab.
     */
    private void notifyCurrentTabOfVisibility() {
        if (tabsViewPager != null) {
            // Looks up the fragment at the current pager position in the child manager. The result
            // can be null if the pager has not created that fragment yet.
            Fragment currentFragment = SwitcherFragments.findViewPagerFragment(getChildFragmentManager(), R.id.tabs_view_pager, tabsViewPager.getCurrentItem());
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(this.isMenuVisible());
            }
        }
    }

    /**
     * Used when audio is connected. Positions are participants 0, active talker 1, chat 2, files 3
     * and video 4.
     */
    private static TabInfo[] tabsWithFiles(){
        return new TabInfo[]{participantsTab, activeTalkerTab, chatTab, filesTab, videoTab};
    }

    /**
     * Same order without files, so the first three positions are unchanged and video moves to
     * position 3.
     */
    private static TabInfo[] tabsWithoutFiles(){
        return new TabInfo[]{participantsTab, activeTalkerTab, chatTab, videoTab};
    }
}
