/*
 * Loads one Participant by id by wrapping a ParticipantCursorLoader that queries the participants
 * content URI with the id appended. Each lifecycle callback here calls the base behaviour and then
 * forwards to the inner cursor loader. The inner loader reads each loaded cursor through
 * participantDao and calls this loader's deliverResult.
 */
package com.evvovan.app.meeting.participant;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;

import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

public class ParticipantLoader extends Loader<Participant> {
    /**
     * Package-visible so the inner ParticipantCursorLoader can turn its cursor row into an entity.
     */
    final ParticipantDao participantDao;
    private final CursorLoader cursorLoader;

    public ParticipantLoader(Context context, ParticipantDao participantDao, long participantId) {
        super(context);

        final Uri uri = ContentUris.withAppendedId(
                ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, participantId);
        // Passes this loader as the parent. With null projection, selection and sort order, all
        // columns of the single addressed row are requested.
        this.cursorLoader = new ParticipantCursorLoader(this, context, uri,
                null, null, null, null);
        this.participantDao = participantDao;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        this.cursorLoader.startLoading();
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        this.cursorLoader.stopLoading();
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
        this.cursorLoader.forceLoad();
    }

    @Override
    protected void onReset() {
        super.onReset();
        cursorLoader.reset();
    }

    @Override
    protected void onAbandon() {
        super.onAbandon();
        cursorLoader.abandon();
    }
}
