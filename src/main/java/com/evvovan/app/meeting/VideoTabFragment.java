/*
 * Runs the meeting's video tab: a horizontal list of webcams read through a cursor loader, a GL
 * surface that shows either the chosen remote stream or the user's own camera preview, and a
 * notice panel that replaces the video during file presentation, screen share or stepped-away
 * state. Lifecycle callbacks start, pause, stop and unbind the Streamer in step with the fragment.
 * The loader feeds the list adapter, and refreshVideoSource, run on start and after each load,
 * picks the panel. The row click handler, the refresh button and showWebcamList share
 * currentWebcam and streamUrl to decide which stream the streamer connects to.
 */
package com.evvovan.app.meeting;

import android.database.Cursor;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.ParticipantProfile;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.WebcamManager;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.dao.Webcam;
import com.evvovan.meeting.dao.WebcamContentProvider;
import com.evvovan.meeting.dao.WebcamDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.ReservationEvent;
import com.evvovan.meeting.event.notification.RequestEvent;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.pgi.android.view.ViewUtils;
import com.pgi.streamer.Streamer;

import it.sephiroth.android.library.widget.HListView;

import javax.inject.Inject;

import android.support.v4.content.CursorLoader;
import obfuscated.FragmentNav;
import android.support.v4.content.Loader;
import obfuscated.NameFormatter;
import obfuscated.PromptDialogs;
import com.squareup.otto.Subscribe;

public class VideoTabFragment extends InjectingFragment
        implements LoaderManager.LoaderCallbacks<Cursor>, Streamer.Callback {

    private static final String logTag = VideoTabFragment.class.getSimpleName();

    /**
     * Rows flagged IsSelf sort first, then rows flagged IsHost, because descending order puts set
     * flags ahead of unset ones. Row 0 of this order is the one showWebcamList auto-plays
     * when no webcam being watched is listed.
     */
    private static String participantSortOrder =
            ParticipantDao.Properties.IsSelf.columnName + " DESC, "
          + ParticipantDao.Properties.IsHost.columnName + " DESC";

    @Inject Meeting meeting;
    @Inject FileCabinet fileCabinet;
    @Inject WebcamManager webcamManager;
    @Inject ParticipantManager participantManager;
    @Inject MeetingNotificationSource meetingNotificationSource;
    @Inject ScreenShareManager screenShareManager;
    @Inject @ComponentScope ImageLoader imageLoader;
    @Inject AppProperties appProperties;
    @Inject Streamer streamer;

    @InjectView(R.id.no_one_on_webcam_layout) LinearLayout noOneOnWebcamLayout;
    @InjectView(R.id.video_layout) RelativeLayout videoLayout;
    @InjectView(R.id.number_of_webcams_text) TextView numberOfWebcamsTextView;
    @InjectView(R.id.glsurfaceview_container) RelativeLayout glSurfaceViewContainer;
    @InjectView(R.id.loading_text) TextView loadingText;
    @InjectView(R.id.loading_spinner) ProgressBar loadingSpinner;
    @InjectView(R.id.refresh_button) ImageButton refreshButton;
    @InjectView(R.id.stream_view) GLSurfaceView downstreamView;
    @InjectView(R.id.name_text) TextView nameTextView;
    @InjectView(R.id.location_text) TextView locationTextView;
    @InjectView(R.id.flip_camera) ImageButton flipCameraButton;
    @InjectView(R.id.publish_webcam) ImageButton webcamButton;
    @InjectView(R.id.toggle_pip) ImageButton pipButton;
    @InjectView(R.id.no_camera_message_title) TextView noCameraTitle;
    @InjectView(R.id.no_camera_message_body) TextView noCameraBody;

    /**
     * Looked up by hand in onCreateView rather than injected, and set back to null in
     * onDestroyView.
     */
    HListView webcamListView;
    private ParticipantCursorAdapter webcamAdapter;

    /**
     * Created in onCreate and used to turn list cursor rows back into Webcam and Participant
     * entities.
     */
    WebcamDao webcamDao;
    ParticipantDao participantDao;

    NameFormatter nameFormatter;
    /**
     * Base URI, then "/", then stream id of the last stream connected to; the refresh button
     * reconnects to it, and it stays null until a stream has been chosen.
     */
    String streamUrl = null;
    /**
     * The remote webcam last chosen; it keeps the same row selected after a reload and supplies
     * the name in the toast for event code 111.
     */
    Webcam currentWebcam = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The daos and the name formatter exist before onCreateView runs, which the list click
        // handler and showWebcamList rely on.
        participantDao = MeetingDao.get(getActivity()).getParticipantDao();
        webcamDao = MeetingDao.get(getActivity()).getWebcamDao();
        nameFormatter = NameFormatter.create(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_tab_video, container, false);
        // Views must be injected before the streamer is bound to downstreamView; until then that
        // field is still null.
        ButterKnife.inject(this, view);
        streamer.bindGLSurfaceView(downstreamView);

        flipCameraButton.setEnabled(true);
        pipButton.setEnabled(true);

        webcamListView = (HListView) view.findViewById(R.id.video_list);
        // The adapter starts with no cursor; onLoadFinished swaps in the loaded one.
        webcamAdapter = new ParticipantCursorAdapter(getActivity(), null, imageLoader);
        webcamListView.setAdapter(webcamAdapter);
        webcamListView.setOnItemClickListener(new VideoTabFragment$1(this));

        // This registration is undone in onDestroyView, matching the view's lifetime.
        streamer.registerCallback(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // restartLoader rather than initLoader, so each time the activity is created the webcam
        // query runs again instead of reusing an earlier cursor.
        getLoaderManager().restartLoader(888, null, this);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        webcamListView.a();
        webcamListView.n();
    }

    @Override
    public void onStart() {
        super.onStart();
        streamer.onStart();
        // The Subscribe handlers below are registered here and unregistered in onStop;
        // refreshVideoSource then sets the panel once for the state at start.
        meetingNotificationSource.registerNotificationSubscriber(this);
        refreshVideoSource();
    }

    @Override
    public void onResume() {
        super.onResume();
        streamer.onResume();

        Log.d(logTag, "onResume, isDecoding:" + streamer.isDecoding());

        // If the streamer is already decoding on resume, the video is shown full size again;
        // otherwise the same two list calls as in onViewStateRestored run.
        if (streamer.isDecoding()) {
            showFullScreenStream();
        } else {
            webcamListView.a();
            webcamListView.n();
        }
    }

    @Override
    public void onPause() {
        // A live broadcast is not kept across a pause: the webcam is unpublished and the webcam
        // and pip buttons are reset before the streamer pauses.
        if (streamer.isBroadcasting()) {
            webcamManager.unpublishWebcam();
            webcamButton.setActivated(false);
            pipButton.setVisibility(View.INVISIBLE);
        }

        Log.d(logTag, "onPause");
        streamer.onPause();
        // Switches the overlay to the spinner with empty text, hiding the name and location until
        // a stream is shown again.
        showLoadingText("");

        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d(logTag, "onStop");
        meetingNotificationSource.unregisterNotificationSubscriber(this);

        streamer.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The callback and the surface are released before ButterKnife.reset nulls downstreamView
        // and the other view fields.
        streamer.unregisterCallback();
        webcamListView = null;

        streamer.unbindGLSurfaceView();
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Only loader id 888, the one restarted in onActivityCreated, gets a query: all webcam
        // columns, no filter, ordered by participantSortOrder. Any other id returns null.
        return (id == 888)
                ? new CursorLoader(getActivity(), WebcamContentProvider.WEBCAM_CONTENT_URI, null, null, null, participantSortOrder)
                : null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        webcamAdapter.swapCursor(data);
        // Every reload runs refreshVideoSource again, so the header count, notice panel and
        // auto-played stream match the new cursor.
        refreshVideoSource();
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops referencing it; showWebcamList then sees a null
        // cursor and treats it as zero webcams.
        webcamAdapter.swapCursor(null);
    }

    @Override
    public void onStreamerLoading() {
        // While pip is showing, the surface keeps its small corner layout instead of being hidden
        // during loading; the loading text reuses the name already shown.
        if(streamer.isShowingPip()) {
            // keep pip layout
            showPipLayout();
        } else {
            downstreamView.setVisibility(View.GONE);
        }
        showLoadingText(nameTextView.getText().toString());
    }

    @Override
    public void onStreamerFinished(boolean success) {
        // Success shows the video full size; failure shows the red error text and the refresh
        // button, which reconnects to streamUrl.
        if(success) {
            showFullScreenStream();
        } else {
            showStreamFailure();
        }
    }

    @Subscribe
    public void onWebcamNotification(ReservationEvent reservationEvent) {
        // Dispatches on getRef1. Code 111 only shows a toast, and only when the event id matches
        // currentWebcam. Code 112 stops any broadcast with a dialog naming the meeting owner, then
        // calls setWebcamButtonActive(true). Code 113 calls it with false, and other values do
        // nothing.
        switch (reservationEvent.getRef1()){
            case 111:
                if(currentWebcam != null && currentWebcam.getId() == reservationEvent.getId()) {
                    String name = nameFormatter.formatNameOrderedFirst(currentWebcam.getParticipant().getGivenName(),
                            currentWebcam.getParticipant().getFamilyName());
                    Toast.makeText(getActivity(), String.format(getString(R.string.webcam_unpublished), name),
                            Toast.LENGTH_LONG).show();
                }
                break;
            case 112:
                if(streamer.isBroadcasting()) {
                    streamer.stopBroadcasting();
                    ParticipantProfile profile = meeting.getOwnerUser();
                    String name = nameFormatter.formatFullName(profile.getFirstName(), profile.getLastName());
                    PromptDialogs fragment = PromptDialogs.newInstance(
                    getString(R.string.camera_turned_off_title), getString(R.string.camera_removed_stage_message, name));
                    FragmentNav.replaceFragment(getFragmentManager(), fragment, "TAG_WEBCAM_OFF_STAGE_DIALOG_FRAGMENT");
                }

                webcamButton.setActivated(false);
                setWebcamButtonActive(true);
                break;
            case 113:
                setWebcamButtonActive(false);
                break;
        }
    }

    @Subscribe
    public void onScreenShareNotification(RequestEvent requestEvent) {
        // Only getRef1 72 is handled; it shows the screen-share notice while sharing is in
        // progress and the webcam list otherwise.
        if(requestEvent.getRef1() == 72){
            if(screenShareManager.isSharingInProgress()) {
                showScreenShareNotice();
            } else {
                showWebcamList();
            }
        }
    }

    @Subscribe
    public void onFileCabinetNotification(StatusChangeEvent statusChangeEvent) {
        // getRef1 16 shows the file-share notice and 17 restores the webcam list; other values are
        // ignored.
        if(statusChangeEvent.getRef1() == 16) {
            showFileShareNotice();
        } else if(statusChangeEvent.getRef1() == 17){
            showWebcamList();
        }
    }

    @OnClick(R.id.refresh_button)
    void onRefreshButtonClicked() {
        // Reconnects to the last stream chosen by a row tap or by showWebcamList.
        streamer.connectToStream(streamUrl);
    }

    @OnClick(R.id.toggle_pip)
    void onPipButtonClicked() {
        // When no downstream stream is showing, the surface is hidden as pip turns off, and is
        // placed in the corner and made visible as pip turns on.
        if (streamer.isShowingPip()) {
            if (!streamer.isShowingDownstream()) {
                downstreamView.setVisibility(View.GONE);
            }
            streamer.hidePip();
        } else {
            if (!streamer.isShowingDownstream()) {
                showPipLayout();
                downstreamView.setVisibility(View.VISIBLE);
            }
            streamer.showPip();
        }

        // The button is activated while pip is off, the same rule the list click handler applies.
        pipButton.setActivated(!streamer.isShowingPip());
    }

    @OnClick(R.id.flip_camera)
    void onFlipCameraClicked() {
        streamer.flipCamera();
        // Activated means the back camera is in use; pip is disabled after every flip.
        flipCameraButton.setActivated(!streamer.isFrontCamera());
        flipCameraButton.setEnabled(true);
        flipCameraButton.setVisibility(View.VISIBLE);
        pipButton.setEnabled(false);
    }

    @OnClick(R.id.publish_webcam)
    void onEnableWebcamClicked() {
        // When isFeatured is false, a dialog naming the meeting owner is shown and the stream is
        // left alone.
        if(webcamManager.isFeatured()) {
            // Turning off: the webcam is unpublished before broadcasting stops, the flip button
            // hides, and the still-enabled flag is cleared.
            if(streamer.isBroadcasting()) {
                if(!streamer.isShowingDownstream()) {
                    downstreamView.setVisibility(View.GONE);
                }
                if(streamer.isShowingFullSizePreview()) {
                    showLoadingText("");
                }

                webcamManager.unpublishWebcam();
                streamer.stopBroadcasting();
                flipCameraButton.setVisibility(View.INVISIBLE);

                appProperties.setHasShownWebcamStillEnabled(false);
            } else {
                // Turning on: broadcasting starts with the display's current rotation, sending to
                // the URL built from the manager's base URI and stream id. The webcam is then
                // published and the user's own preview fills the view.
                streamer.startBroadcasting(getActivity().getWindowManager().getDefaultDisplay().getRotation(),
                        webcamManager.getBaseUri() + "/" + webcamManager.getStreamId());
                webcamManager.publishWebcam();
                streamer.showFullSizePreview();
                nameTextView.setText(R.string.you_caps_leading);
                ParticipantProfile profile = webcamManager.getCurrentUser();
                locationTextView.setText(profile.getLocation());
                flipCameraButton.setVisibility(View.VISIBLE);
                showFullScreenStream();
            }

            webcamListView.a();
            webcamListView.n();

            // The button state follows the streamer's state after the toggle, not the branch that
            // was taken.
            webcamButton.setActivated(streamer.isBroadcasting());
        } else {
            ParticipantProfile profile = meeting.getOwnerUser();
            String name = nameFormatter.formatFullName(meeting.getOwnerUser().getFirstName(), profile.getLastName());
            PromptDialogs fragment = PromptDialogs.newInstance(
                    getString(R.string.camera_disabled_title), getString(R.string.camera_disabled_message, name));
            FragmentNav.replaceFragment(getFragmentManager(), fragment,  "TAG_WEBCAM_OFF_STAGE_DIALOG_FRAGMENT");
        }
    }

    private void refreshVideoSource(){
        // Checks in priority order: file presentation, then screen share, then stepped away, then
        // the list. For example, with both a file and a screen share active, only the file notice
        // shows.
        if (fileCabinet.isFileBeingPresented()){
            showFileShareNotice();
        } else if (screenShareManager.isSharingInProgress()){
            showScreenShareNotice();
        } else if(meeting.isAway()) {
            showSteppedAwayNotice();
        } else {
            showWebcamList();
        }
    }

    final void showFullScreenStream() {
        // Undoes showPipLayout: the size goes back to match parent, the bottom and right alignment
        // rules are cleared by passing 0, and the margins are zeroed.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downstreamView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        layoutParams.rightMargin = 0;
        layoutParams.bottomMargin = 0;
        downstreamView.setLayoutParams(layoutParams);

        nameTextView.setVisibility(View.VISIBLE);
        locationTextView.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);

        downstreamView.setVisibility(View.VISIBLE);
    }

    /**
     * Called with a participant's name while a stream loads, and with empty text on pause and when
     * the full-size preview is turned off.
     */
    private void showLoadingText(String text) {
        nameTextView.setVisibility(View.INVISIBLE);
        locationTextView.setVisibility(View.INVISIBLE);
        refreshButton.setVisibility(View.GONE);
        loadingText.setText(text);
        loadingText.setTextColor(getResources().getColor(R.color.apptheme_blue_50));
        loadingText.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    private void showStreamFailure() {
        nameTextView.setVisibility(View.INVISIBLE);
        locationTextView.setVisibility(View.INVISIBLE);
        loadingSpinner.setVisibility(View.INVISIBLE);
        loadingText.setText(R.string.video_failed);
        loadingText.setTextColor(getResources().getColor(R.color.apptheme_red));
        loadingText.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.VISIBLE);
    }

    private void showPipLayout() {
        // Sizes the surface from the container's measured width, so every value is 0 before the
        // container is measured. For a 1080-pixel-wide container: height 255, width 285, right
        // margin 27, bottom margin 60.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) downstreamView.getLayoutParams();
        float parentWidth = glSurfaceViewContainer.getMeasuredWidth();
        layoutParams.height = Math.round(0.2361111f * parentWidth);
        layoutParams.width = Math.round(0.2638889f * parentWidth);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.rightMargin = Math.round(0.025f * parentWidth);
        layoutParams.bottomMargin = Math.round(parentWidth * 0.055555556f);
        downstreamView.setLayoutParams(layoutParams);
    }

    private void setWebcamButtonActive(boolean isActivated) {
        // true selects btn_blue_background_disabled and false selects btn_webcam_background;
        // showWebcamList passes !isFeatured.
        webcamButton.setBackgroundResource(
                isActivated ? R.drawable.btn_blue_background_disabled
                    : R.drawable.btn_webcam_background);
    }

    private void showScreenShareNotice() {
        showNoCameraMessage(R.string.camera_screen_share_in_progress_title, R.string.camera_turned_off_message, false);
    }

    private void showFileShareNotice() {
        ParticipantProfile profile = meeting.getOwnerUser();
        showNoCameraMessageText(getString(R.string.camera_file_share_in_progress_title,
                nameFormatter.formatFullName(profile.getFirstName(), profile.getLastName())),
                R.string.camera_turned_off_message, false);
    }

    public void showSteppedAwayNotice() {
        showNoCameraMessageText(getString(R.string.camera_stepped_away_title, getString(R.string.you_caps_leading)),
                R.string.camera_turned_off_for_user, false);
    }

    private void showNoCameraMessage(int title, int message, boolean showCameraIcon) {
        noCameraTitle.setText(title);
        showNoCameraBody(message, showCameraIcon);
    }

    private void showNoCameraMessageText(String title, int message, boolean showCameraIcon) {
        noCameraTitle.setText(title);
        showNoCameraBody(message, showCameraIcon);
    }

    /**
     * Every notice hides the video and the flip and pip buttons, and also ends any broadcast,
     * stopping it before unpublishing.
     */
    private void showNoCameraBody(int message, boolean showCameraIcon) {
        // Only the empty-list notice from showWebcamList passes true here; the three other notices
        // pass false.
        ViewUtils.setVisibleIfInteresting(webcamButton, showCameraIcon, View.GONE);
        noCameraBody.setText(message);

        videoLayout.setVisibility(View.GONE);
        noOneOnWebcamLayout.setVisibility(View.VISIBLE);
        flipCameraButton.setVisibility(View.INVISIBLE);
        pipButton.setVisibility(View.INVISIBLE);

        if(streamer.isBroadcasting()) {
            streamer.stopBroadcasting();
            webcamManager.unpublishWebcam();
        }
    }

    private void showWebcamList() {
        Cursor cursor = webcamAdapter.getCursor();

        // A null cursor, before the first load or after a loader reset, counts as zero webcams and
        // shows the empty notice.
        int streamCount = (cursor != null) ? cursor.getCount() : 0;
        if (streamCount == 0) {
            showNoCameraMessage(R.string.no_one_on_webcam_title, R.string.no_one_on_webcam_body, true);
        } else {
            boolean isBroadcasting = streamer.isBroadcasting();
            boolean isFeatured = webcamManager.isFeatured();

            String videoTitle = null;
            // One webcam uses a fixed header and more use a format filled with the count, each
            // with a variant for when the user is broadcasting; with 3 webcams, 3 fills the
            // format.
            if (streamCount == 1) {
                videoTitle = getString(isBroadcasting ? R.string.video_header_only_you : R.string.video_header_only_one);
            } else {
                videoTitle = String.format(getString(isBroadcasting ? R.string.video_header_multiple_webcams_including_you : R.string.video_header_multiple_webcams), streamCount);
            }

            noOneOnWebcamLayout.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);

            if (videoTitle != null) {
                numberOfWebcamsTextView.setText(videoTitle);
            }

            webcamButton.setVisibility(View.VISIBLE);

            setWebcamButtonActive(!isFeatured);

            webcamButton.setActivated(isBroadcasting);
            ViewUtils.setVisibleIfInteresting(pipButton, isBroadcasting, View.INVISIBLE);
            pipButton.setEnabled(streamer.canShowPip());

            if(streamer.isShowingFullSizePreview()) {
                webcamListView.a(0, true);
            }
            // The webcam being watched, or row 0 when it is no longer listed, auto-plays only when
            // the user is neither broadcasting nor previewing, so the user's own view is never
            // replaced.
            if (!streamer.isBroadcasting() && !streamer.isShowingFullSizePreview() && streamCount >= 1) {
                int position = 0;
                // currentWebcam is tested on each pass, so a null one leaves position at 0, and if
                // two rows had the same id the later row would win. For example, currentWebcam id
                // 42 at row 3 gives position 3.
                for (int row = 0; currentWebcam != null && row < streamCount; row++) {
                    if (webcamAdapter.getItemId(row) == currentWebcam.getId()) {
                        position = row;
                    }
                }
                Cursor firstWebcam = (Cursor) webcamListView.f(position);
                // Decodes the row the same way as the click handler: webcam columns from offset 0,
                // participant columns after them.
                Webcam webcam = webcamDao.readEntity(firstWebcam, 0);
                webcam.setParticipant(participantDao.readEntity(firstWebcam, webcamDao.getAllColumns().length));

                webcamListView.a(position, true);
                // currentWebcam and streamUrl are updated before connecting, so the refresh button
                // and the next reload target this row.
                currentWebcam = webcam;
                streamUrl = webcam.getBaseUri() + "/" + webcam.getStreamId();
                streamer.connectToStream(streamUrl);

                locationTextView.setText(webcam.getParticipant().getLocation());
                nameTextView.setText(nameFormatter.formatFullName(webcam.getParticipant().getGivenName(),
                        webcam.getParticipant().getFamilyName()));

                webcamButton.setActivated(streamer.isBroadcasting());
                streamer.registerCallback(this);
            }
        }
    }
}
