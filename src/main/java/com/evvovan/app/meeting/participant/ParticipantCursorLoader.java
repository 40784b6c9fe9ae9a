package com.evvovan.app.meeting.participant;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import obfuscated.f;

/**
 * Inner loader for ParticipantLoader that turns each delivered cursor into one Participant.
 */
class ParticipantCursorLoader extends f {
    final ParticipantLoader parentLoader;

    public ParticipantCursorLoader(ParticipantLoader parentLoader, Context context, Uri uri,
                                   String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.parentLoader = parentLoader;
    }

    // Delivered results are handed on as a cursor
    @Override
    public void b(Object newResult) {
        a( (Cursor) newResult );
    }

    @Override
    public void a(Cursor newCursor) {
        // Reads only the first row. An empty cursor delivers null to the parent. Throws if
        // newCursor is null.
        parentLoader.b( newCursor.moveToNext() ? parentLoader.participantDao.readEntity(newCursor, 0) : null );
    }
}
