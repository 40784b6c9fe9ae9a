/*
 * Drives the main menu screen. It chooses which fragment fills navigation_content and keeps the
 * drawer's options, selection and meeting title in step with meeting state. It also turns intents,
 * menu choices and dialog clicks into join, start, end or sign-out actions. The hosting activity
 * forwards its lifecycle calls here, and onCreate must come first because it sets the layout,
 * injects the drawer view and builds fragmentManager, actionBar and drawerToggle. viewMode records
 * the content on screen and decides how the next switch removes or detaches it, while meeting
 * events arrive through a subscriber that is registered only between onResume and onPause.
 */
package com.evvovan.app.menu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.evvovan.R;
import com.evvovan.app.ConnectionFailureDialogs;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.contact.ContactContainerFragment;
import com.evvovan.app.contact.InviteOthersFragment;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.meeting.ExitListener;
import com.evvovan.app.meeting.ExitMeetingDialogFragment;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingEntryFragment;
import com.evvovan.app.meeting.join.JoinMeetingActivity;
import com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantProfile;
import com.evvovan.meeting.PresentationNotice;
import com.evvovan.meeting.event.notification.MeetingStatus;
import com.evvovan.meeting.event.notification.SlotEvent;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.Authentication;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.RoomInfo;
import com.evvovan.model.UserType;
import com.evvovan.model.syncservice.SyncUtils;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.StagedApiOperator;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.FragmentNav;
import obfuscated.FragmentPredicates;
import obfuscated.LayoutFragment;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;
import obfuscated.NameFormatter;
import obfuscated.PromptDialogs;
import obfuscated.UriUtils;

/**
 * Implements the menu, exit-dialog and message-dialog callbacks itself, so the drawer menu and the
 * dialogs all report back to this one object.
 */
public class BaseMainController implements ExitListener, MainController, MenuSelectionListener, MessageDialogListener
{
    /**
     * Host activity. Layouts, intents, services, strings and the fragment manager are all reached
     * through it.
     */
    final MainMenuActivity activity;
    /**
     * Besides logging, TAG is the prefix of the dialog tags built in the file-cabinet handler.
     */
    static final String TAG = BaseMainController.class.getSimpleName();

    /**
     * Maps a VIEW intent to a join command using the EXTRA_VIEW_DATA_TYPE extra. The two type
     * strings are the same ones JoinCommand writes into parcels. A missing or unknown type returns
     * null, which every caller treats as nothing to join.
     */
    private static BaseMainController.JoinCommand parseJoinCommand(Intent intent)
    {
        String viewDataType = intent.getStringExtra("EXTRA_VIEW_DATA_TYPE");
        if ("VIEW_DATA_TYPE_ROOM_URL".equals(viewDataType))
        {
            return JoinCommand.fromMeetingUrl((MeetingUrl) intent.getParcelableExtra("EXTRA_VIEW_DATA_ROOM_URL"));
        }

        if ("VIEW_DATA_TYPE_ROOM_INFO".equals(viewDataType))
        {
            return JoinCommand.fromRoomInfo((RoomInfo) intent.getParcelableExtra("EXTRA_VIEW_DATA_ROOM_INFO"));
        }

        return null;
    }

    protected BaseMainController(MainMenuActivity activity)
    {
        this.activity = activity;
    }
    
    protected ActionBarController getActionBar()
    {
    	return activity.getActionBarController();
    }
    
    protected FragmentManager getFragmentManager()
    {
    	return activity.getSupportFragmentManager();
    }

    protected boolean canShowContacts()
    {
        return isRegisteredUser();
    }

    protected boolean isMeetingActive()
    {
        return meeting.isActiveState();
    }

    /**
     * Controls drawer option 2 (start). Only a host whose meeting is idle sees it, which matches
     * the idle check inside startMeeting.
     */
    protected boolean canStopMeeting()
    {
        return userType.isHost() && meeting.isIdle();
    }

    /**
     * Same test as isMeetingActive. The two feed different drawer options, 1 and 3.
     */
    protected boolean isMeetingInProgress()
    {
        return meeting.isActiveState();
    }

    protected boolean isMeetingStopped()
    {
        return meeting.isIdle();
    }

    protected boolean isHostUser()
    {
        return userType.isHost();
    }

    /**
     * Value 0 calls FragmentNav.stopAll and logs the stop reason. Unless the reason is 8 or 9, it
     * also drops the meeting view, shows a dialog for known reasons and refreshes the meeting.
     * Value 10 is logged as a join and opens the meeting view only from the entry screen. Every
     * value, handled or not, ends with a drawer-option refresh.
     */
    protected void handleMeetingNotification(com.evvovan.meeting.event.notification.MeetingStatus meetingStatus)
    {
        int value = meetingStatus.getValue();
        switch (value)
        {
            case 0:
                FragmentNav.stopAll(fragmentManager);
                int stopReason = meetingStatus.getReason();
                googleAnalyticsManager.trackScreen("android/meeting/stopped/" + stopReason);
                // Reasons 8 and 9 keep the current screen and show no dialog. onCreate likewise
                // keeps the entry screen for them.
                if (!isTerminalStopReason(stopReason))
                {
                    removeMeetingFragment();
                    String fragmentTag = "";
                    // Starts with the stopped-by-host title, so reasons 10 and 11, which set only
                    // a message, still get a title.
                    int titleId = R.string.meeting_stopped_by_host_error_alert_title;
                    int messageId = 0;
                    switch (stopReason)
                    {
                        case 12:
                            titleId = R.string.meeting_stopped_by_dismiss_alert_title;
                            messageId = R.string.meeting_stopped_by_dismiss_alert_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_BY_DISMISS";
                            break;
                        case 13:
                            titleId = R.string.meeting_stopped_duplicate_login_title;
                            messageId = R.string.meeting_stopped_duplicate_login_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_DUPLICATE_LOGIN";
                            break;
                        case 4:
                            titleId = R.string.meeting_stopped_room_does_not_exist_title;
                            messageId = R.string.meeting_stopped_room_does_not_exist_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_ROOM_VALIDATION_FAILED";
                            break;
                        case 10:
                            messageId = R.string.meeting_stopped_inactivity_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_INACTIVITY";
                            break;
                        case 11:
                            messageId = R.string.meeting_stopped_by_host_error_alert_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_BY_HOST";
                            break;
                        case 1:
                            titleId = R.string.meeting_stopped_server_unreachable_title;
                            messageId = R.string.meeting_stopped_server_unreachable_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_BY_NETWORK";
                            break;
                        case 7:
                            titleId = R.string.rejected_error_alert_title;
                            messageId = R.string.rejected_error_alert_message;
                            fragmentTag = "TAG_DIALOG_MEETING_SERVER_MAINTENANCE";
                            break;
                        case 2:
                        case 3:
                            titleId = R.string.meeting_stopped_disconnected_title;
                            messageId = R.string.meeting_stopped_disconnected_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_DISCONNECTED";
                            break;
                        case 6:
                            titleId = R.string.meeting_stopped_room_authentication_failed_title;
                            messageId = R.string.meeting_stopped_room_authentication_failed_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_AUTHENTICATION_FAILED";
                            break;
                        case 5:
                            titleId = R.string.meeting_stopped_configuration_failed_title;
                            messageId = R.string.meeting_stopped_configuration_failed_message;
                            fragmentTag = "TAG_DIALOG_MEETING_STOPPED_CONFIGURATION_FAILED";
                            break;
                        // Unknown reasons zero the title, which fails the check below. For
                        // example, reason 99 removes the meeting view and refreshes state but
                        // shows no dialog.
                        default:
                            titleId = 0;
                            break;
                    }
                    // All three values must be set. Reason 12 sets a title, a message and a tag
                    // and shows the dismiss dialog, while the default case fails on its zero
                    // title.
                    if (titleId != 0 && messageId != 0 && !TextUtils.isEmpty(fragmentTag))
                    {
                        showErrorDialog(titleId, messageId, fragmentTag);
                    }
                    meeting.refreshMeetingState();
                }
                // Runs for every stop, including reasons 8 and 9, so the option 1 label follows
                // the current owner.
                updateMeetingMenuTitle();
                break;
            case 10:
                googleAnalyticsManager.trackScreen("android/meeting/joined");
                // Only the entry screen (mode 2) moves on to the meeting view, so a user who
                // switched to contacts while joining stays there.
                if (viewMode == 2)
                {
                    showMeetingContainer();
                    updateMeetingMenuTitle();
                }
                break;
        }
        updateMenuItems();
    }

    /**
     * Adds a new instance each call. prepareTransaction removes or detaches the current content
     * according to the old viewMode, which is why viewMode is assigned only afterwards.
     * executePendingTransactions makes the new fragment visible to getContentFragment before
     * syncDrawerLockState reads it.
     */
    private void showContentFragment(Fragment fragment, int viewMode, String tag)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        prepareTransaction(transaction);
        transaction.add(R.id.navigation_content, fragment, tag);
        // commitAllowingStateLoss lets this run from event callbacks after state was saved. On
        // restore, viewMode is read back from the saved bundle instead.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        this.viewMode = viewMode;
        updateDrawerSelection();
        syncDrawerLockState();
    }

    /**
     * Reuses a kept fragment: one already added is left alone, a detached one is reattached, and a
     * new one is added under the tag that onCreate later uses to find it after recreation.
     */
    private void addOrShowFragment(Fragment fragment, int viewMode, String tag)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        prepareTransaction(transaction);
        if (!fragment.isAdded())
        {
            if (fragment.isDetached())
                transaction.attach(fragment);
            else
                transaction.add(R.id.navigation_content, fragment, tag);
        }
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        this.viewMode = viewMode;
        updateDrawerSelection();
        syncDrawerLockState();
    }

    /**
     * A meeting still in its waiting state is left before the command starts a new one. The entry
     * screen then takes navigation_content in mode 2.
     */
    private void joinMeeting(BaseMainController.JoinCommand joinMeetingCommand)
    {
        if (meeting.isWaitingState())
            meeting.leaveMeeting();
        joinMeetingCommand.joinMeeting(meeting, authentication);
        closeDrawer();
        showMeetingEntry();
    }

    private Fragment getContentFragment()
    {
        return fragmentManager.findFragmentById(R.id.navigation_content);
    }

    private void shareApp()
    {
        PackageManager pm = activity.getPackageManager();
        // The message body is formatted around the share URL supplied by the staged API operator.
        String shareMessage = activity.getString(R.string.share_this_app_short_message_body, stagedApiOperator.getShareUrl());

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.check_out_evvovan_caps_sentence));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // Nothing is started without a package manager or without an app that handles plain-text
        // ACTION_SEND. Only the second case is logged.
        if (pm != null)
        {
            if (shareIntent.resolveActivity(pm) != null)
            {
                String title = activity.getString(R.string.share_with_caps_sentence);
                Intent chooser = Intent.createChooser(shareIntent, title);
                activity.startActivity(chooser);
            }
            else
                Log.d(TAG, "There are no activities that can resolve this intent: " + shareIntent.toString());
        }
    }

    /**
     * Sets the label of drawer option 1. The user's own meeting, or one with no known owner, gets
     * the my-meeting text. Otherwise the owner's formatted first and last name is inserted.
     */
    private void updateMeetingMenuTitle()
    {
        ParticipantProfile ownerProfile = meeting.getOwnerUser();
        String title;
        boolean isOwnerSelf = meeting.isOwnerSelf();
        if (isOwnerSelf || ownerProfile == null)
            title = activity.getString(R.string.main_menu_option_my_meeting);
        else
            title = activity.getString(R.string.main_menu_option_view_others_meeting, nameFormatter.formatNameOrderedFirst(ownerProfile.getFirstName(), ownerProfile.getLastName()));
        menuFragment.setOptionTitle(1, title);
    }

    /**
     * Only an idle meeting is started. Otherwise the request is logged and dropped, and the screen
     * stays as it is.
     */
    private void startMeeting()
    {
        if (!meeting.isIdle())
        {
            Log.w(TAG, "startMeeting not stopped; skip");
            return;
        }

        closeDrawer();
        // The meeting starts from the room image URI held by the current authentication.
        meeting.startMeetingFromUri(authentication.getRoomImageUri(), authentication);
        showMeetingEntry();
    }

    private boolean hasContentFragment()
    {
        return FragmentPredicates.matchesAt(fragmentManager, R.id.navigation_content);
    }

    /**
     * Called from onPause, so Volley requests tagged DEFAULT are cancelled and none of their
     * responses is delivered afterwards.
     */
    private void cancelPendingRequests()
    {
        requestQueue.cancelAll(com.evvovan.volley.RequestTags.DEFAULT);
    }

    private boolean isPartnerBranded()
    {
        return ApiOperator.isNotComOperator(apiOperator);
    }

    /**
     * Any operator other than DE and PWN yields 0, and onCreateOptionsMenu then inflates no logo
     * menu.
     */
    private int getPartnerLogo(ApiOperator apiOperator)
    {
        int logo = 0;
        switch (apiOperator)
        {
            case DE:
                logo = R.drawable.ic_dt_logo_black;
                break;
            case PWN:
                logo = R.drawable.ic_pwn_logo_color;
                break;
        }
        return logo;
    }

    /**
     * Order matters. A non-idle meeting is left before logout, and the activity finishes before
     * the login screen launches. A service intent with action deleteUserData is then started and
     * sync is disabled.
     */
    private void signOut()
    {
        if (!meeting.isIdle())
            meeting.leaveMeeting();
        loginManager.logout();
        activity.finish();
        LoginActivity.launch(activity);
        Intent intent = new Intent(activity, ApplicationIntentService.class);
        intent.setAction("deleteUserData");
        activity.startService(intent);
        SyncUtils.disableSync(activity);
    }

    /**
     * An active meeting asks for confirmation through the exit dialog, whose callbacks return to
     * onExitRequested and onExitCancelled. Any other state leaves the meeting at once.
     */
    private void endMeeting()
    {
        closeDrawer();
        if (meeting.isActiveState())
            ExitMeetingDialogFragment.newInstance(meeting.isOwnerSelf(), MeetingBindingStrategy.class).show(getFragmentManager(), "TAG_FRAGMENT_DIALOG_EXIT_MEETING");
        else
            stopCurrentMeeting();
    }

    /**
     * Maps viewMode to the option index used by onOptionSelected: contacts (3) selects 0, meeting
     * (4) selects 1, and every other mode passes -1.
     */
    private void updateDrawerSelection()
    {
        if (menuFragment != null)
        {
            int selection = -1;
            if (viewMode == 3)
                selection = 0;
            else if (viewMode == 4)
                selection = 1;
            menuFragment.setSelectedOption(selection);
        }
    }

    /**
     * Option indices match onOptionSelected. Visibility reflects the user type and meeting state
     * at the moment of the call, which is why this reruns after each meeting event and on resume.
     */
    private void updateMenuItems()
    {
        if (menuFragment != null)
        {
            menuFragment.setOptionVisible(0, canShowContacts());
            menuFragment.setOptionVisible(1, isMeetingActive());
            menuFragment.setOptionVisible(2, canStopMeeting());
            menuFragment.setOptionVisible(3, isMeetingInProgress());
            menuFragment.setOptionVisible(4, isMeetingStopped());
            menuFragment.setOptionVisible(5, isHostUser());
        }
    }

    /**
     * Catches up with meeting changes made while paused or recreated. On the entry screen a joined
     * meeting opens the meeting view, and a stop for a reason other than 8 or 9 falls back to
     * default content. On any other screen, every stop removes the meeting view.
     */
    private void restoreMeetingState()
    {
        MeetingStatus meetingStatus = meeting.getMeetingState();
        if (viewMode == 2)
        {

            if (meetingStatus.isJoined())
                showMeetingContainer();
            else if (meetingStatus.isStopped() && !isTerminalStopReason(meetingStatus.getReason()))
                removeMeetingFragment();

        }
        else if (meetingStatus.isStopped())
            removeMeetingFragment();
    }

    /**
     * Uses endMeeting rather than leaveMeeting, then returns to default content.
     */
    private void dismissMeetingLocally()
    {
        meeting.endMeeting();
        removeMeetingFragment();
    }

    /**
     * Leaves the meeting and returns to default content. removeMeetingFragment does the fallback
     * even when no meeting fragment exists.
     */
    private void stopCurrentMeeting()
    {
        meeting.leaveMeeting();
        removeMeetingFragment();
    }

    /**
     * Hides the content fragment's options menu while the drawer is open and shows it when the
     * drawer is closed. It runs after each content switch.
     */
    final void syncDrawerLockState()
    {
        Fragment fragment = getContentFragment();
        if (fragment != null)
        {
            fragment.setMenuVisibility(!isDrawerOpen());
        }
    }

    /**
     * Registered users fall back to contacts, and everyone else to the thank-you screen.
     */
    private void showDefaultContent()
    {
        if (isRegisteredUser())
            showContacts();
        else
            showThankYou();
    }

    private void showThankYou()
    {
        // Mode 1. Menu type 3 enables home, up and the drawer indicator, and the drawer is
        // unlocked.
        showContentFragment(LayoutFragment.newInstance(R.layout.fragment_thank_you_evvovan), 1, "TAG_FRAGMENT_THANK_YOU");
        updateMenuType(3);
        unlockDrawer();
    }

    private void showMeetingEntry()
    {
        showContentFragment(MeetingEntryFragment.newInstance(), 2, "TAG_FRAGMENT_MEETING_ENTRY");
    }

    /**
     * No-op when contacts already show. Leaving the meeting view marks it to pop its back stack,
     * and one contacts instance is reused across switches.
     */
    private void showContacts()
    {
        if (viewMode != 3)
        {
            if ((viewMode == 4) && (meetingFragment != null))
                meetingFragment.markPendingPopBackStack();
            if (contactsFragment == null)
                contactsFragment = ContactContainerFragment.newInstance();
            addOrShowFragment(contactsFragment, 3, "TAG_FRAGMENT_CONTACTS");
        }
    }

    /**
     * No-op in mode 4. Reusing the kept meeting fragment lets it go to contacts and back without
     * being rebuilt.
     */
    private void showMeetingContainer()
    {
        if (viewMode != 4)
        {
            if (meetingFragment == null)
                meetingFragment = MeetingContainerFragment.newInstance();
            addOrShowFragment(meetingFragment, 4, "TAG_FRAGMENT_MEETING");
        }
    }

    /**
     * The removal is executed at once and the reference is dropped, so the next
     * showMeetingContainer builds a new fragment. Default content is shown in every case.
     */
    private void removeMeetingFragment()
    {
        if (meetingFragment != null)
        {
            fragmentManager.beginTransaction().remove(meetingFragment).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
            meetingFragment = null;
        }
        showDefaultContent();
    }

    private boolean isRegisteredUser()
    {
        return userType.isRegisteredUser();
    }

    /**
     * Only 8 and 9 match. Those reasons skip the stop dialog, the meeting-view removal and the
     * state refresh.
     */
    private boolean isTerminalStopReason(int stopReason)
    {
        return 8 == stopReason || 9 == stopReason;
    }

    /**
     * Null means the intent held no usable join data. A URL that does not match the current
     * authentication gets default content plus an error dialog. With an active meeting, the
     * command is parceled into a confirmation dialog and replayed by onPositiveClick. Otherwise it
     * joins directly.
     */
    private void handleJoinCommand(BaseMainController.JoinCommand joinCommand)
    {
        if (joinCommand == null)
            return;

        FragmentNav.stopAll(fragmentManager);

        if (!authentication.matchesMeetingUrl(joinCommand.getMeetingUrl()))
        {
            showDefaultContent();
            showErrorDialog(R.string.no_auth_for_meeting_url_title, R.string.no_auth_for_meeting_url_message, "TAG_DIALOG_NO_AUTH_FOR_MEETING_URL");
            return;
        }

        if (meeting.isActiveState())
        {
            Bundle args = new Bundle();
            args.putParcelable("ARG_JOIN_COMMAND", joinCommand);
            MessageDialogFragment dialog = MessageDialogFragment.newInstance(R.string.join_meeting_confirm_leaving_dialog_title, R.string.join_meeting_confirm_leaving_dialog_message, args, ContentBindingStrategy.class);
            FragmentNav.addFragment(fragmentManager, dialog, "TAG_CONFIRM_LEAVE_CURRENT_MEETING");
        }
        else
            joinMeeting(joinCommand);
    }

    private void showJoinMeeting()
    {
        Intent intent = new Intent(activity, JoinMeetingActivity.class);
        // onActivityResult recognises this activity's results by request code 100.
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Decides by the mode being left. A content mode has its fragment removed, an alternate mode
     * has it detached so it can be reattached later, and any other mode leaves it in place. The
     * helper classes decide which modes belong to each group.
     */
    private void prepareTransaction(FragmentTransaction transaction)
    {
        if (MenuModeHelper.isContentMode(viewMode))
            detachContentFragment(transaction);
        else if (MenuModeHelper.isAlternateMode(viewMode))
            hideContentFragment(transaction);
    }

    private void detachContentFragment(FragmentTransaction transaction)
    {
        Fragment current = getContentFragment();
        if (current != null)
            transaction.remove(current);
    }

    private void hideContentFragment(FragmentTransaction transaction)
    {
        Fragment current = getContentFragment();
        if (current != null)
            transaction.detach(current);
    }

    private void showErrorDialog(int titleId, int msgId, String tag)
    {
        closeDrawer();
        FragmentNav.addFragment(fragmentManager, PromptDialogs.newInstance(titleId, msgId), tag);
    }

    private MenuInflater menuInflater;
    /**
     * Set in onCreate, either newly made or found by TAG_FRAGMENT_MENU. Every drawer update is
     * skipped while it is null.
     */
    private MainMenuFragment menuFragment;
    /**
     * Kept across switches so addOrShowFragment can reattach the same contacts instance.
     */
    private ContactContainerFragment contactsFragment;
    /**
     * Non-null only while a meeting view exists. removeMeetingFragment clears it.
     */
    private MeetingContainerFragment meetingFragment;
    // 1 = thank you, 2 = meeting entry, 3 = contacts, 4 = meeting
    private int viewMode;
    /**
     * Created in onCreate. onPostCreate, onConfigurationChanged and onOptionsItemSelected rely on
     * it being set.
     */
    private ActionBarDrawerToggle drawerToggle;
    private NameFormatter nameFormatter;

    /**
     * Filled by ButterKnife.inject in onCreate and cleared by ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @Inject ApiOperator apiOperator;
    @Inject LoginManager loginManager;
    @Inject Authentication authentication;
    @Inject StagedApiOperator stagedApiOperator;
    @Inject GoogleAnalyticsManager googleAnalyticsManager;
    @Inject UserType userType;
    @Inject Meeting meeting;
    /**
     * The ComponentScope qualifier makes this the component-scoped queue rather than an
     * unqualified binding.
     */
    @ComponentScope @Inject RequestQueue requestQueue;
    
    /**
     * Both are set in onCreate, and only on the signed-in path.
     */
    FragmentManager fragmentManager;
    ActionBarController actionBar;

    /**
     * Otto delivers each event to the method whose parameter type matches. Registration lasts from
     * onResume to onPause, so events posted while paused are not handled here.
     */
    private Object meetingEventSubscriber = new Object()
    {
        @Subscribe
        public void onMeetingNotification(MeetingStatus meetingStatus)
        {
            handleMeetingNotification(meetingStatus);
        }

        @Subscribe
        public void onPresentationNotification(SlotEvent slotEvent)
        {
            // Only ref1 equal to 1 opens the connection-failure dialog, with ref2 passed through.
            // Other slot events are ignored.
            if (1 == slotEvent.getRef1())
            {
                ConnectionFailureDialogs.showConnectionFailed(fragmentManager,slotEvent.getRef2());
            }
        }

        @Subscribe
        public void onFileCabinetNotification(StatusChangeEvent statusChangeEvent)
        {
            switch (statusChangeEvent.getRef1())
            {
                case 13:
                    PresentationNotice presentationNotice = (PresentationNotice)statusChangeEvent.getObj();
                    // Tags join TAG and an id; for example, participant 7 gives
                    // BaseMainController:7. The same tag goes to FragmentNav.startNamed before the
                    // dialog is shown under it.
                    String fromTag = TAG+":"+presentationNotice.participantId;
                    FragmentNav.startNamed(getFragmentManager(),new String[]{fromTag});
                    FileMessageDialogFragment dialog = FileMessageDialogFragment.newInstance(presentationNotice);
                    dialog.show(getFragmentManager(),fromTag);
                    break;
                case 14:
                    // Event 14 builds the tag from the document id and only passes it to
                    // startNamed. No dialog is shown.
                    long documentId = statusChangeEvent.getId();
                    fromTag = TAG+":"+documentId;
                    FragmentNav.startNamed(getFragmentManager(),new String[]{fromTag});
                    break;
                default:
                    Log.w(TAG,"handleFileCabinetNotifications unhandled event="+statusChangeEvent);
                    break;

            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Without authentication, the launch intent's action and data are forwarded to the login
        // screen and the activity finishes. None of the fields below are set on that path.
        if (authentication == null || authentication == Authentication.NONE)
        {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.setAction(activity.getIntent().getAction());
            intent.setData(activity.getIntent().getData());
            activity.startActivity(intent);
            activity.finish();
        }
        else
        {
            SyncUtils.enableSync(activity);
            nameFormatter = NameFormatter.create(activity);
            com.evvovan.meeting.event.notification.MeetingStatus meetingState;
            
            // The layout must exist before ButterKnife.inject looks up drawer_layout, and the
            // drawer toggle needs that view.
            activity.setContentView(R.layout.activity_main_menu);

            actionBar = getActionBar();
            actionBar.setIcon(R.drawable.app_logo);
            actionBar.setLogo(R.drawable.app_logo);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            menuInflater = activity.getMenuInflater();
            fragmentManager = getFragmentManager();
            
            ButterKnife.inject(this,activity);
            drawerToggle = new MainMenuDrawerToggle(this, activity, drawerLayout, R.drawable.apptheme_ic_navigation_drawer, R.string.fragment_main_menu_accessibility_message_open_drawer, R.string.fragment_main_menu_accessibility_message_close_drawer);
            drawerLayout.setDrawerListener(drawerToggle);

            
            meetingState = meeting.getMeetingState();
            // A fresh start picks the first content: a launching meeting gets the entry screen
            // (2), registered users get contacts (3), a joined meeting gets the meeting view (4),
            // a stop for reason 8 or 9 gets the entry screen, and anything else gets the thank-you
            // screen (1).
            if (savedInstanceState == null)
            {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                menuFragment = MainMenuFragment.newInstance(SelectionBindingStrategy.class);
                transaction.add(R.id.navigation_drawer, menuFragment, "TAG_FRAGMENT_MENU");
                if (meetingState.isLaunching())
                {
                    transaction.add(R.id.navigation_content, MeetingEntryFragment.newInstance(), "TAG_FRAGMENT_MEETING_ENTRY");
                    viewMode = 2;
                }
                else if (isRegisteredUser())
                {
                    contactsFragment = ContactContainerFragment.newInstance();
                    transaction.add(R.id.navigation_content, contactsFragment, "TAG_FRAGMENT_CONTACTS");
                    viewMode = 3;
                }
                else if (meetingState.isJoined())
                {
                    meetingFragment = MeetingContainerFragment.newInstance();
                    transaction.add(R.id.navigation_content, meetingFragment, "TAG_FRAGMENT_MEETING");
                    viewMode = 4;
                }
                else if (meetingState.isStopped() && isTerminalStopReason(meetingState.getReason()))
                {
                    transaction.add(R.id.navigation_content, MeetingEntryFragment.newInstance(), "TAG_FRAGMENT_MEETING_ENTRY");
                    viewMode = 2;
                }
                else
                {
                    transaction.add(R.id.navigation_content, LayoutFragment.newInstance(R.layout.fragment_thank_you_evvovan), "TAG_FRAGMENT_THANK_YOU");
                    viewMode = 1;
                }
                transaction.commitAllowingStateLoss();
                // Executed immediately so the content fragment exists before the launch intent is
                // handled below.
                fragmentManager.executePendingTransactions();
                Intent intent = activity.getIntent();
                if (intent != null)
                {
                    // A notification tap switches to the meeting view only when contacts show and
                    // a meeting is active. A VIEW intent goes through handleJoinCommand instead.
                    boolean openMeetingFromNotification = intent.getBooleanExtra("open_meeting_from_notification", false);
                    String action = intent.getAction();
                    if (Intent.ACTION_VIEW.equals(action))
                    {
                        BaseMainController.JoinCommand joinCommand = parseJoinCommand(intent);
                        if (joinCommand != null)
                            handleJoinCommand(joinCommand);
                    }
                    else if ((openMeetingFromNotification && meeting.isActiveState()) && (viewMode == 3))
                        showMeetingContainer();
                }
            }
            else
            {
                // On recreation the fragments already exist, so they are found by tag and viewMode
                // comes from onSaveInstanceState. Any of the three may be null.
                viewMode = savedInstanceState.getInt("TAG_STATE_KEY_VIEW_MODE");
                menuFragment = (MainMenuFragment)fragmentManager.findFragmentByTag("TAG_FRAGMENT_MENU");
                contactsFragment = (ContactContainerFragment) fragmentManager.findFragmentByTag("TAG_FRAGMENT_CONTACTS");
                meetingFragment = (MeetingContainerFragment) fragmentManager.findFragmentByTag("TAG_FRAGMENT_MEETING");
                restoreMeetingState();
            }

            // Both paths finish by syncing the drawer selection, the option visibility and the
            // meeting title.
            updateDrawerSelection();
            updateMenuItems();
            updateMeetingMenuTitle();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        drawerToggle.syncState();
    }

    @Override
    public void onResume()
    {
        updateDrawerSelection();
        updateMenuItems();
        restoreMeetingState();
        // Registered last. onPause undoes this.
        meeting.registerNotificationSubscriber(meetingEventSubscriber);
    }

    /**
     * VIEW intents count as handled even when they yield no join command. Notification intents
     * count only when they open an active meeting.
     */
    @Override
    public boolean handleIntent(Intent intent)
    {
        boolean handled = false;
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action))
        {
            handled = true;
            BaseMainController.JoinCommand joinCommand = parseJoinCommand(intent);
            if (joinCommand != null)
                handleJoinCommand(joinCommand);
        }
        else
        {
            if (intent.getBooleanExtra("open_meeting_from_notification", false) && meeting.isActiveState())
            {
                handled = true;
                showMeetingContainer();
            }
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Only viewMode is saved. The fragments are recovered from the fragment manager by tag.
        outState.putInt("TAG_STATE_KEY_VIEW_MODE", viewMode);
    }

    @Override
    public void onPause()
    {
        meeting.unregisterNotificationSubscriber(meetingEventSubscriber);
        cancelPendingRequests();
    }

    @Override
    public void onDestroy()
    {
        googleAnalyticsManager.trackScreen("android/app/end");
        ButterKnife.reset(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // requests started from a fragment carry the fragment index in the upper 16 bits
        if ((requestCode & 0xffff) == 42)
        {
            // Request code 42 in the lower 16 bits sends the result to the invite dialog, found by
            // its tag.
            Fragment fragment = getFragmentManager().findFragmentByTag("TAG_FRAGMENT_INVITE_OTHERS");
            if (fragment != null)
            {
                ((InviteOthersFragment) fragment).handleInviteResult(resultCode, data, activity);
                return true;
            }
        }
        else if (requestCode == 100)
        {
            // Results 101 and 102 both join the RoomInfo extra named meetingRoomInfo. Result 103
            // shows contacts to registered users. Any other result of request 100 returns false.
            if (resultCode == 101 || resultCode == 102)
            {
                Bundle bundle = data.getExtras();
                if (bundle != null)
                {
                    RoomInfo roomInfo = bundle.getParcelable("meetingRoomInfo");
                    if (roomInfo != null)
                        joinMeeting(BaseMainController.JoinCommand.fromRoomInfo(roomInfo));
                }
                return true;
            }
            else if (resultCode == 103)
            {
                if (isRegisteredUser())
                    showContacts();
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The logo menu is inflated only for a partner operator with a known logo. Otherwise the
        // menu stays empty, but true is still returned.
        if (isPartnerBranded() && apiOperator != null && apiOperator.isNotCom())
        {
            int partnerLogo = getPartnerLogo(apiOperator);
            if (partnerLogo != 0)
            {
                menuInflater.inflate(R.menu.menu_activity_main_menu, menu);
                ((ImageView) menu.findItem(R.id.menu_item_partner_logo).getActionView()).setImageResource(partnerLogo);
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // The partner logo shows only while the drawer is open.
        if (isPartnerBranded())
        {
            MenuItem logoItem = menu.findItem(R.id.menu_item_partner_logo);
            if (logoItem != null)
                logoItem.setVisible(isDrawerOpen());
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        // The drawer toggle gets the first chance. Home then counts as handled when
        // navigation_content matches, and short-circuiting means onBackPressed runs only when it
        // does not.
        if (drawerToggle.onOptionsItemSelected(item))
            result = true;
        else if (item.getItemId() == android.R.id.home && (hasContentFragment() || onBackPressed()))
            result = true;
        else
            result = false;
        return result;
    }

    /**
     * True means back was consumed here: by the predicate on the current fragment, by leaving the
     * entry screen for default content, or by moving a registered user to contacts. False, for
     * example with contacts already showing or no content, lets the activity handle back.
     */
    @Override
    public boolean onBackPressed()
    {
        boolean result;
        Fragment currentFragment = getContentFragment();
        if (currentFragment != null)
        {
            boolean isBackNavItemError = FragmentPredicates.isEmpty(currentFragment);
            if (isBackNavItemError)
                result = true;
            else if (viewMode == 2)
            {
                showDefaultContent();
                result = true;
            }
            else if (isRegisteredUser() && (viewMode != 3))
            {
                showContacts();
                result = true;
            }
            else
                result = false;
        }
        else
        {
            result = false;
        }
        return result;
    }

    @Override
    public void showInviteOthers(String actionId)
    {
        InviteOthersFragment dialog = InviteOthersFragment.newInstance(actionId);
        dialog.show(getFragmentManager(), "TAG_FRAGMENT_INVITE_OTHERS");
    }

    @Override
    public void joinMeetingUrl(String meetingUrl)
    {
        MeetingUrl url = MeetingUrl.fromUri(UriUtils.parse(meetingUrl));
        JoinCommand joinMeetingCommand = BaseMainController.JoinCommand.fromMeetingUrl(url);
        handleJoinCommand(joinMeetingCommand);
    }

    @Override
    public void onEndMeetingRequested()
    {
        endMeeting();
    }

    public boolean isDrawerOpen()
    {
        return drawerLayout.isDrawerOpen(Gravity.LEFT);
    }

    public void closeDrawer()
    {
        drawerLayout.closeDrawer(Gravity.LEFT);
    }

    @Override
    public void lockDrawer()
    {
        // Lock mode 1 keeps the drawer closed, and 0 unlocks it, matching DrawerLayout's
        // LOCK_MODE_LOCKED_CLOSED and LOCK_MODE_UNLOCKED.
        drawerLayout.setDrawerLockMode(1, Gravity.START);
    }

    @Override
    public void unlockDrawer()
    {
        drawerLayout.setDrawerLockMode(0, Gravity.START);
    }

    @Override
    public void updateMenuType(int menuType)
    {
        if (MenuTypeHelper.isValidMenuType(menuType))
        {
            // Types above 0 show home, above 1 show up, and above 2 enable the drawer indicator,
            // so type 2 gives home and up without the indicator. Invalid types change nothing.
            boolean showHome = menuType > 0;
            boolean showUp = 1 < menuType;
            boolean isDrawerIndicatorEnabled = 2 < menuType;
            actionBar.setDisplayShowHomeEnabled(showHome);
            actionBar.setDisplayHomeAsUpEnabled(showUp);
            drawerToggle.setDrawerIndicatorEnabled(isDrawerIndicatorEnabled);
        }
    }

    @Override
    public void onOptionSelected(int option)
    {
        // The drawer closes before any option runs. Indices match updateMenuItems, each case logs
        // a screen name first, and option 6 or any unknown index only closes the drawer.
        closeDrawer();
        switch (option)
        {
            case 0:
                googleAnalyticsManager.trackScreen("android/view/contacts");
                showContacts();
                break;
            case 1:
                googleAnalyticsManager.trackScreen("android/view/meeting");
                showMeetingContainer();
                break;
            case 2:
                googleAnalyticsManager.trackScreen("android/meeting/start");
                startMeeting();
                break;
            case 3:
                googleAnalyticsManager.trackScreen("android/meeting/end");
                endMeeting();
                break;
            case 4:
                googleAnalyticsManager.trackScreen("android/meeting/join");
                showJoinMeeting();
                break;
            case 5:
                googleAnalyticsManager.trackScreen("android/meeting/schedule");
                showInviteOthers(null);
                break;
            case 7:
                googleAnalyticsManager.trackScreen("android/signout");
                signOut();
                break;
            case 8:
                googleAnalyticsManager.trackScreen("android/share");
                shareApp();
                break;
        }
    }

    /**
     * Leaves an active meeting. onPositiveClick also calls this before joining another meeting.
     */
    @Override
    public void onExitRequested()
    {
        if (meeting.isActiveState())
        {
            stopCurrentMeeting();
        }
    }

    @Override
    public void onExitConfirmed()
    {
    }

    @Override
    public void onExitCancelled()
    {
        if (meeting.isActiveState())
        {
            dismissMeetingLocally();
        }
    }

    /**
     * Only the leave-current-meeting dialog is handled. The active meeting is left, then the
     * command that handleJoinCommand parceled into the dialog arguments is read back and joined.
     */
    @Override
    public void onPositiveClick(String fragmentTag, MessageDialogFragment dialog)
    {
        if ("TAG_CONFIRM_LEAVE_CURRENT_MEETING".equals(fragmentTag))
        {
            onExitRequested();
            Bundle args = dialog.getArguments();
            if (args != null)
            {
                JoinCommand joinCommand = args.getParcelable("ARG_JOIN_COMMAND");
                if (joinCommand != null)
                    joinMeeting(joinCommand);
            }
        }
    }

    @Override
    public void onNegativeClick(String fragmentTag, MessageDialogFragment dialog)
    {
    }

    @Override
    public void onCancel(String fragmentTag, MessageDialogFragment dialog)
    {
    }

    @Override
    public void onDismissed(String fragmentTag, MessageDialogFragment dialog)
    {
    }

    /**
     * A join request that can travel inside dialog arguments. Each subclass writes its type string
     * first, and CREATOR reads it to choose the subclass.
     */
    static abstract class JoinCommand implements Parcelable
    {

        public static JoinCommand fromMeetingUrl(MeetingUrl meetingUrl)
        {
            return new MeetingUrlJoinCommand(meetingUrl);
        }

        public static JoinCommand fromRoomInfo(RoomInfo roomInfo)
        {
            return new RoomInfoJoinCommand(roomInfo);
        }

        public abstract MeetingUrl getMeetingUrl();

        public abstract void joinMeeting(Meeting meeting, Authentication authentication);

        public static final Parcelable.Creator<JoinCommand> CREATOR = new Parcelable.Creator<JoinCommand>()
        {
            public JoinCommand createFromParcel(Parcel in)
            {
                return readCommand(in);
            }

            public JoinCommand[] newArray(int size)
            {
                return newCommandArray(size);
            }

            // Reads the type string before the payload, in the order writeToParcel writes them. An
            // unknown type throws IllegalStateException.
            public JoinCommand readCommand(Parcel parcel)
            {
                JoinCommand command;
                String dataType = parcel.readString();
                if ("VIEW_DATA_TYPE_ROOM_URL".equals(dataType))
                    command = new MeetingUrlJoinCommand(parcel);
                else if ("VIEW_DATA_TYPE_ROOM_INFO".equals(dataType))
                    command = new RoomInfoJoinCommand(parcel);
                else
                    throw new IllegalStateException("Unknown data type for join command.");
                return command;
            }

            private JoinCommand[] newCommandArray(int size)
            {
                return new JoinCommand[size];
            }
        };

        static class RoomInfoJoinCommand extends BaseMainController.JoinCommand
        {
            private final RoomInfo roomInfo;

            public RoomInfoJoinCommand(RoomInfo roomInfo)
            {
                this.roomInfo = roomInfo;
            }

            public RoomInfoJoinCommand(Parcel parcel)
            {
                // Expects the type string to have been consumed already by readCommand.
                roomInfo = parcel.readParcelable(RoomInfoJoinCommand.class.getClassLoader());
            }

            @Override
            public void joinMeeting(Meeting meeting, Authentication authentication)
            {
                meeting.startMeetingFromRoom(roomInfo, authentication);
            }

            @Override
            public MeetingUrl getMeetingUrl()
            {
                // handleJoinCommand checks this URL against the current authentication before
                // joining.
                return roomInfo.getMeetingUrl();
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                // The type string must precede the payload because readCommand reads it first.
                dest.writeString("VIEW_DATA_TYPE_ROOM_INFO");
                dest.writeParcelable(roomInfo, flags);
            }
        }

        static class MeetingUrlJoinCommand extends BaseMainController.JoinCommand
        {
            private final MeetingUrl meetingUrl;

            public MeetingUrlJoinCommand(MeetingUrl meetingUrl)
            {
                this.meetingUrl = meetingUrl;
            }

            public MeetingUrlJoinCommand(Parcel parcel)
            {
                meetingUrl = parcel.readParcelable(MeetingUrl.class.getClassLoader());
            }

            @Override
            public void joinMeeting(Meeting meeting, Authentication authentication)
            {
                meeting.startMeetingFromUrl(meetingUrl, authentication);
            }

            @Override
            public MeetingUrl getMeetingUrl()
            {
                return meetingUrl;
            }

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags)
            {
                // Same ordering as the room variant: the type string first, then the MeetingUrl.
                dest.writeString("VIEW_DATA_TYPE_ROOM_URL");
                dest.writeParcelable(meetingUrl, flags);
            }
        }
    }
}
