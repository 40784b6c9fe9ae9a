/*
 * Click listener on the refresh button that forwards every click to the fragment's
 * onRefreshButtonClicked, ignoring which view was clicked.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class VideoTabFragment$$ViewInjector$1 implements View.OnClickListener {
    private final VideoTabFragment fragment;


    VideoTabFragment$$ViewInjector$1(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * <p>@WebCam: OnRefreshButton Clicked
     */
    @Override
    public void onClick(android.view.View view) {
        fragment.onRefreshButtonClicked();
    }
}
