/*
 * Forwards each click on the password reset button to the fragment's onPasswordReset, whichever
 * view was passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class RegisteredCredentialsFragment$$ViewInjector$5 implements View.OnClickListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$5(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onPasswordReset();
  }
}
