package com.evvovan.meeting;

/**
 * Callback interface for fully resolving a meeting connection URI into all necessary
 * dynamic host information.
 */
public interface ResolveCallback {

    /**
     * Called when the task finishes, with or without an error; check task.hasError before reading
     * results.
     */
    void onResolved(ResolveUriTask task);
}
