/*
 * Click listener for the publish-webcam button; each click calls the fragment's
 * onEnableWebcamClicked and never looks at the clicked view.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class VideoTabFragment$$ViewInjector$3 implements View.OnClickListener {
    private final VideoTabFragment fragment;


    VideoTabFragment$$ViewInjector$3(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * <p>@WebCam: onEnableWebcam Clicked
     */
    @Override
    public void onClick(android.view.View view) {
        fragment.onEnableWebcamClicked();
    }
}
