/*
 * Lists the participants with raised hands from a cursor loader, and hosts the banner and dialogs
 * for recording-state events. onCreateView binds the views and registers the fragment with the
 * participant controller and the notification source. onDestroyView undoes each of these
 * registrations, so the two methods must stay paired. Loader id 16 feeds the adapter, and an empty
 * or missing result asks the bound ParticipantRefreshable to refresh. Recording-state events with
 * id 50 are passed to DvrUiHelper, which uses this fragment as its DialogHost.
 */
package com.evvovan.app.meeting.participant;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.meeting.CursorLoadCallbacks;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import android.support.v4.content.Loader;
import com.squareup.otto.Subscribe;

public class HandsRaisedFragment
        extends InjectingBindingFragment<ParticipantRefreshable>
        implements CursorLoadCallbacks, DialogHost {

    private static final String TAG = HandsRaisedFragment.class.getSimpleName();

    /**
     * These views are filled by ButterKnife.inject in onCreateView and nulled by ButterKnife.reset
     * in onDestroyView, so they are valid only between those calls.
     */
    @InjectView(R.id.list_hands_raised) ListView handsRaisedListView;
    @InjectView(R.id.dvr_banner_layout) protected ViewGroup dvrBannerLayout;

    /**
     * These fields are package-visible rather than private because the injection adapter assigns
     * them directly.
     */
    @Inject NavigationController navController;
    @ComponentScope @Inject ImageLoader imageLoader;
    @Inject ParticipantMeetingController participantController;
    @Inject protected DvrManager dvrManager;
    @Inject protected MeetingNotificationSource meetingNotificationSource;

    private ParticipantCursorAdapter adapter;

    public static HandsRaisedFragment newInstance() {
        Bundle args = createArgs(2);
        HandsRaisedFragment fragment = new HandsRaisedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HandsRaisedFragment() { super(ParticipantRefreshable.class); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter starts with no cursor and is created once per fragment, not per view; rows
        // appear only after onLoadFinished swaps data in.
        adapter = new ParticipantCursorAdapter(getActivity(), null, R.layout.listrow_hands_raised_participant, imageLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_meeting_raised_hands, container, false);
        // view references
        ButterKnife.inject(this, view);

        // listener references
        participantController.onParticipantAdded(this);

        // set adapter
        handsRaisedListView.setAdapter(adapter);

        // The subscriber is unregistered in onDestroyView, so recording events reach this fragment
        // only while its view exists.
        meetingNotificationSource.registerNotificationSubscriber(this);

        // set view
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarController actionBarController = ((ActionBarHost)getActivity()).getActionBarController();
        if (actionBarController != null) {
            actionBarController.setTitle(R.string.hands_raised_caps_leading);
        }
        navController.onSectionSelected(2);
        navController.showSecondaryScreen();
        participantController.refreshParticipants();
    }

    @Override
    public void onDestroyView() {
        // The cursor is dropped before the list loses its adapter and the views are reset, so no
        // cursor is held across view recreation.
        adapter.swapCursor(null);
        handsRaisedListView.setAdapter(null);

        participantController.onParticipantRemoved(this);
        meetingNotificationSource.unregisterNotificationSubscriber(this);

        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case 16:
                // A cursor with rows replaces the current one. A null cursor, or one whose
                // getCount() is 0, clears the list and asks the target to refresh.
                if (data != null && data.getCount() > 0) {
                    adapter.swapCursor(data);
                } else {
                    adapter.swapCursor(null);
                    if (hasTarget()) { getTarget().refresh(); }
                }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case 16:
                // This mirrors the empty case of onLoadFinished: the adapter releases the cursor
                // the loader is resetting.
                adapter.swapCursor(null);
                if (hasTarget()) { getTarget().refresh(); }
        }
    }
    
    /**
     * Gets the view which will contain the dvr banner.
     *
     * @return The view container for the dvr banner.
     */
    @Override
    public ViewGroup getViewContainer() {
        return dvrBannerLayout;
    }

    @Override
    public void showDialog(DialogFragment fragmentManager, String title) {
        // Shows the dialog through FragmentNav using this fragment's own fragment manager, passing
        // the title along.
        FragmentNav.replaceFragment(getFragmentManager(), fragmentManager, title);
    }

    @Subscribe
    public void handleDvrNotification(RecordingStateEvent recordingStateEvent) {
        // The event is logged only when the manager's debugEnabled flag is set.
        if (dvrManager.debugEnabled) { Log.i(TAG, "handleDvrNotification" + " event=" + recordingStateEvent); }

        if (recordingStateEvent.getId() == 50) {
            // Passes this fragment as the host, so the helper can place its banner through
            // getViewContainer and show dialogs through showDialog.
            DvrUiHelper.notifyEvent(recordingStateEvent, dvrManager.isDvrControlAllowed(), false, this, dvrManager.getActiveSession());
        }
    }
}
