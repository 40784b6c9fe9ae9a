package com.evvovan.app.meeting.participant;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;

import obfuscated.f;
import obfuscated.m;

/**
 * Loads a single participant by id by wrapping a cursor loader on that row's URI.
 */
public class ParticipantLoader extends m<Participant> {
    final ParticipantDao participantDao;
    private final f cursorLoader;

    public ParticipantLoader(Context context, ParticipantDao participantDao, long participantId) {
        super(context);

        // Appending the id gives a row URI, so the query targets one participant.
        final Uri uri = ContentUris.withAppendedId(
                ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, participantId);
        // Projection, selection and sort are all null because the URI alone picks the row.
        this.cursorLoader = new ParticipantCursorLoader(this, context, uri,
                null, null, null, null);
        this.participantDao = participantDao;
    }

    @Override
    protected void g() {
        // Each override calls super first, then forwards the same step to the inner loader.
        super.g();
        this.cursorLoader.o();
    }

    @Override
    protected void h() {
        super.h();
        this.cursorLoader.q();
    }

    @Override
    protected void a() {
        super.a();
        this.cursorLoader.p();
    }

    @Override
    protected void i() {
        super.i();
        cursorLoader.t();
    }

    @Override
    protected void s() {
        super.s();
        cursorLoader.r();
    }
}
