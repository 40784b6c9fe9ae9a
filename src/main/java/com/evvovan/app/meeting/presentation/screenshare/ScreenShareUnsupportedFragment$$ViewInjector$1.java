/*
 * Click listener for the end-share button that forwards every click to the fragment's
 * onClickScreenShareEnd, holding the fragment it was built with.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.view.View;

final class ScreenShareUnsupportedFragment$$ViewInjector$1 implements View.OnClickListener {
    final ScreenShareUnsupportedFragment target;

    ScreenShareUnsupportedFragment$$ViewInjector$1(ScreenShareUnsupportedFragment fragment) {
        this.target = fragment;
    }

    @Override
    public void onClick(View view) {
        this.target.onClickScreenShareEnd();
    }
}
