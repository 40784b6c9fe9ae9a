/*
 * Handles a tap on a webcam row. It rebuilds the Webcam and its Participant from the row's cursor
 * and shows the participant's location. It then either switches to the full-size preview or sets
 * the name and connects the streamer to the tapped stream. Finally it syncs the pip button with
 * the streamer.
 */
package com.evvovan.app.meeting;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.evvovan.R;
import com.evvovan.meeting.dao.Webcam;

import it.sephiroth.android.library.widget.o;
import it.sephiroth.android.library.widget.r;

class VideoTabFragment$1 implements r {
    final VideoTabFragment fragment;

    VideoTabFragment$1(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(o<?> parent, View view, int position, long id) {
        Cursor cursor = (Cursor)parent.f(position);
        Webcam webcam = fragment.webcamDao.readEntity(cursor,  0);
        // Participant columns sit after all webcam columns in the joined row, so with 7 webcam
        // columns the participant is read starting at offset 7.
        webcam.setParticipant(fragment.participantDao.readEntity(cursor, fragment.webcamDao.getAllColumns().length));

        fragment.locationTextView.setText(webcam.getParticipant().getLocation());
        if(fragment.webcamManager.getMeetingId() == webcam.getId()) {
            fragment.nameTextView.setText(R.string.you_caps_leading);
            fragment.streamer.showFullSizePreview();
            fragment.showFullScreenStream();
        } else {
            fragment.nameTextView.setText(fragment.nameFormatter.formatFullName(webcam.getParticipant().getGivenName(),
                webcam.getParticipant().getFamilyName()));
            // A row missing a base URI or stream id is skipped: currentWebcam and streamUrl keep
            // their old values and no connection starts.
            if(!TextUtils.isEmpty(webcam.getBaseUri()) && !TextUtils.isEmpty(webcam.getStreamId())) {
                fragment.currentWebcam = webcam;
                fragment.streamUrl = webcam.getBaseUri() + "/" + webcam.getStreamId();
                fragment.streamer.connectToStream(fragment.streamUrl);
            }
        }

        fragment.pipButton.setEnabled(fragment.streamer.canShowPip());
        fragment.pipButton.setActivated(!fragment.streamer.isShowingPip());
    }
}
