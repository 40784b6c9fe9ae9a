package com.evvovan.app.launch;

/**
 * WelcomeSlidesPagerFragment implements this, so the inner slides can lock the outer pager and
 * report taps.
 */
public interface WelcomeSlidesCallbacks {
  /**
   * Called when the user taps the get started button
   */
  void onGetStartedClicked();

  /**
   * Enable or disable paging
   */
  void setPagingEnabled(boolean enabled);
}
