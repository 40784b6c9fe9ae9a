/*
 * Binds a MenuSelectionListener target, the type MainMenuFragment uses, through
 * MainMenuBindingStrategy's start and stop delivery of the main controller.
 */
package com.evvovan.app.menu;

import android.support.v4.app.Fragment;

import obfuscated.BindingCallback;

public class SelectionBindingStrategy extends MainMenuBindingStrategy<MenuSelectionListener> {
  public SelectionBindingStrategy(Fragment fragment, BindingCallback<MenuSelectionListener> callback, Class<MenuSelectionListener> listenerClass) {
    super(fragment, callback, listenerClass);
  }
}
