/*
 * Click listener for the pip toggle button, passing every click straight to the fragment's
 * onPipButtonClicked without reading the view argument.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class VideoTabFragment$$ViewInjector$4 implements View.OnClickListener {
    private final VideoTabFragment fragment;


    VideoTabFragment$$ViewInjector$4(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * <p>@WebCam: OnPip Button Clicked
     */
    @Override
    public void onClick(android.view.View view) {
        fragment.onPipButtonClicked();
    }
}
