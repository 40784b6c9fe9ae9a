/*
 * Callback pair for a loader that produces a Cursor: one call when a load finishes with its
 * cursor, one when the loader is reset.
 */
package com.evvovan.app.meeting;

import android.database.Cursor;

import android.support.v4.content.Loader;

public interface CursorLoadCallbacks {
    void onLoaderReset(Loader<Cursor> loader);
    void onLoadFinished(Loader<Cursor> loader, Cursor cursor);
}
