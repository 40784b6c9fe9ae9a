/*
 * Wraps a CursorLoader so that each cursor it loads is turned into a single participant entity and
 * handed to the owning ParticipantLoader, ahead of the normal cursor delivery.
 */
package com.evvovan.app.meeting.participant;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import android.support.v4.content.CursorLoader;

class ParticipantCursorLoader extends CursorLoader {
    final ParticipantLoader parentLoader;

    public ParticipantCursorLoader(ParticipantLoader parentLoader, Context context, Uri uri,
                                   String[] projection, String selection, String[] selectionArgs,
                                   String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
        this.parentLoader = parentLoader;
    }

    @Override
    public void deliverResult(Cursor newCursor) {
        // Only the first row is read, through the parent's participantDao. An empty cursor
        // delivers null. The parent gets its result before the cursor itself is delivered.
        parentLoader.deliverResult( newCursor.moveToFirst() ? parentLoader.participantDao.readEntity(newCursor, 0) : null );
        super.deliverResult(newCursor);
    }
}
