/*
 * Binds a fragment's MessageDialogListener target through MainMenuBindingStrategy, which delivers
 * the host MainMenuActivity's main controller from onStart to onStop.
 */
package com.evvovan.app.menu;

import android.support.v4.app.Fragment;

import obfuscated.BindingCallback;
import obfuscated.MessageDialogListener;

public class ContentBindingStrategy extends MainMenuBindingStrategy<MessageDialogListener> {
  public ContentBindingStrategy(Fragment fragment, BindingCallback<MessageDialogListener> callback, Class<MessageDialogListener> listenerClass) {
    super(fragment, callback, listenerClass);
  }
}
