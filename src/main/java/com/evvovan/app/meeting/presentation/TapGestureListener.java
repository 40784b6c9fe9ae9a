package com.evvovan.app.meeting.presentation;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A gesture listener that toggles full-screen mode on single taps in portrait orientation.
 *
 */
class TapGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final PresentationFragment fragment;

    TapGestureListener(PresentationFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * Fires only once a double tap is ruled out; taps outside portrait are consumed and ignored.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e)
    {

        if (fragment.isPortrait()) {
            // Toggled before refreshViews so every view reads the new value.
            fragment.fullScreen = !fragment.fullScreen;
            fragment.refreshViews();
        }

        return true;
    }
}
