package com.evvovan.app.meeting.join;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
* Swipe down action is detected here, on-down can't be removed since if it's not there
* onFling is never called
*/
class SwipeDownListener extends GestureDetector.SimpleOnGestureListener {
    final JoinMeetingActivity activity;

    SwipeDownListener(JoinMeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        Log.d("Gestures", "onFling: " + event2.toString());

        // Positive Y velocity means the finger moved down the screen.
        if (velocityY > 0) {
            float distance = event2.getY() - event1.getY();

            // Must travel over 100 pixels, e.g. a drag from y 200 to y 350 gives 150 and leaves
            // search mode.
            if (distance > 100) {
                activity.setSearchMode(false);
                return true;
            }
        }
        // Short or upward flings stay unhandled.
        return false;
    }
}
