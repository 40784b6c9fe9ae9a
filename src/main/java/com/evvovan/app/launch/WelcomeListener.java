package com.evvovan.app.launch;

/**
 * LaunchActivity implements this: it records that the slides were shown and opens login.
 */
public interface WelcomeListener {
  /**
   * Called when the user has finished the welcome slides
   */
  void onWelcomeFinished();
}
