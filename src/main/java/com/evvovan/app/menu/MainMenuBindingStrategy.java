/*
 * Supplies a bound fragment's listener from the host MainMenuActivity: on each start the
 * activity's main controller is delivered, and on each stop an empty value replaces it.
 */
package com.evvovan.app.menu;

import android.support.v4.app.Fragment;

import obfuscated.BindingCallback;
import obfuscated.FragmentBinder;

class MainMenuBindingStrategy<T> extends FragmentBinder<T> {
  public MainMenuBindingStrategy(Fragment fragment, BindingCallback<T> callback, Class<T> listenerClass) {
    super(fragment, callback, listenerClass);
  }

  @Override
  public void onStart() {
    super.onStart();

    // A host of any other type surfaces as IllegalStateException instead of a ClassCastException.
    try {
      final MainMenuActivity activity = (MainMenuActivity) fragment.getActivity();
      deliver(activity.getMainController());
    } catch (ClassCastException ex) {
      throw new IllegalStateException("Binding strategy expects the host activity to be a MainMenuActivity instance.");
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    deliverEmpty();
  }
}
