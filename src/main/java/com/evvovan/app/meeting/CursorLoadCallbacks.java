package com.evvovan.app.meeting;

import android.database.Cursor;

import obfuscated.Loader2;

/**
 * Loader callbacks that deliver participant or meeting cursors.
 */
public interface CursorLoadCallbacks {
    void onLoaderReset(Loader2<Cursor> loader);
    void onLoadFinished(Loader2<Cursor> loader, Cursor cursor);
}
