/*
 * Watches the address field so that pasting a full address after the existing text leaves only the
 * new part. beforeTextChanged saves the old text, onTextChanged stores the trimmed new text, and
 * afterTextChanged removes every occurrence of the old text from the new text. The result is
 * written back only when MeetingUrl.matchesStage accepts it for the current stage.
 */
package com.evvovan.app.meeting.join;

import android.text.Editable;
import android.text.TextWatcher;

import com.evvovan.model.MeetingUrl;

class JoinMeetingActivity$11 implements TextWatcher {
    /**
     * Both strings start empty; an empty before is contained in any text and removing it changes
     * nothing.
     */
    private String after = "";
    private final JoinMeetingActivity activity;
    private String before = "";

    JoinMeetingActivity$11(final JoinMeetingActivity joinMeetingActivity) {
        this.activity = joinMeetingActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        this.before = s.toString();
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        String res = s == null ? "" : s.toString().trim();
        // A second update with the same trimmed text clears the stored value instead of keeping
        // it, so repeated identical updates alternate between the text and empty.
        if (this.after.equals(res)) {
            this.after = "";
        } else {
            this.after = res;
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(final Editable s) {
        if (this.after.contains(this.before)) {
            String res = this.after.replace(this.before, "");
            if (MeetingUrl.matchesStage(res, this.activity.stagedApiOperator.getStage())) {
                this.activity.furlEditText.setText(res);
            }
        }
    }
}
