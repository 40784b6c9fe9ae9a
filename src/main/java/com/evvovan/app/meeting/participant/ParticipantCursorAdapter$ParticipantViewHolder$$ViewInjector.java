/*
 * Fills each ParticipantViewHolder field from an inflated participant row and nulls them all in
 * reset. Only the image and the two name views are required, so a row layout missing one of them
 * fails at inject time. The other eleven use optional lookups and stay null when the layout lacks
 * that id, which lets different row layouts share one holder.
 */
package com.evvovan.app.meeting.participant;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class ParticipantCursorAdapter$ParticipantViewHolder$$ViewInjector
{
    public static void inject(Finder finder, final ParticipantCursorAdapter.ParticipantViewHolder target, Object source)
    {
        // Each required lookup passes a field description that is used in the failure message when
        // the id is missing.
        target.participantImageView = (NetworkImageView) finder.findRequiredView(source, R.id.participant_image, "field 'participantImageView'");
        target.nameTextView1 = (TextView) finder.findRequiredView(source, R.id.name1, "field 'nameTextView1'");
        target.nameTextView2 = (TextView) finder.findRequiredView(source, R.id.name2, "field 'nameTextView2'");
        // An optional lookup returns null when the view is absent, so code that reads these fields
        // must check for null first.
        target.connectingProgressSpinner = (ProgressBar) finder.findOptionalView(source, R.id.connecting_progress_spinner);
        target.textLayout = (LinearLayout) finder.findOptionalView(source, R.id.participant_text_linear_layout);
        target.meetingHostIndicator = finder.findOptionalView(source, R.id.meeting_host);
        target.steppedAwayIndicator = (TextView) finder.findOptionalView(source, R.id.stepped_away);
        target.connectingOverlay = finder.findOptionalView(source, R.id.connecting_overlay);
        target.connectingTextView = (TextView) finder.findOptionalView(source, R.id.connecting_text);
        target.speakerPhoneIndicator = finder.findOptionalView(source, R.id.speaker_phone);
        target.mutedIndicator = finder.findOptionalView(source, R.id.muted);
        target.notConnectedIndicator = finder.findOptionalView(source, R.id.not_connected);
        target.pendingIndicator = finder.findOptionalView(source, R.id.pendingPassControl);
        target.passControlRadioButton = (RadioButton) finder.findOptionalView(source, R.id.pass_control_radio_button);
    }

    /**
     * Clears every field that inject sets, required and optional alike, so the holder keeps no
     * references to the row's views.
     */
    public static void reset(ParticipantCursorAdapter.ParticipantViewHolder target)
    {
        target.participantImageView = null;
        target.nameTextView1 = null;
        target.nameTextView2 = null;
        target.connectingProgressSpinner = null;
        target.textLayout = null;
        target.meetingHostIndicator = null;
        target.steppedAwayIndicator = null;
        target.connectingOverlay = null;
        target.connectingTextView = null;
        target.speakerPhoneIndicator = null;
        target.mutedIndicator = null;
        target.notConnectedIndicator = null;
        target.pendingIndicator = null;
        target.passControlRadioButton = null;
    }
}
