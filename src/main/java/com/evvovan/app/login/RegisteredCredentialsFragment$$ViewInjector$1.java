/*
 * Forwards each editor action from the email field to the fragment's onEmailEditAction and returns
 * its result, which decides whether the action is consumed.
 */
package com.evvovan.app.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class RegisteredCredentialsFragment$$ViewInjector$1 implements TextView.OnEditorActionListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$1(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public boolean onEditorAction(TextView v, int id, KeyEvent event) {
    return fragment.onEmailEditAction(v, id, event);
  }
}
