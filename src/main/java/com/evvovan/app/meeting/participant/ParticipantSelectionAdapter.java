/*
 * Binds participant rows for choosing one participant with a radio button, and keeps the choice in
 * selectedParticipantId. Every bound row gets the shared click listener. The listener reads the
 * row's view holder from its tag, records that participant id as selected and calls
 * notifyDataSetChanged. Rows are then rebound so that only the chosen row's radio is checked. The
 * user's own row and the pending participant's row get special labelling.
 */
package com.evvovan.app.meeting.participant;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.pgi.android.view.ViewUtils;

public class ParticipantSelectionAdapter extends ParticipantCursorAdapter {
    protected final long myParticipantId;
    protected final long pendingParticipantId;

    /**
     * Starts as the value passed in and changes on each row click.
     */
    protected long selectedParticipantId;

    public ParticipantSelectionAdapter(Context context, Cursor c, int layout, ImageLoader imageLoader,
                                       long selectedParticipantId, long myParticipantId, long pendingParticipantId) {
        super(context, c, layout, imageLoader);
        this.selectedParticipantId = selectedParticipantId;
        this.myParticipantId = myParticipantId;
        this.pendingParticipantId = pendingParticipantId;
    }

    protected void setSelectedParticipantId(long selectedParticipantId) {
        this.selectedParticipantId = selectedParticipantId;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        super.bindView(view, context, cursor);

        viewHolder.passControlRadioButton.setChecked(viewHolder.participantId == selectedParticipantId);

        final boolean meParticipant = (myParticipantId == viewHolder.participantId);
        if (meParticipant) { // own row shows the Just Me label and an empty second line
            viewHolder.nameTextView1.setText(R.string.file_pass_control_my_participant_name_just_me);
            viewHolder.nameTextView2.setText(null);
        }
        // The second name line is hidden for the own row and shown for every other row.
        ViewUtils.setVisibleIfInteresting(viewHolder.nameTextView2, !meParticipant, View.GONE);

        // The pending marker shows only on the row whose id equals pendingParticipantId.
        ViewUtils.setVisibleIfInteresting(viewHolder.pendingIndicator, pendingParticipantId == viewHolder.participantId, View.GONE);

        view.setOnClickListener(clickListener);
    }

    protected final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final Object tag = view.getTag(R.id.tag_key_participant_viewholder);
            // A click on a view without a ParticipantViewHolder under this tag key leaves the
            // selection unchanged.
            if (tag instanceof ParticipantViewHolder) {
                ParticipantViewHolder viewHolder = (ParticipantViewHolder) tag;
                setSelectedParticipantId(viewHolder.participantId);
                // Rebinding moves the checked radio, and registered data-set observers get the
                // chance to read the new selection.
                notifyDataSetChanged();
            }
        }
    };
}
