/*
 * Each time the join panel's address field gains focus, its text is reset to the given prefix and
 * the cursor is placed after it, so typing always continues after the base address. Losing focus
 * leaves the text as it is.
 */
package com.evvovan.app.meeting.join;

import android.view.View;

final class JoinMeetingActivity$10 implements View.OnFocusChangeListener {
    private final JoinMeetingActivity activity;
    private final String prefix;

    JoinMeetingActivity$10(final JoinMeetingActivity joinMeetingActivity, final String str) {
        this.activity = joinMeetingActivity;
        this.prefix = str;
    }

    @Override // android.view.View.OnFocusChangeListener
    public void onFocusChange(final View view, final boolean hasFocus) {
        if (hasFocus) {
            this.activity.furlEditText.setText(this.prefix);
            this.activity.furlEditText.setSelection(this.prefix.length());
        }
    }
}
