// Stand-in for the part of Android's content service that keeps sync-status listeners
// (ContentResolver.addStatusChangeListener / removeStatusChangeListener), which the Robolectric
// host does not provide. Keeps Robolectric's own ContentResolver shadow for everything else.
// Use with @Config(shadows = SyncStatusShadow.class).
package com.evvovan.stubs;

import android.content.ContentResolver;
import android.content.SyncStatusObserver;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;

@Implements(ContentResolver.class)
public class SyncStatusShadow extends ShadowContentResolver {

    /** The listeners added and not yet removed. */
    public static final List<SyncStatusObserver> LISTENERS = new ArrayList<>();

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        LISTENERS.add(callback);
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        LISTENERS.remove(handle);
    }
}
