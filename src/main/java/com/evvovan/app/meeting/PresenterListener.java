package com.evvovan.app.meeting;

/**
 * Notified when a presenter starts or stops.
 */
public interface PresenterListener {
    void onPresenterStopped();
    void onPresenterStarted();
}
