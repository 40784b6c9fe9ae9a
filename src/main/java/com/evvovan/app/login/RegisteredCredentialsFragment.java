/*
 * Signs the user in with email and password. It seeds the email field from its arguments, then
 * checks email and then password on sign-in or on the password editor action. When both pass, it
 * gives the listener three values: the stage derived from the email, the email with that stage's
 * prefix removed, and the password. The other buttons only forward to listener callbacks, and each
 * forward happens only while hasTarget reports a listener.
 */
package com.evvovan.app.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.model.ValidationMessages;
import com.evvovan.net.api.ApiStage;

import obfuscated.EmailValidator;
import obfuscated.InputMethodHelper;
import obfuscated.Validator;

public class RegisteredCredentialsFragment extends InjectingBindingFragment<UnregisteredCredentialsListener> {

    public static RegisteredCredentialsFragment newInstance(int containerId, String email) {
        Bundle args = createArgs(containerId);
        // Read back in onCreateView under the same key.
        args.putString("KEY_STAGED_EMAIL", email);
        RegisteredCredentialsFragment fragment = new RegisteredCredentialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public RegisteredCredentialsFragment() {
        super(UnregisteredCredentialsListener.class);
    }

    @InjectView(R.id.credentials_email)
    EditText emailText;

    @InjectView(R.id.credentials_password)
    EditText passwordText;

    @InjectView(R.id.credentials_action_unregistered_button)
    Button toUnregisteredButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registered_credentials, container, false);
        ButterKnife.inject(this, v);

        SpannableString ss = new SpannableString(getString(R.string.login_registered_action_unregistered_button));
        // Underlines the whole label, from 0 to its length, with no span flags.
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), 0);
        toUnregisteredButton.setText(ss);

        // Only on first creation, so a re-creation from saved state does not overwrite the field
        // with the staged email.
        if (savedInstanceState == null) {
          // Falls back to an empty string when no email was staged.
          String stagedEmail = getArguments().getString("KEY_STAGED_EMAIL", "");
          emailText.setText(stagedEmail);
        }
        return v;
    }

    /*
     * Click handlers
     */
    @OnClick(R.id.credentials_action_signin)
    void onSignInButtonClicked() {
        // && short-circuits, so the password is checked only after the email passes, and at most
        // one field shows an error and takes focus.
        if (validateEmail() && validatePassword()) {
            // Uses the fragment's root view token, while the password action uses the field's own
            // token.
            InputMethodHelper.getInstance(getActivity()).hideKeyboard(getView().getWindowToken());
            submitCredentials();
        }
    }

    @OnClick(R.id.credentials_action_unregistered_button)
    void onToUnregisteredLoginType() {
        if (hasTarget()) {
            getTarget().onUnregisteredRequested();
        }
    }

    @OnClick(R.id.credentials_action_passwordreset)
    void onPasswordReset() {
        if (hasTarget()) {
            String email = emailText.getText().toString();
            // The typed email is passed untrimmed to onErrorMessage.
            getTarget().onErrorMessage(email);
        }
    }

    @OnClick(R.id.login_action_terms)
    public void onTermsButtonClicked() {
        if (hasTarget()) {
            // The terms view maps to the listener's onBackRequested callback.
            getTarget().onBackRequested();
        }
    }

    @OnClick(R.id.login_privacy_policy)
    public void onPrivacyButtonClicked() {
        if (hasTarget()) {
            // The privacy view maps to the listener's onCancelled callback.
            getTarget().onCancelled();
        }
    }

    @OnEditorAction(R.id.credentials_email)
    boolean onEmailEditAction(TextView view, int actionId, KeyEvent event) {
        // Returns true to consume the action while the email is invalid, keeping the error and
        // focus on the field; when valid it returns false so the default editor action proceeds.
        return !validateEmail();
    }

    @OnEditorAction(R.id.credentials_password)
    boolean onPasswordEditAction(TextView view, int actionId, KeyEvent event) {
        if (validateEmail() && validatePassword()) {
            InputMethodHelper.getInstance(getActivity()).hideKeyboard(passwordText.getWindowToken());
            submitCredentials();
        }
        // Consumes the action in every case, valid or not.
        return true;
    }

    /*
     * Validation
     */
    @SuppressLint("StringFormatMatches") private boolean validateEmail() {
        // Clears any earlier error before checking again.
        emailText.setError(null);
        EmailValidator validator = new EmailValidator();
        boolean valid = validator.validate(emailText.getText().toString());
        if (!valid) {
            // firstError is mapped through ValidationMessages to a string resource whose format is
            // filled with the email prompt label; the lint suppression covers this format call.
            String format = getString(ValidationMessages.getMessageIds().get(validator.firstError()));
            emailText.setError(String.format(format, getString(R.string.prompt_email)));
            emailText.requestFocus();
        }
        return valid;
    }

    @SuppressLint("StringFormatMatches") private boolean validatePassword() {
        passwordText.setError(null);
        // A new validator is made for each call, and firstError is read from the same instance that
        // failed.
        Validator validator = new Validator();
        boolean valid = validator.validate(passwordText.getText().toString());
        if (!valid) {
            int messageId = ValidationMessages.getMessageIds().get(validator.firstError());
            passwordText.setError(String.format(getString(messageId), getString(R.string.prompt_password)));
            passwordText.requestFocus();
        }
        return valid;
    }

    /*
     * Service operations
     */
    private void submitCredentials() {
        if (hasTarget()) {
            String email = emailText.getText().toString();
            String password = passwordText.getText().toString();
            // The stage is derived from the raw email text, then stripPathPrefix removes that
            // stage's prefix before the email is passed on; the password is sent as typed,
            // untrimmed.
            ApiStage stage = ApiStage.fromPath(email);
            email = stage.stripPathPrefix(email);
            getTarget().onStageChanged(stage, email, password);
        }
    }
}
