/*
 * Forwards each click on the privacy policy view to the fragment's onPrivacyButtonClicked,
 * whichever view was passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class RegisteredCredentialsFragment$$ViewInjector$7 implements View.OnClickListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$7(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onPrivacyButtonClicked();
  }
}
