package com.evvovan.meeting;

/**
 * Callback interface for when a fragment is ready and when it is detached.
 *
 */
public interface MeetingFragmentCallback {

    /**
     * Receives the fragment once it is ready; onFragmentDetached carries no argument.
     */
    void onFragmentReady(android.support.v4.app.DialogFragment fragment);
    void onFragmentDetached();
}
