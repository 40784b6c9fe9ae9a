package com.evvovan.app.menu;

/**
 * Ends or leaves the current meeting on the user's request; an active meeting asks first through
 * the exit dialog.
 */
public interface EndMeetingController {
  void onEndMeetingRequested();
}
