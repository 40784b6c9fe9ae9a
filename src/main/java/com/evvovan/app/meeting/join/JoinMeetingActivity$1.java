/*
 * Computes, once the footer has a real size, the end point of the join panel's slide animation.
 * The listener returns early while the footer's width or height is zero, then unregisters itself
 * so it does its work only once. It stores the footer's screen position and sets popupOffsetX to
 * half the screen width minus half the footer width, with popupOffsetY at zero. Example: on a
 * 1080-pixel-wide screen with a 600-pixel footer, the offset is 540 - 300 = 240.
 */
package com.evvovan.app.meeting.join;

import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;

class JoinMeetingActivity$1 implements ViewTreeObserver.OnGlobalLayoutListener {
    private final JoinMeetingActivity activity;

    JoinMeetingActivity$1(JoinMeetingActivity joinMeetingActivity) {
        this.activity = joinMeetingActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Layout passes before the footer is measured report zero; returning here keeps the
        // listener registered for a later pass.
        if (activity.footerView.getWidth() == 0 || activity.footerView.getHeight() == 0) {
            return;
        }
        activity.meetingLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        activity.footerView.getLocationOnScreen(activity.locationOnScreen);
        activity.popupOffsetX = metrics.widthPixels / 2;
        JoinMeetingActivity joinMeetingActivity = activity;
        joinMeetingActivity.popupOffsetX -= joinMeetingActivity.footerView.getMeasuredWidth() / 2;
        activity.popupOffsetY = 0;
    }
}
