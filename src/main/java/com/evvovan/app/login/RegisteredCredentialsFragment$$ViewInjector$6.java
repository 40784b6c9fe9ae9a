/*
 * Forwards each click on the terms view to the fragment's onTermsButtonClicked, whichever view was
 * passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class RegisteredCredentialsFragment$$ViewInjector$6 implements View.OnClickListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$6(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onTermsButtonClicked();
  }
}
