/*
 * Shows a presentation screen whose presenter is named by the abstract getPresenterId(), and
 * adapts its views to the orientation and a full-screen flag. Dagger fills the service fields and
 * ButterKnife binds the views. onActivityCreated then starts a loader whose result sets the
 * presenter and refreshes the draggable avatar. Taps on the root layout pass through a
 * GestureDetector to TapGestureListener; in portrait it flips fullScreen and calls refreshViews to
 * recompute the action bar, background, avatar and end button. DVR recording events are received
 * only between onStart and onStop, and fullScreen survives recreation through the saved-state
 * bundle.
 */
package com.evvovan.app.meeting.presentation;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.meeting.participant.ParticipantLoader;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.pgi.android.view.ViewUtils;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

/**
 * Base class for Fragments that display a presentation.
 *
 */
public abstract class PresentationFragment extends InjectingFragment implements View.OnTouchListener,
        DialogHost
{
    @Inject
    NavigationController navController;

    @Inject
    DvrManager dvrManager;

    @Inject
    MeetingController meetingController;

    @Inject
    ParticipantDao participantDao;

    @Inject
    PresentationController presentationController;

    @Inject
    protected ScreenShareManager screenShareManager;

    // used to load the presenter avatar
    @ComponentScope
    @Inject
    ImageLoader imageLoader;

    @Inject
    @ComponentScope
    RequestQueue requestQueue;

    /**
     * Toggled by TapGestureListener in portrait only. It is written to the bundle in
     * onSaveInstanceState and read back in onCreate.
     */
    boolean fullScreen;

    /**
     * Set in onActivityCreated, so loadPresenter must not be called before that.
     */
    private LoaderManager loaderManager;

    private final LoaderManager.LoaderCallbacks<Participant> presenterLoaderCallbacks = new LoaderManager.LoaderCallbacks<Participant>()
    {
        @Override
        public Loader<Participant> onCreateLoader(int id, Bundle args)
        {
            FragmentActivity context = getActivity();
            // The loader is always built from getPresenterId(), whatever arguments were passed
            // when it was started or restarted.
            return new ParticipantLoader(context, participantDao, getPresenterId());
        }

        @Override
        public void onLoadFinished(Loader<Participant> loader, Participant data)
        {
            setPresenter(data);
        }

        @Override
        public void onLoaderReset(Loader<Participant> loader)
        {
            // A reset clears the presenter, which hides the avatar and blanks its URL.
            setPresenter(null);
        }
    };

    /**
     * Event listener handling DVR notifications.
     */
    private final Object dvrNotificationListener = new Object()
    {
        // Otto delivers RecordingStateEvent to this annotated method while the object is
        // registered through dvrManager.
        @Subscribe
        public void onNotification(RecordingStateEvent notification)
        {
            handleDvrNotification(notification);
        }
    };

    private final View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            boolean result = true;

            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Bounds for the view's top-left corner keep the whole avatar inside the root
                    // layout. For example, a 1080x1920 root and a 200x200 avatar give x in 0..880
                    // and y in 0..1720.
                    touchBounds.set(0, 0,
                            rootLayout.getWidth() - v.getWidth(),
                            rootLayout.getHeight() - v.getHeight());
                    lastTouchPoint.set(event.getX(), event.getY());
                    v.setAlpha(0.5f);
                    // Returning true for DOWN stops the view's own click handling, so the click,
                    // which shows the presenter toast, is fired here when the finger goes down.
                    v.callOnClick();
                    break;

                case MotionEvent.ACTION_MOVE: {
                    float averageX = 0;
                    float averageY = 0;
                    // Pointer coordinates are averaged; with one finger the average is just that
                    // finger's position.
                    for (int i=event.getPointerCount() - 1; i>=0; i--) {
                        averageX += event.getX(i);
                        averageY += event.getY(i);
                    }
                    averageX /= event.getPointerCount();
                    averageY /= event.getPointerCount();
                    // Event coordinates are relative to the view, and lastTouchPoint stays at the
                    // grab point. If the finger is grabbed at x 50 and moves 30 to the right, the
                    // event x is 80 and the view shifts by 30, bringing the grab point back under
                    // the finger.
                    float newX = v.getX() + (averageX - lastTouchPoint.x);
                    float newY = v.getY() + (averageY - lastTouchPoint.y);
                    // RectF.contains excludes the right and bottom edges, so a position exactly at
                    // 880 is rejected. An empty rect, which occurs when the root is smaller than
                    // the avatar, rejects every move.
                    if (touchBounds.contains(newX, newY)) {
                        v.setAlpha(0.5f);
                        v.setX(newX);
                        v.setY(newY);
                    }
                    else {
                        // A move outside the bounds leaves the view where it is and dims it
                        // further to show the limit.
                        v.setAlpha(0.25f);
                    }
                    break;
                    }

                case MotionEvent.ACTION_UP:
                    v.setAlpha(1f);
                    break;

                default:
                    // Other actions are reported as unhandled and leave the alpha as it is.
                    result = false;
                    break;
            }
            return result;
        }
    };

    /**
     * Bound by the view injector and nulled by its reset, so code that runs without bound views
     * checks them for null.
     */
    @InjectView(R.id.dvr_banner_layout)               ViewGroup         dvrBannerLayout;
    @InjectView(R.id.presentation_layout_root)        public ViewGroup  rootLayout;
    @InjectView(R.id.presenter_avatar_image)          NetworkImageView  presenterAvatarImageView;
    @InjectView(R.id.presentation_end_button_layout)  ViewGroup         buttonLayout;

    private final int blackColor = Color.BLACK;
    /**
     * Read from resources in onCreate and used for the portrait windowed background.
     */
    private int       lightGrayColor;

    private GestureDetector gestureDetector;

    /**
     * Shared state of touchListener, written on DOWN and read on each MOVE.
     */
    final PointF lastTouchPoint = new PointF();
    final RectF  touchBounds    = new RectF();

    private Participant presenter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        lightGrayColor = getResources().getColor(R.color.apptheme_graylighter);

        if (savedInstanceState != null)
        {
            // The key must match the one written in onSaveInstanceState; when no state is saved,
            // the field keeps its default of false.
            fullScreen = savedInstanceState.getBoolean("KEY_IS_FULL_SCREEN", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        navController.onSectionSelected(2);
        navController.showPrimaryScreen();

        Bundle loaderArgs = new Bundle();
        loaderArgs.putLong("KEY_PRESENTER_ID", getPresenterId());
        loaderManager = getLoaderManager();
        // initLoader reuses a loader already running under id 10, for example after a
        // configuration change, and delivers its last result. loadPresenter restarts the same id.
        loaderManager.initLoader(10, loaderArgs, presenterLoaderCallbacks);

        updateActionBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        if (presenterAvatarImageView != null)
        {
            presenterAvatarImageView.setDefaultImageResId(R.drawable.avatar_default);
            presenterAvatarImageView.setErrorImageResId(R.drawable.avatar_default);
            // A drag that the avatar consumes does not reach the root layout, so dragging the
            // avatar never toggles full screen.
            presenterAvatarImageView.setOnTouchListener(touchListener);
        }

        if (rootLayout != null)
        {
            // Taps anywhere else on the root go to onTouch and the gesture detector.
            rootLayout.setOnTouchListener(this);
        }

        updateBackgroundColor();
        updatePresenterAvatar();
        updateButtonLayout();

        gestureDetector = new GestureDetector(getActivity(), new TapGestureListener(this));

    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with the unregister in onStop(); keep the two together so the listener is not left
        // registered.
        dvrManager.register(dvrNotificationListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean("KEY_IS_FULL_SCREEN", fullScreen);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        dvrManager.unregister(dvrNotificationListener);
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag)
    {
        FragmentNav.replaceFragment(getFragmentManager(), dialog, tag);
    }

    @Override
    public ViewGroup getViewContainer()
    {
        return dvrBannerLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        gestureDetector.onTouchEvent(event);
        // Always returning true keeps the root receiving the rest of each gesture, which the
        // detector needs to confirm single taps.
        return true;
    }

    /**
     * @return ID of the presenting participant
     */
    protected abstract long getPresenterId();

    /**
     * Hook for subclasses; updateBackgroundColor calls it only when the chosen color differs from
     * the last one stored.
     */
    protected void onBackgroundColorChanged() {

    }

    protected final void loadPresenter(long presenterId)
    {
        Bundle loaderArgs = new Bundle();
        loaderArgs.putLong("KEY_PRESENTER_ID", presenterId);
        // restartLoader drops the loader under id 10 and creates a new one through onCreateLoader.
        loaderManager.restartLoader(10, loaderArgs, presenterLoaderCallbacks);
    }

    protected final boolean isPortraitWindowed()
    {
        // True only in portrait with fullScreen off. This mode gets the light gray background, a
        // shown action bar and a possibly visible avatar.
        return isPortrait() && !fullScreen;
    }

    protected final boolean isPortrait()
    {
        // Square or undefined orientations count as neither portrait nor landscape, so this and
        // isLandscape can both be false.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * @return true if device is in landscape mode
     */
    public boolean isLandscape()
    {
        Configuration configuration = getResources().getConfiguration();
        boolean answer = (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE);
        return answer;
    }

    // Current background color last set from updateBackgroundColor()
    private static int currentBackgroundColor;

    /**
     * Returns the background color last applied by updateBackgroundColor() -
     * black or light gray.
     * @return a color as described above.
     */
    protected static final int getCurrentBackgroundColor() {
        return currentBackgroundColor;
    }

    protected RequestQueue getRequestQueue()
    {
        return requestQueue;
    }

    @OnClick(R.id.presentation_end_button)
    void onClickEnd(View view)
    {
        // Ends the presentation, then lowers the hand, mutes audio and stops screen sharing, in
        // that order.
        presentationController.endPresentation();
        meetingController.lowerHand();
        meetingController.muteAudio();
        screenShareManager.endScreenShare();
    }

    @OnClick(R.id.presenter_avatar_image)
    void onClickPresenterAvatar(View view)
    {
        // Before the loader delivers a presenter, tapping the avatar does nothing.
        if (presenter != null)
        {
            FragmentActivity context = getActivity();
            NameFormatter formatter = new NameFormatter(context);

            CharSequence name = formatter.formatFullName(presenter.getGivenName(), presenter.getFamilyName());
            Toast.makeText(context, name, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleDvrNotification(RecordingStateEvent notification )
    {
        // The helper gets the current audio state and fullScreen flag, and this fragment as its
        // DialogHost.
        DvrUiHelper.filterEvent(dvrManager, notification, dvrManager.isAudioEnabled(), fullScreen, this);

        // in landscape, the DVR banner is hidden
        if (isLandscape())
        {
            // Runs after the helper, so in landscape the banner always ends up hidden, whatever
            // the helper did.
            dvrBannerLayout.setVisibility(View.GONE);
        }
    }

    private void setPresenter(Participant participant)
    {
        this.presenter = participant;
        updatePresenterAvatar();
    }

    /**
     * Called after fullScreen changes; recomputes every mode-dependent view, including the action
     * bar, which onViewCreated does not update.
     */
    void refreshViews(){
        updateActionBar();

        updateBackgroundColor();
        updatePresenterAvatar();
        updateButtonLayout();
    }


    public void updateActionBar(){
        // The cast requires getActivity() to return an ActionBarHost; a null controller leaves the
        // action bar as it is.
        ActionBarController actionBarController = ((ActionBarHost) getActivity()).getActionBarController();
        // Which happens depends on the mode: landscape or full screen hides the action bar, and
        // portrait windowed shows it.
        if (actionBarController != null) {
            if (shouldHideSystemUi()) {
                actionBarController.hide();
            } else {
                actionBarController.show();
            }
        }
    }

    private void updateBackgroundColor()
    {

        int backgroundColor;

        if (isPortraitWindowed()) {
            backgroundColor = lightGrayColor;
        } else {
            backgroundColor = blackColor;
        }

        // The stored color is static, so all instances share it and it starts at 0. A new fragment
        // that picks the same color as the last instance does not trigger
        // onBackgroundColorChanged.
        if (currentBackgroundColor != backgroundColor) {
            currentBackgroundColor = backgroundColor;
            onBackgroundColorChanged();
        }

        if (rootLayout != null)
        {
            // The color is applied even when unchanged, so a freshly created root layout still
            // gets it.
            rootLayout.setBackgroundColor(backgroundColor);
        }
    }

    private void updatePresenterAvatar()
    {
        if (presenterAvatarImageView != null)
        {
            // A null URL makes the NetworkImageView fall back to the default avatar set in
            // onViewCreated.
            String avatarUrl = presenter != null ? presenter.getImageUrl() : null;
            presenterAvatarImageView.setImageUrl(avatarUrl, imageLoader);


            boolean avatarVisible = isAvatarVisible();
            // View.INVISIBLE is passed as the hidden state instead of GONE.
            ViewUtils.setVisibleIfInteresting(presenterAvatarImageView, avatarVisible, View.INVISIBLE);
        }

    }

    private void updateButtonLayout()
    {
        // With the audio check in isEndButtonVisible, the button shows in portrait for hosts,
        // including in full screen, and is hidden in landscape.
        boolean buttonVisible = isEndButtonVisible();
        ViewUtils.setVisibleIfInteresting(buttonLayout, buttonVisible, View.INVISIBLE);
    }

    /**
     * Also requires dvrManager.isAudioEnabled() (hosting), so only the host sees the button.
     */
    private boolean isEndButtonVisible()
    {
        // only shown on portrait orientation

        boolean buttonVisible = isPortrait() && dvrManager.isAudioEnabled();
        return buttonVisible;
    }

    private boolean shouldHideSystemUi()
    {
        // Hides the system UI in landscape or in portrait full screen, which is the exact opposite
        // of isPortraitWindowed.
        boolean hide = !isPortraitWindowed();
        return hide;
    }

    private boolean isAvatarVisible()
    {
        // only shown in portrait windowed mode, for a presenter other than the user
        boolean visible = isPortrait() && !fullScreen && presenter != null && !presenter.getIsSelf();
        // For example, when the user is the presenter, the avatar stays hidden even in portrait
        // windowed mode.
        return visible;
    }
}
