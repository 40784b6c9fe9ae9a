/*
 * Binds the credentials fragment's email field, password field and switch button from an inflated
 * layout and wires seven forwarding listeners: editor actions on the two text fields and clicks on
 * five views. The sign-in, password reset, terms and privacy views are looked up only to attach
 * click listeners and are not stored on the fragment. reset nulls just the three stored fields.
 */
package com.evvovan.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class RegisteredCredentialsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.login.RegisteredCredentialsFragment target, Object source) {
    View view;
    // Each findRequiredView call fails with its description if the id is absent, so all seven
    // views must exist in the layout.
    view = finder.findRequiredView(source, R.id.credentials_email, "field 'emailText' and method 'onEmailEditAction'");
    target.emailText = (EditText) view;
    ((TextView) view).setOnEditorActionListener(
      new RegisteredCredentialsFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.credentials_password, "field 'passwordText' and method 'onPasswordEditAction'");
    target.passwordText = (EditText) view;
    ((TextView) view).setOnEditorActionListener(
      new RegisteredCredentialsFragment$$ViewInjector$2(target));
    view = finder.findRequiredView(source, R.id.credentials_action_unregistered_button, "field 'toUnregisteredButton' and method 'onToUnregisteredLoginType'");
    target.toUnregisteredButton = (Button) view;
    view.setOnClickListener(
      new RegisteredCredentialsFragment$$ViewInjector$3(target));
    view = finder.findRequiredView(source, R.id.credentials_action_signin, "method 'onSignInButtonClicked'");
    view.setOnClickListener(
      new RegisteredCredentialsFragment$$ViewInjector$4(target));
    view = finder.findRequiredView(source, R.id.credentials_action_passwordreset, "method 'onPasswordReset'");
    view.setOnClickListener(
      new RegisteredCredentialsFragment$$ViewInjector$5(target));
    view = finder.findRequiredView(source, R.id.login_action_terms, "method 'onTermsButtonClicked'");
    view.setOnClickListener(
      new RegisteredCredentialsFragment$$ViewInjector$6(target));
    view = finder.findRequiredView(source, R.id.login_privacy_policy, "method 'onPrivacyButtonClicked'");
    view.setOnClickListener(
      new RegisteredCredentialsFragment$$ViewInjector$7(target));
  }

  /**
   * Listeners stay attached to the views; only the fragment's references are dropped.
   */
  public static void reset(com.evvovan.app.login.RegisteredCredentialsFragment target) {
    target.emailText = null;
    target.passwordText = null;
    target.toUnregisteredButton = null;
  }
}
