/*
 * Binds each cursor row to a video list row showing a participant's avatar. Every row holds webcam
 * columns followed by participant columns, so two DAOs read one row at different offsets. The
 * participant is attached to the webcam entity before the image is loaded. New rows are inflated
 * once and carry a view holder in their tag, which bindView later reuses.
 */
package com.evvovan.app.meeting;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import butterknife.ButterKnife;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.dao.Webcam;
import com.evvovan.meeting.dao.WebcamDao;

class ParticipantCursorAdapter extends CursorAdapter {
    final ParticipantDao participantDao;
    final WebcamDao webcamDao;
    final ImageLoader imageLoader;
    final LayoutInflater inflater;
    /**
     * Overwritten on every bindView call, so after binding these refer only to the row bound most
     * recently.
     */
    protected Webcam webcam;
    protected VideoTabFragment$VideoViewHolder viewHolder;

    public ParticipantCursorAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
        super(context, cursor, 0);
        this.imageLoader = imageLoader;
        participantDao = MeetingDao.get(context).getParticipantDao();
        webcamDao = MeetingDao.get(context).getWebcamDao();
        inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = inflater.inflate(R.layout.listrow_video, parent, false);
        // The holder is stored as the tag before injection, so bindView can fetch the
        // already-injected holder without looking views up again.
        view.setTag(new VideoTabFragment$VideoViewHolder());
        ButterKnife.inject(view.getTag(), view);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The webcam entity starts at column 0 of the joined row.
        webcam = webcamDao.readEntity(cursor, 0);

        int webcamColumnCount = webcamDao.getAllColumns().length;
        // The participant columns start right after the webcam columns. For example, if the webcam
        // DAO has 6 columns, the participant is read from index 6 onward.
        Participant participant = participantDao.readEntity(cursor, webcamColumnCount);
        webcam.setParticipant(participant);

        // Fill view with data
        viewHolder = (VideoTabFragment$VideoViewHolder) view.getTag();

        // Set the image loader to use.
        // Defaults to just a static icon for both default and error images
        viewHolder.participantImageView.setDefaultImageResId(R.drawable.avatar_default);
        // The same avatar drawable serves as both placeholder and error image, so a missing or
        // failing URL still shows a default avatar.
        viewHolder.participantImageView.setErrorImageResId(R.drawable.avatar_default);
        viewHolder.participantImageView.setImageUrl(webcam.getParticipant().getImageUrl(), imageLoader);
    }
}
