package com.evvovan.app.meeting;

/**
 * Three steps of an exit flow: it is requested, then either cancelled or confirmed.
 */
public interface ExitListener {
    void onExitRequested();
    void onExitCancelled();
    void onExitConfirmed();
}
