/*
 * Forwards each click on the sign-in button to the fragment's onSignInButtonClicked, whichever
 * view was passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class RegisteredCredentialsFragment$$ViewInjector$4 implements View.OnClickListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$4(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onSignInButtonClicked();
  }
}
