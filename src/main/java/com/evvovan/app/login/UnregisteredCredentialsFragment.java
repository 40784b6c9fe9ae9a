/*
 * Collects a guest's given name, family name and email, either typed in or returned by a Facebook
 * or LinkedIn OAuth activity, and hands the resulting UnregisteredCredentials with an ApiStage to
 * the bound UnregisteredCredentialsListener. Prefill values come from the arguments set by
 * newInstance and reach the fields only on first creation. Typed input is checked field by field:
 * a failing check sets an error and focuses that field, and only when every check passes is the
 * keyboard hidden and the guest submitted. Social logins start OAuthLoginActivity with the
 * LoginType ordinal as the request code. onActivityResult maps that code back and builds matching
 * credentials, and for LinkedIn it stores them in default preferences so a later instance can send
 * the saved token instead of the AuthUrl flag.
 */
package com.evvovan.app.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.evvovan.app.login.oauth.OAuthLoginActivity;
import com.evvovan.model.UnregisteredCredentials;
import com.evvovan.model.ValidationMessages;
import com.evvovan.net.api.ApiStage;

import obfuscated.AccessToken;
import obfuscated.BindingFragment;
import obfuscated.EmailValidator;
import obfuscated.InputMethodHelper;
import obfuscated.NameFormatter;
import obfuscated.PreferencesHelper;
import obfuscated.Validator;

public class UnregisteredCredentialsFragment extends BindingFragment<UnregisteredCredentialsListener>
{
    /**
     * Keys for the prefill values. onCreateView reads each with an empty-string default, which
     * Bundle.getString also returns for a stored null.
     */
    private static final String EXTRA_KEY_EMAIL       = "EXTRA_KEY_EMAIL";
    private static final String EXTRA_KEY_GIVEN_NAME  = "EXTRA_KEY_GIVEN_NAME";
    private static final String EXTRA_KEY_FAMILY_NAME = "EXTRA_KEY_FAMILY_NAME";

    /**
     * Preferences tag under which LinkedIn guest credentials are saved in onActivityResult and
     * loaded in onCreate.
     */
    private static final String TAG_CREDENTIAL_LINKED_IN = "TAG_CREDENTIAL_LINKED_IN";

    /**
     * Only isReverseOrder is read from it, to decide whether the family name is validated before
     * the given name.
     */
    private NameFormatter sessionHelper;

    private SharedPreferences preferences;
    /**
     * Loaded once in onCreate and never reassigned, so credentials saved after a LinkedIn result
     * reach onClickLinkedin only in a later fragment instance. Null means no saved LinkedIn login.
     */
    private UnregisteredCredentials savedCredentials;

    /**
     * Starts from the base class arguments for requestCode and adds the three prefill strings.
     */
    public static UnregisteredCredentialsFragment newInstance(int requestCode, String email, String givenName,
                                                              String familyName)
    {
        final Bundle args = createArgs(requestCode);

        args.putString(EXTRA_KEY_EMAIL, email);
        args.putString(EXTRA_KEY_GIVEN_NAME, givenName);
        args.putString(EXTRA_KEY_FAMILY_NAME, familyName);

        UnregisteredCredentialsFragment fragment = new UnregisteredCredentialsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned by ButterKnife.inject in onCreateView, so these views are null before that call and
     * after the injector's reset.
     */
    @InjectView(R.id.unregisteredcredentials_action_registered_button) Button toRegisteredButton;

    // @formatter:off
    @InjectView(R.id.unregisteredcredentials_email) EditText emailText;
    @InjectView(R.id.unregisteredcredentials_given_name) EditText givenNameText;

    // @formatter:on
    @InjectView(R.id.unregisteredcredentials_family_name) EditText familyNameText;

    public UnregisteredCredentialsFragment()
    {
        super(UnregisteredCredentialsListener.class);
    }

    // @formatter:off
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    // @formatter:on
    {
        super.onCreate(savedInstanceState);

        // Needs an attached activity. Preferences come from the application context, so the same
        // store is read here and written in onActivityResult.
        this.sessionHelper = NameFormatter.create(getActivity());
        this.preferences = PreferencesHelper.getDefaultPreferences(getActivity().getApplicationContext());
        this.savedCredentials = UnregisteredCredentials.fromPreferences(
                                                                        this.preferences,
                                                                        TAG_CREDENTIAL_LINKED_IN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_unregistered_credentials,
                                           container,
                                           false);


        // Must run right after inflation, because the next lines and every handler use the
        // injected views.
        ButterKnife.inject(this, view);


        final SpannableString content =
            new SpannableString(getString(R.string.login_unregistered_action_registered_button));
        // Underlines the whole label, from index 0 to its length, with no span flags.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        toRegisteredButton.setText(content);

        // Prefills only on first creation. On recreation the EditTexts restore their own saved
        // text, which copying the arguments again would overwrite.
        if (savedInstanceState == null)
        {
            final Bundle args = getArguments();
            if (null != args)
            {
                this.givenNameText.setText(args.getString(EXTRA_KEY_GIVEN_NAME, ""));
                this.familyNameText.setText(args.getString(EXTRA_KEY_FAMILY_NAME, ""));
                this.emailText.setText(args.getString(EXTRA_KEY_EMAIL, ""));
            }
        }

        return view;
    }

    @OnClick(R.id.login_unregistered_action_facebook)
    public void onClickFacebook()
    {
        final LoginType type = LoginType.SOCIAL_FACEBOOK;

        // Facebook always sends AuthUrl "true". The request code is the ordinal, 2 for
        // SOCIAL_FACEBOOK, which onActivityResult turns back into the type.
        startActivityForResult(new Intent(
                     getActivity(),
                     OAuthLoginActivity.class).putExtra("LoginType",
                                                        type.name()).putExtra("AuthUrl",
                                                                              Boolean.TRUE.toString()),
          type.ordinal());
    }

    @OnClick(R.id.login_unregistered_social_action_linkedin)
    public void onClickLinkedin()
    {
        final LoginType type = LoginType.SOCIAL_LINKEDIN;
        Intent intent = new Intent(
                                   getActivity(),
                                   OAuthLoginActivity.class).putExtra("LoginType",
                                                                      type.name());

        // With saved LinkedIn credentials, their token key and secret are sent as an AccessToken.
        // Without them, the AuthUrl flag is sent instead, as onClickFacebook does. The request
        // code is 3, the SOCIAL_LINKEDIN ordinal.
        if (null != this.savedCredentials)
        {
            intent.putExtra("accessTokenLinkedIn",
                            new AccessToken(
                                               this.savedCredentials.getLinkedInTokenKey(),
                                               this.savedCredentials.getLinkedInTokenSecret()));
        }
        else
        {
            intent.putExtra("AuthUrl",
                            Boolean.TRUE.toString());
        }

        startActivityForResult(intent, type.ordinal());
    }

    // @formatter:off
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // @formatter:on
        if ((resultCode == Activity.RESULT_OK) && (null != data))
        {
            // Reached only for RESULT_OK with a data Intent; any other result submits nothing. The
            // name and email extras are read for both social types.
            final String first = data.getStringExtra("first");
            final String last = data.getStringExtra("last");
            final String email = data.getStringExtra("email");
            // the request code is the ordinal of the login type that was started
            final LoginType loginType = LoginType.values()[requestCode];

            // Stays null for the REGISTERED and UNREGISTERED codes 0 and 1, and submitCredentials
            // then returns false without calling the target.
            UnregisteredCredentials credentials = null;

            if (LoginType.SOCIAL_FACEBOOK == loginType)
            {

                credentials =
                    UnregisteredCredentials.createFacebookGuest(
                                                                email,
                                                                first,
                                                                last,
                                                                data.getStringExtra("user_id"),
                                                                data.getStringExtra("access_token"));
            }
            else if (LoginType.SOCIAL_LINKEDIN == loginType)
            {
                // A missing oauth_expires_in extra gives 0.
                credentials =
                    UnregisteredCredentials.createLinkedInGuest(
                                                                email,
                                                                first,
                                                                last,
                                                                data.getStringExtra("access_token"),
                                                                data.getStringExtra("access_secret"),
                                                                data.getStringExtra("user_image_url"),
                                                                data.getLongExtra("oauth_expires_in",
                                                                                  0L));

                // Saved before submitting so a later onCreate loads them into savedCredentials.
                // apply writes in the background.
                credentials.saveToPreferences(this.preferences.edit(),
                                              TAG_CREDENTIAL_LINKED_IN).apply();
            }

            // The result is ignored, and without a bound target nothing else happens.
            submitCredentials(credentials);
        }
    }

    @OnClick(R.id.unregisteredcredentials_action_roomurl)
    public void onLoginAction()
    {
        // Names are checked first, in display order, and email only if they pass, so each attempt
        // gives at most one field a new error and focus. The target check comes last, so fields
        // are validated even without a target.
        if (areNamesValid() && isEmailValid() && hasTarget())
        {
            InputMethodHelper.getInstance(getActivity()).hideKeyboard(getView().getWindowToken());

            submitUnregisteredUser();
        }
    }

    @OnClick(R.id.unregisteredcredentials_action_registered_button)
    public void onLoginAsRegisteredUser()
    {
        if (hasTarget())
        {
            getTarget().onRegisteredLoginRequested();
        }
    }

    @OnEditorAction(R.id.unregisteredcredentials_given_name)
    boolean onGivenNameEditAction(TextView v, int actionId, KeyEvent event)
    {
        // Returning true while the name is invalid consumes the action, so focus stays on the
        // field that validateField focused. Returning false lets TextView's default action
        // handling run.
        return !isGivenNameValid();
    }

    @OnEditorAction(R.id.unregisteredcredentials_family_name)
    boolean onFamilyNameEditAction(TextView v, int actionId, KeyEvent event)
    {
        return !isFamilyNameValid();
    }

    @OnEditorAction(R.id.unregisteredcredentials_email)
    boolean onEmailEditAction(TextView v, int actionId, KeyEvent event)
    {
        // Runs the same checks as onLoginAction, so the keyboard action on the email field submits
        // the guest.
        if (areNamesValid() && isEmailValid() && hasTarget())
        {
            InputMethodHelper.getInstance(getActivity()).hideKeyboard(emailText.getWindowToken());

            submitUnregisteredUser();
        }
        // Always consumed, so the default editor action never runs on the email field, valid or
        // not.
        return true;
    }

    /**
     * Returns true only when credentials is non-null and a target is bound.
     */
    private boolean submitCredentials(UnregisteredCredentials credentials)
    {
        boolean credentialsProvided = false;

        if ((null != credentials) && hasTarget())
        {
            // The stage is chosen from the email field's text, even for social logins.
            ApiStage stage = ApiStage.fromPath(emailText.getText().toString());
            getTarget().onCredentialsSubmitted(credentials, stage);
            credentialsProvided = true;
        }

        return credentialsProvided;
    }

    private void submitUnregisteredUser()
    {
        if (hasTarget())
        {
            final String given = givenNameText.getText().toString();
            final String family = familyNameText.getText().toString();
            final String email = emailText.getText().toString();
            // The stage is chosen from the raw email text, and createGuest receives the text left
            // after that stage's stripPathPrefix.
            final ApiStage apiStage = ApiStage.fromPath(email);

            final UnregisteredCredentials credentials =
                UnregisteredCredentials.createGuest(
                        apiStage.stripPathPrefix(email),
                                                    given,
                                                    family);

            getTarget().onCredentialsSubmitted(credentials, apiStage);
        }
    }

    private Validator getNameValidator()
    {
        return Validator.create();
    }

    private boolean isEmailValid()
    {
        // Email uses EmailValidator, with the prompt_email label in any error message.
        return validateField(
                             emailText,
                             R.string.prompt_email,
                             new EmailValidator());
    }

    // validates the name fields in the order in which they are shown
    private boolean areNamesValid()
    {
        boolean areValid = true;
        // With reverse order the family name is checked first. The || short-circuits, so a failing
        // first field leaves the second unchecked.
        if (this.sessionHelper.isReverseOrder())
        {
            if (!isFamilyNameValid() || !isGivenNameValid())
            {
                areValid = false;
            }
        }
        else if (!isGivenNameValid() || !isFamilyNameValid())
        {
            areValid = false;
        }
        return areValid;
    }

    private boolean isGivenNameValid()
    {
        return validateField(
                             this.givenNameText,
                             R.string.prompt_given_name,
                             getNameValidator());
    }

    private boolean isFamilyNameValid()
    {
        return validateField(
                             this.familyNameText,
                             R.string.prompt_family_name,
                             getNameValidator());
    }

    @SuppressLint("StringFormatMatches")
    private boolean validateField(EditText field, int labelResId, Validator validator)
    {
        // Clears any earlier error first, so a field that now passes loses its old message.
        field.setError(null);

        boolean valid = validator.validate(field.getText().toString());

        if (!valid)
        {

            // The validator's first error maps to a format string resource whose one argument is the
            // field label.
            final int messageKey = ValidationMessages.getMessageIds().get(validator.firstError());

            // For a failing family name, for instance, the message gets the prompt_family_name
            // string as its argument.
            field.setError(String.format(getString(messageKey), getString(labelResId)));
            // Focus goes to the failing field, which under the short-circuit checks above is the
            // first failing one in order.
            field.requestFocus();
        }
        return valid;
    }
}
