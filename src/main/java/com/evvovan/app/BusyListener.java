/*
 * Host callback that BusyFragment calls when its cancel button is tapped.
 */
package com.evvovan.app;

public interface BusyListener
{
    void onCancelRequested();
}
