/*
 * Forwards each editor action from the password field to the fragment's onPasswordEditAction and
 * returns its result, which decides whether the action is consumed.
 */
package com.evvovan.app.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisteredCredentialsFragment$$ViewInjector$2 implements TextView.OnEditorActionListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$2(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public boolean onEditorAction(TextView v, int id, KeyEvent event) {
    return fragment.onPasswordEditAction(v, id, event);
  }
}
