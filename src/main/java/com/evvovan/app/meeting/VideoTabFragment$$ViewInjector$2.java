package com.evvovan.app.meeting;

import android.view.View;

/**
 * Listener bound only to the flip-camera button by the view injector.
 */
final class VideoTabFragment$$ViewInjector$2 implements View.OnClickListener {
    private final VideoTabFragment fragment;


    VideoTabFragment$$ViewInjector$2(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * <p>@WebCam: Flip camera from front to back or back to front
     */
    @Override
    public void onClick(android.view.View view) {
        // The clicked view is ignored; the fragment handles the flip and button state.
        fragment.onFlipCameraClicked();
    }
}
