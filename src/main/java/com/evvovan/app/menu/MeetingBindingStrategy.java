/*
 * Binds an ExitListener target through MainMenuBindingStrategy, which delivers the host activity's
 * main controller from onStart to onStop.
 */
package com.evvovan.app.menu;

import android.support.v4.app.Fragment;

import com.evvovan.app.meeting.ExitListener;

import obfuscated.BindingCallback;

public class MeetingBindingStrategy extends MainMenuBindingStrategy<ExitListener> {
  public MeetingBindingStrategy(Fragment fragment, BindingCallback<ExitListener> callback, Class<ExitListener> listenerClass) {
    super(fragment, callback, listenerClass);
  }
}
