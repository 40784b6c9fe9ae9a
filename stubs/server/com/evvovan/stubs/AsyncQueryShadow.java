// Stand-in for Android's AsyncQueryHandler as a phone runs it: the query on a worker thread, the
// answer later on the caller's looper. Robolectric's own shadow runs the query and answers at once,
// inside startQuery, before the caller has finished what it does after asking. This shadow
// implements nothing, so the framework's own AsyncQueryHandler runs.
// Use with @Config(shadows = AsyncQueryShadow.class).
package com.evvovan.stubs;

import android.content.AsyncQueryHandler;

import org.robolectric.annotation.Implements;

@Implements(AsyncQueryHandler.class)
public class AsyncQueryShadow {
}
