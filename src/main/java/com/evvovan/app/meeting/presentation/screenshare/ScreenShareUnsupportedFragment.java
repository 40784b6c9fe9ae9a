/*
 * Shows a participant's photo and name, an optional end-share button and a banner area for
 * recording notices. Injection supplies the managers, a cursor loader fetches the participant row
 * named in the arguments, and setupViews fills the views when that row arrives. While resumed, the
 * fragment listens for meeting and recording events. It asks its host to close whenever sharing is
 * found to have stopped: on resume, on a matching notification, or after the user confirms ending
 * the share.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.meeting.event.notification.RequestEvent;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

public class ScreenShareUnsupportedFragment extends InjectingBindingFragment<ScreenShareHost> implements LoaderManager.LoaderCallbacks<Cursor>,
        DialogHost, MessageDialogListener {

    protected static final String TAG = ScreenShareUnsupportedFragment.class.getSimpleName();
    /**
     * Loader id checked in onCreateLoader and onLoadFinished, so callbacks for other loaders are
     * ignored.
     */
    protected final static int LOADER_PARTICIPANT = 401;

    @ComponentScope
    @Inject ImageLoader imageLoader;
    @Inject protected MeetingNotificationSource meetingNotificationSource;
    @Inject protected DvrManager dvrManager;
    @Inject protected ScreenShareManager screenShareManager;
    @Inject protected NavigationController navController;
    @Inject protected ParticipantManager participantManager;

    @InjectView(R.id.screen_share_end_button) Button screenShareEndButton;
    @InjectView(R.id.dvr_banner_layout) ViewGroup dvrBannerLayout;
    @InjectView(R.id.user_image) NetworkImageView userImageView;
    @InjectView(R.id.user_name) TextView userNameView;

    private long participantId;
    private Participant participant;
    private ParticipantDao participantDao;
    /**
     * Read once in onCreate from the audio state; it fixes the end button's visibility and is
     * passed to the recording banner helper.
     */
    private boolean canEndShare;

    public ScreenShareUnsupportedFragment() {
        super(ScreenShareHost.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            // A missing key or missing arguments leaves participantId at 0, and the loader then
            // queries the participant with id 0.
            participantId = getArguments().getLong("ARG_PARTICIPANT");
        }
        participantDao = MeetingDao.get(getActivity()).getParticipantDao();

        this.canEndShare = participantManager.isAudioEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_screen_share_unsupported, container, false);
        // Views must be bound before the button's visibility is set, or screenShareEndButton would
        // still be null.
        ButterKnife.inject(this, rootView);

        screenShareEndButton.setVisibility(canEndShare ? View.VISIBLE : View.GONE);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restartLoader drops any earlier load for this id, so each activity creation queries
        // afresh; results arrive in onLoadFinished.
        getLoaderManager().restartLoader(LOADER_PARTICIPANT, null, this);
        navController.onSectionSelected(2);
        navController.showSecondaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sharing may have stopped while the fragment was paused and received no events, so this
        // check closes the screen on return.
        if (!screenShareManager.isSharingInProgress() && hasTarget()) {
            getTarget().closeScreenShare();
        }
        // Subscribing only while resumed means notifications are delivered between onResume and
        // onPause; onPause removes the subscription before calling super.
        meetingNotificationSource.registerNotificationSubscriber(this);
    }

    @Override
    public void onPause() {
        meetingNotificationSource.unregisterNotificationSubscriber(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound views here makes getViewContainer return null until the view is
        // recreated.
        ButterKnife.reset(this);
    }

    @Subscribe
    public void onScreenShareNotification(final RequestEvent event) {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "handleScreenShareNotification event=" + event + ", bt=" + getTarget());
        }

        // A notification with ref1 of 72 closes the screen only if the manager also reports that
        // sharing has stopped and a host is attached.
        if (event.getRef1() == 72 && !screenShareManager.isSharingInProgress() && hasTarget()) {
            getTarget().closeScreenShare();
        }
    }

    @Subscribe
    public void onDvrNotification(final RecordingStateEvent event) {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "handleDvrNotification event=" + event);
        }

        // Only recording events with id 50 reach the banner helper, which receives this fragment
        // as its dialog host.
        if (event.getId() == 50L) {
            DvrUiHelper.notifyEvent(event, canEndShare, false, this, dvrManager.getActiveSession());
        }
    }

    @Override
    public ViewGroup getViewContainer() {
        // Container the recording banner helper draws into; null while no view is bound.
        return dvrBannerLayout;
    }

    @Override
    public void showDialog(DialogFragment manager, String tag) {
        FragmentNav.replaceFragment(getFragmentManager(), manager, tag);
    }

    @Override
    public void onPositiveClick(String tag, MessageDialogFragment dialog) {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "onDialogConfirmed tag=" + tag + ", fragment=" + dialog);
        }

        // Only the end-share dialog, whose tag is set in onClickScreenShareEnd, acts on
        // confirmation: the share is ended first, then the host is asked to close.
        if ("ss_dialog_end".equals(tag)) {
            screenShareManager.endScreenShare();
            if (hasTarget()) {
                getTarget().closeScreenShare();
            }
        }
    }

    @Override
    public void onNegativeClick(String tag, MessageDialogFragment dialog) {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "onDialogRejected tag=" + tag + ", fragment=" + dialog);
        }
    }

    @Override
    public void onCancel(String tag, MessageDialogFragment dialog) {
        // Does nothing.
    }

    @Override
    public void onDismissed(String tag, MessageDialogFragment dialog) {
        // Does nothing.
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Any other loader id yields null. For participantId 12, the query URI is the participants
        // content URI with /12 appended.
        return LOADER_PARTICIPANT == id ? new CursorLoader(getActivity(), ContentUris.withAppendedId(
                ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, participantId), null, null, null, null) : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // moveToNext on a fresh cursor moves to its first row, so an empty result skips setupViews
        // and leaves the views unchanged.
        if (loader.getId() == LOADER_PARTICIPANT && cursor.moveToNext()) {
            participant = participantDao.readEntity(cursor, 0);
            setupViews();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Does nothing.
    }

    @OnClick(R.id.screen_share_end_button)
    public void onClickScreenShareEnd() {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "onClickScreenShareEnd; confirm");
        }

        // The answer comes back through MessageDialogListener, where onPositiveClick matches the
        // ss_dialog_end tag.
        MessageDialogFragment.newInstance(R.string.screen_share_title, R.string.screen_share_confirm,
                R.string.yes_caps_leading, R.string.no_caps_leading, 2).show(getChildFragmentManager(), "ss_dialog_end");
    }

    private void setupViews() {
        if (screenShareManager.debugLogging) {
            Log.i(TAG, "setupViews participantId=" + participantId + ", participant=" + participant);
        }

        // Requires the hosting activity to implement ActionBarHost; the title is set only when it
        // returns a controller.
        ActionBarController actionBarController = ((ActionBarHost) getActivity()).getActionBarController();
        if (actionBarController != null) {
            actionBarController.setTitle(R.string.screen_share_fragment_title);
            navController.onSectionSelected(2);
        }

        userImageView.setImageUrl(participant.getImageUrl(), imageLoader);

        // The display name is built by NameFormatter from the given and family names, not from one
        // stored full name.
        String fullName = new NameFormatter(getActivity()).formatFullName(participant.getGivenName(), participant.getFamilyName());
        userNameView.setText(fullName);
    }
}
