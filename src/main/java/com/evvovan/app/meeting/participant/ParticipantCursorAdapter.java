/*
 * Turns the rows of a participant cursor into list rows, using a layout chosen by the caller.
 * newView inflates that layout and stores a ButterKnife-filled ParticipantViewHolder in a keyed
 * view tag, so bindView reuses it instead of looking the views up again. bindView reads a
 * Participant from the current row, records its id in the holder and in the row's plain tag, and
 * loads the avatar. It then shows the formatted name on one line or two, depending on whether the
 * family name is empty.
 */
package com.evvovan.app.meeting.participant;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;

import obfuscated.NameFormatter;

/**
 * Cursor Adapter
 * Maps a cursor over the participants to list row views
 */
public class ParticipantCursorAdapter extends CursorAdapter
{
    /**
     * The caller chooses the layout, so one adapter serves several row layouts; the holder's
     * optional fields cover views that some layouts lack.
     */
    final int layoutResId;
    final ParticipantDao participantDao;
    final LayoutInflater inflater;
    final ImageLoader imageLoader;
    final NameFormatter nameFormatter;

    /**
     * Both fields are overwritten on every bindView call, so they hold the most recently bound
     * row.
     */
    protected ParticipantViewHolder viewHolder;
    protected Participant participant;

    public ParticipantCursorAdapter(Context context, Cursor cursor, int layoutResId, ImageLoader imageLoader)
    {
        // Flags 0 means no content observer and no auto-requery, so new data arrives only when a
        // cursor is swapped in.
        super(context, cursor, 0);
        this.layoutResId = layoutResId;
        this.imageLoader = imageLoader;
        participantDao = MeetingDao.get(context).getParticipantDao();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nameFormatter = new NameFormatter(context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        View view = inflater.inflate(layoutResId, parent, false);
        // The holder is stored under a keyed tag so the plain tag stays free for the row
        // identifier set in bindView.
        view.setTag(R.id.tag_key_participant_viewholder, new ParticipantViewHolder());
        ButterKnife.inject(view.getTag(R.id.tag_key_participant_viewholder), view);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor)
    {
        // Participant data
        participant = participantDao.readEntity(cursor, 0);
        viewHolder = (ParticipantViewHolder) view.getTag(R.id.tag_key_participant_viewholder);
        viewHolder.participantId = participant.getId();
        // The id is stored as a String tag, so id 42 becomes "42" and the row can be matched to
        // its participant by that string.
        view.setTag(participant.getId().toString()); // row identifier

        // Init defaults
        viewHolder.participantImageView.setDefaultImageResId(R.drawable.avatar_default);
        viewHolder.participantImageView.setErrorImageResId(R.drawable.avatar_default);

        viewHolder.participantImageView.setImageUrl(participant.getImageUrl(), imageLoader);

        /*
        * Name
        */
        String givenName = participant.getGivenName();
        String familyName = participant.getFamilyName();
        viewHolder.nameTextView1.setText(nameFormatter.formatNameOrderedFirst(
                givenName, familyName));
        // With a family name, both name orders are shown on two lines. With an empty one, for
        // example given "Ana" and family "", only the first line shows and the second is set to
        // GONE.
        if (!familyName.isEmpty())
        {
            viewHolder.nameTextView2.setText(nameFormatter.formatNameOrderedLast(
                    givenName, familyName));
            viewHolder.nameTextView2.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.nameTextView2.setVisibility(View.GONE);
        }
    }

    static class ParticipantViewHolder
    {
        public long participantId;
        @InjectView(R.id.participant_image)                   public NetworkImageView participantImageView;
        @InjectView(R.id.name1)                               public TextView nameTextView1;
        @InjectView(R.id.name2)                               public TextView nameTextView2;
        @Optional @InjectView(R.id.connecting_progress_spinner)  public ProgressBar connectingProgressSpinner;
        @Optional @InjectView(R.id.participant_text_linear_layout) public LinearLayout textLayout;
        @Optional @InjectView(R.id.meeting_host)              public View meetingHostIndicator;
        @Optional @InjectView(R.id.stepped_away)              public TextView steppedAwayIndicator;
        @Optional @InjectView(R.id.connecting_overlay)           public View connectingOverlay;
        @Optional @InjectView(R.id.connecting_text)              public TextView connectingTextView;
        @Optional @InjectView(R.id.speaker_phone)             public View speakerPhoneIndicator;
        @Optional @InjectView(R.id.muted)                     public View mutedIndicator;
        @Optional @InjectView(R.id.not_connected)             public View notConnectedIndicator;
        @Optional @InjectView(R.id.pendingPassControl)        public View pendingIndicator;
        @Optional @InjectView(R.id.pass_control_radio_button) public RadioButton passControlRadioButton;
    }
}
