/*
 * Forwards each click on the switch-login-type button to the fragment's onToUnregisteredLoginType,
 * whichever view was passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class RegisteredCredentialsFragment$$ViewInjector$3 implements View.OnClickListener {
  final RegisteredCredentialsFragment fragment;

  RegisteredCredentialsFragment$$ViewInjector$3(RegisteredCredentialsFragment registeredCredentialsFragment) {
    fragment = registeredCredentialsFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onToUnregisteredLoginType();
  }
}
