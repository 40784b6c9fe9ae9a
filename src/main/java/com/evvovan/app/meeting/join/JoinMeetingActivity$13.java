/*
 * Handles the join button on the address panel. With no network it shows the network dialog and
 * stops. Otherwise it trims the typed text; empty text, or text that MeetingUrl.fromUri can't turn
 * into an address, sets the empty-address error on the field. A parsed address goes to joinByUrl
 * for lookup on the server.
 */
package com.evvovan.app.meeting.join;

import android.text.TextUtils;
import android.view.View;

import com.evvovan.R;
import com.evvovan.model.MeetingUrl;

import obfuscated.UriUtils;

final class JoinMeetingActivity$13 implements View.OnClickListener {
    private final JoinMeetingActivity activity;

    JoinMeetingActivity$13(final JoinMeetingActivity joinMeetingActivity) {
        this.activity = joinMeetingActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(final View view) {
        if (!this.activity.connectivityChecker.isNetworkConnected()) {
            this.activity.showNetworkError();
            return;
        }
        String text = activity.furlEditText.getText().toString();
        if (text != null) {
            text = text.trim();
        }
        if (TextUtils.isEmpty(text)) {
            JoinMeetingActivity joinMeetingActivity = activity;
            joinMeetingActivity.furlEditText.setError(joinMeetingActivity.getString(R.string.error_empty_join_url_message));
        } else {
            MeetingUrl url = MeetingUrl.fromUri(UriUtils.parse(text));
            if (url != null) {
                this.activity.joinByUrl(url);
                return;
            }
            // An address that fails to parse gets the same error message as an empty field.
            JoinMeetingActivity joinMeetingActivity2 = activity;
            joinMeetingActivity2.furlEditText.setError(joinMeetingActivity2.getString(R.string.error_empty_join_url_message));
        }
    }
}
