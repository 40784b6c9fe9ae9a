/*
 * Runs the sign-in screen. A registered user enters email and password; a guest enters credentials
 * and picks a meeting URL. Either path ends by saving an Authentication through LoginManager and
 * opening the main menu. Forms in R.id.content_login are swapped as viewMode changes, and each
 * swap saves the outgoing form's state so Back can restore it. A meeting URL from a VIEW intent is
 * looked up through Volley into meetingUrlInfo, which drives the room banner and action bar in
 * updateView. Login work runs through RegisteredAuthResolver or LoginFlow; a non-null field for
 * either means busy, and cancelPending stops all outstanding work.
 */
package com.evvovan.app.login;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.BusyFragment;
import com.evvovan.app.BusyListener;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.app.terms.PrivacyPolicyActivity;
import com.evvovan.app.terms.TermsActivity;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.Credentials;
import com.evvovan.model.LoginFlow;
import com.evvovan.model.LoginListener;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.MeetingUrlBuilder;
import com.evvovan.model.MeetingUrlInfo;
import com.evvovan.model.MeetingUrlRequest;
import com.evvovan.model.PasswordResetFlow;
import com.evvovan.model.RegisteredAuthListener;
import com.evvovan.model.RegisteredAuthResolver;
import com.evvovan.model.UnregisteredCredentials;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;
import com.google.common.base.Objects;
import com.pgi.android.view.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ConnectivityHelper;
import obfuscated.FragmentNav;
import obfuscated.NameFormatter;
import obfuscated.PromptDialogs;

public class LoginActivity extends InjectingActivity
    implements
    Response.ErrorListener,
    Response.Listener<MeetingUrlInfo>,
    BusyListener,
    RegisteredCredentialsListener,
    UnregisteredCredentialsListener,
    MeetingUrlListener,
    LoginListener,
    RegisteredAuthListener {

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing LoginActivity in the task.
     * Depending on launch mode, that instance either gets the intent in onNewIntent or is
     * recreated.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The URI travels as ACTION_VIEW data, which onCreate or onNewIntent turn into a MeetingUrl.
     */
    public static void launchForUri(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    private static final String TAG_FRAGMENT_BUSY = "TAG_FRAGMENT_BUSY";
    private static final String TAG_FRAGMENT_REGISTERED = "TAG_FRAGMENT_REGISTERED";
    private static final String TAG_FRAGMENT_UNREGISTERED = "TAG_FRAGMENT_UNREGISTERED";
    private static final String TAG_FRAGMENT_ACCOUNT_SELECTION =
        "TAG_FRAGMENT_ACCOUNT_SELECTION";
    private static final String TAG_FRAGMENT_MEETING_URL_SELECTION =
        "TAG_FRAGMENT_MEETING_URL_SELECTION";

    private static final String TAG_DIALOG_LOGIN_ERROR = "TAG_DIALOG_LOGIN_ERROR";
    private static final String TAG_DIALOG_NETWORK_OFFLINE = "TAG_DIALOG_NETWORK_OFFLINE";
    /**
     * The two package-visible dialog tags are also used by the Runnables LoginActivity$1 and
     * LoginActivity$2.
     */
    static final String TAG_DIALOG_INVALID_MEETING_URL =
        "TAG_DIALOG_INVALID_MEETING_URL";
    static final String TAG_DIALOG_MEETING_URL_VALIDATION_FAILED =
        "TAG_DIALOG_MEETING_URL_VALIDATION_FAILED";
    private static final String TAG_DIALOG_NO_AUTH_FOR_MEETING_URL =
        "TAG_DIALOG_NO_AUTH_FOR_MEETING_URL";
    private static final String TAG_DIALOG_PASSWORD_RESET = "TAG_DIALOG_PASSWORD_RESET";
    private static final String TAG_DIALOG_PASSWORD_RESET_SUCCESS =
        "TAG_DIALOG_PASSWORD_RESET_SUCCESS";
    private static final String TAG_DIALOG_GUEST_ACCOUNT_FAILED =
        "TAG_DIALOG_GUEST_ACCOUNT_FAILED";
    private static final String TAG_DIALOG_GUEST_NETWORK_ERROR =
        "TAG_DIALOG_GUEST_NETWORK_ERROR";
    private static final String TAG_DIALOG_GUEST_PASSWORD_NEEDED =
        "TAG_DIALOG_GUEST_PASSWORD_NEEDED";
    private static final String TAG_DIALOG_GUEST_ROOM_DOES_NOT_EXIST =
        "TAG_DIALOG_GUEST_ROOM_DOES_NOT_EXIST";

    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_VIEW_MODE = "KEY_VIEW_MODE";
    private static final String KEY_MEETING_ROOM_URL = "KEY_MEETING_ROOM_URL";
    private static final String KEY_UNREGISTERED_CREDENTIALS =
        "KEY_UNREGISTERED_CREDENTIALS";
    private static final String KEY_REGISTERED_FRAGMENT_STATE =
        "KEY_REGISTERED_FRAGMENT_STATE";
    private static final String KEY_UNREGISTERED_FRAGMENT_STATE =
        "KEY_UNREGISTERED_FRAGMENT_STATE";

    /**
     * VIEW_MODE_NONE goes with the registered credentials form and VIEW_MODE_REGISTERED with the
     * account list. VIEW_MODE_UNREGISTERED goes with the guest form and
     * VIEW_MODE_MEETING_URL_SELECTION with the URL picker. A fresh start leaves viewMode at 0,
     * which is VIEW_MODE_NONE.
     */
    private static final int VIEW_MODE_NONE = 0;
    private static final int VIEW_MODE_REGISTERED = 1;
    private static final int VIEW_MODE_UNREGISTERED = 2;
    private static final int VIEW_MODE_MEETING_URL_SELECTION = 3;

    /**
     * Bound by ButterKnife.inject in onCreate after setContentView and nulled in onDestroy.
     * contentBusy and contentLogin are cross-faded by showBusy and showLogin.
     */
    @InjectView(R.id.content_busy)
    View contentBusy;

    @InjectView(R.id.spacer_action_bar)
    View actionBarSpacer;
    @InjectView(R.id.room_info_container)
    View roomInfoContainer;
    @InjectView(R.id.room_info_progress)
    ProgressBar roomInfoProgress;
    @InjectView(R.id.room_info_text)
    TextView roomInfoText;

    @InjectView(R.id.content_main)
    LinearLayout contentMain;
    @InjectView(R.id.content_login)
    View contentLogin;

    /**
     * Looked up under the ComponentScope qualifier. The meeting URL lookups,
     * RegisteredAuthResolver and LoginFlow all run on this queue.
     */
    @ComponentScope
    @Inject
    RequestQueue requestQueue;

    @Inject
    LoginManager loginManager;

    @Inject
    AppProperties appProperties;

    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;

    private ActionBarController actionBar;

    private FragmentManager fragmentManager;
    private ApiOperator apiOperator;
    /**
     * Prefill values read from AppProperties in onCreate. recordRegisteredSignIn and
     * recordUnregisteredSignIn write them back after a successful sign-in, so they carry over to
     * the next start.
     */
    private String registeredTitle;
    private String unregisteredTitle;
    private String unregisteredSubtitle;
    private String unregisteredFooter;

    /**
     * The meeting this screen targets, or null. It decides whether updateView shows the banner and
     * action bar, whether registered sign-in uses the URL's stage and operator, and whether guest
     * credentials go straight to LoginFlow.
     */
    private MeetingUrl meetingUrl;
    private UnregisteredCredentials unregisteredCredentials;
    /**
     * States of the registered and guest forms, captured with saveFragmentInstanceState just
     * before each form is replaced and given to setInitialSavedState when it is rebuilt.
     */
    private Fragment.SavedState registeredFragmentState;
    private Fragment.SavedState unregisteredFragmentState;
    private int viewMode;

    /**
     * The running busy/login cross-fade. showBusy and showLogin both call cancelAnimation before
     * starting a new set, so only the latest set drives the views.
     */
    private Animator contentAnimator;

    /**
     * Non-null only while that login is in flight, and isBusy reads them. The result callbacks,
     * showErrorAndReset and the cancel methods set them back to null.
     */
    private RegisteredAuthResolver registeredLogin;
    private LoginFlow unregisteredLogin;
    /**
     * meetingUrlInfo holds the last valid lookup result. meetingUrlResolved stays true after it
     * arrives, so onStart and requestMeetingUrlInfo skip a new lookup. meetingUrlRequest is the
     * lookup in flight, or null.
     */
    private MeetingUrlInfo meetingUrlInfo;
    private boolean meetingUrlResolved;
    private MeetingUrlRequest meetingUrlRequest;

    /**
     * Created in onCreate on the main thread, so Runnables posted to it run there after the
     * current callback returns.
     */
    private Handler handler;

    private ConnectivityHelper networkMonitor;
    private NameFormatter nameFormatter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An existing sign-in skips the screen. Calling finish in onCreate makes Android go
        // straight to onDestroy without onStart, so the fields left unset below are never read.
        if (loginManager.isLoggedIn()) {
            googleAnalyticsManager.trackScreen("android/authenticate_previous");
            launchMainMenu();
            return;
        }

        actionBar = getActionBarController();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle(R.string.join_meeting_caps_leading);
        actionBar.hide();

        fragmentManager = getSupportFragmentManager();

        handler = new Handler();

        networkMonitor = ConnectivityHelper.getInstance(this);
        nameFormatter = NameFormatter.create(this);

        registeredTitle = appProperties.getRegisteredUserEmail();
        unregisteredTitle = appProperties.getUnregisteredUserEmail();
        unregisteredSubtitle = appProperties.getUnregisteredUserGivenName();
        unregisteredFooter = appProperties.getUnregisteredUserFamilyName();
        apiOperator = appProperties.getPreferredApiOperator();

        // Only a fresh start adds the busy and registered fragments; after recreation the
        // FragmentManager restores them and only the fields are read back. The transaction is
        // committed before setContentView, but commits run later on the main thread, when the
        // containers exist.
        if (savedInstanceState == null) {
            // initial start only

            meetingUrl = null;

            Intent intent = getIntent();
            String action = intent.getAction();
            // The data URI of a VIEW intent becomes meetingUrl, null or not.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = intent.getData();
                meetingUrl = MeetingUrl.fromUri(uri);
            }

            RegisteredCredentialsFragment registeredCredentials = RegisteredCredentialsFragment.newInstance(
                1,
                registeredTitle
            );
            BusyFragment busy =
                BusyFragment.newInstanceWithMessage(1, R.string.cancel_caps_leading,
                    R.string.login_progress_signing_in);

            fragmentManager.beginTransaction()
                           .add(R.id.content_busy, busy, TAG_FRAGMENT_BUSY)
                           .add(R.id.content_login, registeredCredentials, TAG_FRAGMENT_REGISTERED)
                           .commitAllowingStateLoss();
        } else {
            // restoring view

            viewMode = savedInstanceState.getInt(KEY_VIEW_MODE);
            // meetingUrlInfo and meetingUrlResolved are not saved, so a restored activity with a
            // URL looks it up again in requestMeetingUrlInfo below.
            meetingUrl = savedInstanceState.getParcelable(KEY_MEETING_ROOM_URL);
            unregisteredCredentials = savedInstanceState.getParcelable(KEY_UNREGISTERED_CREDENTIALS);
            registeredFragmentState = savedInstanceState.getParcelable(KEY_REGISTERED_FRAGMENT_STATE);
            unregisteredFragmentState = savedInstanceState.getParcelable(KEY_UNREGISTERED_FRAGMENT_STATE);
        }

        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);

        // The lookup is queued before updateView, so updateView already sees a request in flight
        // and shows the progress view.
        requestMeetingUrlInfo();
        updateView();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A lookup cancelled in onStop is restarted here. The hasMeetingUrlRequest check prevents
        // a second request right after onCreate, which has already queued one.
        if (hasMeetingUrl() && !meetingUrlResolved && !hasMeetingUrlRequest()) {
            requestMeetingUrlInfo();
        }

        updateView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;
        if (android.R.id.home == item.getItemId()) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_VIEW.equals(action)) {
            FragmentNav.startAll(fragmentManager);

            Uri uri = intent.getData();
            MeetingUrl requestedMeetingUrl = MeetingUrl.fromUri(uri);

            // The branch depends on the screen shown. On the registered or guest form, a different
            // URL replaces the old one and is looked up. For example, meetingUrl A and a VIEW for
            // B cancels A's lookup, clears A and queues B. Equal URLs, both null included, change
            // nothing here.
            boolean requestedOld =
                viewMode == VIEW_MODE_NONE || viewMode == VIEW_MODE_UNREGISTERED;
            boolean addressedRegistered = viewMode == VIEW_MODE_REGISTERED;
            boolean addressedUnregistered = viewMode == VIEW_MODE_MEETING_URL_SELECTION;

            if (requestedOld) {
                if (!Objects.equal(meetingUrl, requestedMeetingUrl)) {
                    cancelMeetingUrlRequest();
                    clearMeetingUrl();

                    meetingUrl = requestedMeetingUrl;
                    requestMeetingUrlInfo();
                    updateView();
                }
            } else if (addressedRegistered) {
                if (null != requestedMeetingUrl) {
                    AuthenticationListFragment accounts = getAccountSelectionFragment();
                    List<Authentication> auths = accounts.getAuthentications();
                    Authentication accountAuth = null;
                    for (Authentication authentication : auths) {
                        if ((null != authentication) && authentication.matchesMeetingUrl(requestedMeetingUrl)) {
                            accountAuth = authentication;
                            break;
                        }
                    }
                    if (null != accountAuth) {
                        loginManager.saveAuthentication(accountAuth);

                        recordRegisteredSignIn(accountAuth);

                        launchMainMenuWithUrl(requestedMeetingUrl);
                    } else {
                        showDialog(
                            R.string.no_auth_for_meeting_url_title,
                            R.string.no_auth_for_meeting_url_message,
                            TAG_DIALOG_NO_AUTH_FOR_MEETING_URL
                        );
                    }
                }
            } else if (addressedUnregistered) {
                // On the URL picker, the guest credentials already entered are reused with the new
                // URL.
                if (null != requestedMeetingUrl) {
                    handleUnregisteredLogin(unregisteredCredentials, requestedMeetingUrl);
                }
            }

            // A null URL shows the invalid-URL dialog in every mode. On the forms, any previous
            // URL was already cleared above, because null differs from it.
            if (null == requestedMeetingUrl) {
                showDialog(
                    R.string.invalid_meeting_url_title,
                    R.string.invalid_meeting_url_message,
                    TAG_DIALOG_INVALID_MEETING_URL
                );
            }
        } else {
            super.onNewIntent(intent);
        }
    }

    /**
     * Only these fields survive recreation; the in-flight login and lookup objects are not kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // view fields
        outState.putInt(KEY_VIEW_MODE, viewMode);
        outState.putParcelable(KEY_MEETING_ROOM_URL, meetingUrl);
        outState.putParcelable(KEY_UNREGISTERED_CREDENTIALS, unregisteredCredentials);
        outState.putParcelable(KEY_REGISTERED_FRAGMENT_STATE, registeredFragmentState);
        outState.putParcelable(KEY_UNREGISTERED_FRAGMENT_STATE, unregisteredFragmentState);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopping during a login abandons it. The login and the meeting lookup are cancelled, and
        // with the animator gone the views are set straight to the login layout at full opacity.
        // onStart later queues the lookup again.
        if (isBusy()) {
            cancelPending();
            cancelAnimation();

            // reset the views to show the login content
            contentLogin.setAlpha(1f);
            contentLogin.setVisibility(View.VISIBLE);
            contentBusy.setAlpha(0f);
            contentBusy.setVisibility(View.INVISIBLE);
            roomInfoContainer.setAlpha(1f);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending lookup is cancelled before ButterKnife.reset nulls the views that updateView
        // would touch.
        cancelMeetingUrlRequest();
        ButterKnife.reset(this);
    }

    /**
     * Brings back the registered form with its saved state. Unlike the Back path,
     * registeredFragmentState is kept here.
     */
    @Override
    public void onRegisteredLoginRequested() {
        RegisteredCredentialsFragment registered = RegisteredCredentialsFragment.newInstance(
            1,
            registeredTitle
        );
        registered.setInitialSavedState(registeredFragmentState);
        showLoginFragment(registered, TAG_FRAGMENT_REGISTERED);

        viewMode = VIEW_MODE_NONE;
        updateView();
    }

    /**
     * Starts registered sign-in with the entered email and password. Any earlier resolver is
     * cancelled first, so only the newest reports to onAuthenticationsResolved. With a meeting
     * URL, the URL's stage and operator are used and apiStage is ignored.
     */
    @Override
    public void onStageChanged(ApiStage apiStage, String email, String password) {
        if (checkNetwork()) {
            cancelRegisteredLogin();

            Credentials credentials = new Credentials(email, password);
            RegisteredAuthResolver auth = hasMeetingUrl()
                ? RegisteredAuthResolver.startForOperator(
                requestQueue,
                meetingUrl.getStage(),
                meetingUrl.getApiOperator(),
                credentials,
                this
            )
                : RegisteredAuthResolver.start(
                requestQueue,
                apiStage,
                credentials,
                this
            );
            registeredLogin = auth;

            showBusy();
        }
    }

    @Override
    public void onAuthenticationSelected(Authentication authentication) {
        handleAuthentication(authentication);
    }

    @Override
    public void onUnregisteredRequested() {
        // Saved before replace removes the form, because saveFragmentInstanceState needs the
        // fragment still in the manager.
        registeredFragmentState = fragmentManager.saveFragmentInstanceState(getRegisteredFragment());

        UnregisteredCredentialsFragment unregistered = UnregisteredCredentialsFragment.newInstance(
            1,
            unregisteredTitle,
            unregisteredSubtitle,
            unregisteredFooter
        );
        unregistered.setInitialSavedState(unregisteredFragmentState);

        showLoginFragment(unregistered, TAG_FRAGMENT_UNREGISTERED);

        viewMode = VIEW_MODE_UNREGISTERED;
        updateView();
    }

    /**
     * With a meeting URL the guest login starts at once. Otherwise the credentials and the guest
     * form's state are kept, the URL picker is shown, and onMeetingUrlSelected resumes the login
     * with those credentials.
     */
    @Override
    public void onCredentialsSubmitted(UnregisteredCredentials credentials, ApiStage apiStage) {
        if (hasMeetingUrl()) {
            handleUnregisteredLogin(credentials, meetingUrl);
        } else {
            unregisteredCredentials = credentials;
            unregisteredFragmentState = fragmentManager.saveFragmentInstanceState(getUnregisteredFragment());

            showLoginFragment(
                MeetingUrlSelectionFragment.newInstance(1, apiStage),
                TAG_FRAGMENT_MEETING_URL_SELECTION
            );

            viewMode = VIEW_MODE_MEETING_URL_SELECTION;
        }
    }

    @Override
    public void onMeetingUrlSelected(MeetingUrl meetingUrl) {
        handleUnregisteredLogin(unregisteredCredentials, meetingUrl);
    }

    @Override
    public void onErrorMessage(String message) {
        PasswordResetDialogFragment.newInstance(
            message,
            1
        ).show(fragmentManager, TAG_DIALOG_PASSWORD_RESET);

        googleAnalyticsManager.trackScreen("android/pw/reset_start");
    }

    @Override
    public void onBackRequested() {
        openTerms();
    }

    @Override
    public void onCancelled() {
        openPrivacyPolicy();
    }

    /**
     * Cancel from the busy view stops all pending calls, including the meeting lookup, fades back
     * to the form and queues the lookup again if the URL is still unresolved.
     */
    @Override
    public void onCancelRequested() {
        cancelPending();

        showLogin();
        requestMeetingUrlInfo();
        updateView();
    }

    /**
     * Back unwinds one step, checked in this order: a running login, a set meeting URL, then the
     * screen in viewMode. The activity closes only when none applies. For example, on the guest
     * form with a URL set, the first Back drops the URL and a second Back returns to the
     * registered form.
     */
    @Override
    public void onBackPressed() {
        if (isBusy()) {
            cancelPending();
            showLogin();
            requestMeetingUrlInfo();
            updateView();
        } else if (hasMeetingUrl()) {
            cancelMeetingUrlRequest();
            meetingUrl = null;
            meetingUrlResolved = false;
            meetingUrlInfo = null;

            updateView();
        } else if (viewMode == VIEW_MODE_UNREGISTERED) {
            // restore registered credentials fragment
            unregisteredFragmentState = fragmentManager.saveFragmentInstanceState(getUnregisteredFragment());

            RegisteredCredentialsFragment registered = RegisteredCredentialsFragment.newInstance(
                1,
                registeredTitle
            );
            registered.setInitialSavedState(registeredFragmentState);
            showLoginFragment(registered, TAG_FRAGMENT_REGISTERED);

            // The saved registered state has been used to rebuild the form, so it is cleared
            // together with the guest credentials.
            unregisteredCredentials = null;
            registeredFragmentState = null;
            viewMode = VIEW_MODE_NONE;

            updateView();
        } else if (viewMode == VIEW_MODE_REGISTERED) {
            // replace account selection with registered credentials fragment
            RegisteredCredentialsFragment registered = RegisteredCredentialsFragment.newInstance(
                1,
                registeredTitle
            );
            registered.setInitialSavedState(registeredFragmentState);
            showLoginFragment(registered, TAG_FRAGMENT_REGISTERED);

            registeredFragmentState = null;
            viewMode = VIEW_MODE_NONE;
        } else if (viewMode == VIEW_MODE_MEETING_URL_SELECTION) {
            // From the URL picker back to the guest form, restored from unregisteredFragmentState.
            // The credentials taken from that form are dropped.
            UnregisteredCredentialsFragment unregistered = UnregisteredCredentialsFragment.newInstance(
                1,
                unregisteredTitle,
                unregisteredSubtitle,
                unregisteredFooter
            );
            unregistered.setInitialSavedState(unregisteredFragmentState);
            showLoginFragment(unregistered, TAG_FRAGMENT_UNREGISTERED);

            unregisteredCredentials = null;
            unregisteredFragmentState = null;
            viewMode = VIEW_MODE_UNREGISTERED;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onAuthenticationsResolved(RegisteredAuthResolver resolver, List<Authentication> authentications) {
        // Cleared first so isBusy is already false when showLogin or updateView run. One match
        // signs in directly, two or more open the account list, and zero returns to the form with
        // the bad password dialog.
        registeredLogin = null;

        if (1 == authentications.size()) {
            handleAuthentication(authentications.get(0));
        } else if (1 < authentications.size()) {
            // show the account selection to allow the user to select among the matching accounts
            showAccountSelection(authentications);
        } else {
            // nothing found; start over
            showLogin();

            showBadPasswordError();
        }
    }

    /**
     * Guest login finished. The authentication is saved, and a meeting URL is rebuilt from its
     * staged operator and the returned path for the main menu to open.
     */
    @Override
    public void onSuccess(LoginFlow flow, Authentication authentication, String path) {
        unregisteredLogin = null;

        loginManager.saveAuthentication(authentication);

        recordUnregisteredSignIn(authentication);

        MeetingUrl url = new MeetingUrlBuilder().setOperator(authentication.getStagedApiOperator())
                                                .setMeetingId(path)
                                                .build();
        launchMainMenuWithUrl(url);
    }

    /**
     * Each LoginFlow failure callback goes through showErrorAndReset with its own message and tag.
     */
    @Override
    public void onFailure(LoginFlow flow) {
        showErrorAndReset(
            R.string.login_error_title,
            R.string.login_error_message_cannot_create_guest_account,
            TAG_DIALOG_GUEST_ACCOUNT_FAILED
        );
    }

    @Override
    public void onError(LoginFlow flow, VolleyError error) {
        showErrorAndReset(
            R.string.login_error_title,
            R.string.login_error_message_network,
            TAG_DIALOG_GUEST_NETWORK_ERROR
        );
    }

    @Override
    public void onPasswordRequired(LoginFlow flow) {
        showErrorAndReset(
            R.string.login_error_title,
            R.string.login_error_message_password_needed,
            TAG_DIALOG_GUEST_PASSWORD_NEEDED
        );
    }

    @Override
    public void onStageRejected(LoginFlow flow) {
        showErrorAndReset(
            R.string.login_error_title,
            R.string.login_error_message_room_does_not_exist,
            TAG_DIALOG_GUEST_ROOM_DOES_NOT_EXIST
        );
    }

    /**
     * The request is cleared first, so updateView shows text rather than progress. An invalid
     * result is handled like a failed lookup: the URL is dropped and the dialog is posted to run
     * after this callback.
     */
    @Override
    public void onResponse(MeetingUrlInfo info) {
        meetingUrlRequest = null;

        if (info.isValid()) {
            meetingUrlInfo = info;
            meetingUrlResolved = true;
            updateView();
        } else {
            meetingUrlInfo = null;
            meetingUrlResolved = false;
            meetingUrl = null;
            updateView();

            handler.post(new LoginActivity$1(this));
        }
    }

    /**
     * On a failed lookup the URL and info are dropped, so updateView hides the banner and action
     * bar; the validation-failed dialog is then posted.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        meetingUrlRequest = null;
        meetingUrlInfo = null;
        meetingUrlResolved = false;
        meetingUrl = null;
        updateView();

        handler.post(new LoginActivity$2(this));
    }

    /**
     * ApiStage.fromPath picks the stage from path, and stripPathPrefix yields the rest for
     * PasswordResetFlow.createArguments. The service runs the reset, and the success dialog
     * appears as soon as the service is started, not when it finishes.
     */
    @Override
    public void onValueReceived(String path) {
        if (checkNetwork()) {
            ApiStage apiStage = ApiStage.fromPath(path);
            String fixedPath = apiStage.stripPathPrefix(path);
            Bundle passwordResetExtras = PasswordResetFlow.createArguments(apiStage, fixedPath);

            Intent pwResetServiceIntent = new Intent(this, ApplicationIntentService.class);
            pwResetServiceIntent.setAction("com.evvovan.multi_password_reset");
            pwResetServiceIntent.putExtras(passwordResetExtras);
            startService(pwResetServiceIntent);

            showDialog(
                R.string.resetpassword_success_title,
                R.string.resetpassword_success_message,
                TAG_DIALOG_PASSWORD_RESET_SUCCESS
            );

            googleAnalyticsManager.trackScreen("android/pw/reset_confirm");
        }
    }

    private void handleUnregisteredLogin(UnregisteredCredentials credentials, MeetingUrl meetingUrl) {
        StagedApiOperator operator = meetingUrl.getOperator();
        String path = meetingUrl.getPath();
        startUnregisteredLogin(credentials, operator, path);
    }

    /**
     * Offline, only the network dialog appears. Any earlier flow is cancelled before the new one
     * starts, so at most one LoginFlow reports to this activity.
     */
    private void startUnregisteredLogin(UnregisteredCredentials credentials, StagedApiOperator operator, String path) {
        if (checkNetwork()) {
            showBusy();
            cancelUnregisteredLogin();

            unregisteredLogin = LoginFlow.start(requestQueue, operator, credentials, path, this);
        }
    }

    private boolean hasMeetingUrl() {
        return null != meetingUrl;
    }

    private boolean hasMeetingUrlInfo() {
        return null != meetingUrlInfo;
    }

    /**
     * The three URL fields are reset together. Setting meetingUrlResolved to false makes sure the
     * next URL is looked up.
     */
    private void clearMeetingUrl() {
        meetingUrl = null;
        meetingUrlResolved = false;
        meetingUrlInfo = null;
    }

    /**
     * True while either login is in flight; the meeting URL lookup does not count.
     */
    private boolean isBusy() {
        return hasRegisteredLogin() || hasUnregisteredLogin();
    }

    private boolean hasRegisteredLogin() {
        return null != registeredLogin;
    }

    private boolean hasUnregisteredLogin() {
        return null != unregisteredLogin;
    }

    private boolean hasMeetingUrlRequest() {
        return null != meetingUrlRequest;
    }

    /**
     * Queues a lookup only for a set, unresolved URL, cancelling any earlier one so at most one
     * MeetingUrlRequest is in flight. The activity serves as both response and error listener.
     * With the URL already resolved this does nothing, so callers such as onCancelRequested can
     * call it unconditionally.
     */
    private void requestMeetingUrlInfo() {
        if (hasMeetingUrl() && !meetingUrlResolved) {
            if (hasMeetingUrlRequest()) {
                cancelMeetingUrlRequest();
            }

            meetingUrlRequest = new MeetingUrlRequest(
                requestQueue,
                meetingUrl.getOperator(),
                meetingUrl.getPath(),
                this,
                this
            );
            requestQueue.add(meetingUrlRequest);
        }
    }

    private void cancelPending() {
        cancelRegisteredLogin();
        cancelUnregisteredLogin();
        cancelMeetingUrlRequest();
    }

    private void cancelRegisteredLogin() {
        if (null != registeredLogin) {
            registeredLogin.cancel();
            registeredLogin = null;
        }
    }

    private void cancelUnregisteredLogin() {
        if (null != unregisteredLogin) {
            unregisteredLogin.cancel();
            unregisteredLogin = null;
        }
    }

    private void cancelMeetingUrlRequest() {
        if (null != meetingUrlRequest) {
            meetingUrlRequest.cancel();
            meetingUrlRequest = null;
        }
    }

    /**
     * Fades the room banner and login form out and the busy view in, all at once, after stopping
     * any running cross-fade. showLogin plays the reverse.
     */
    private void showBusy() {
        cancelAnimation();

        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(
            ViewUtils.fadeOut(roomInfoContainer, false),
            ViewUtils.fadeOut(contentLogin, true),
            ViewUtils.fadeIn(contentBusy)
        );
        contentAnimator = animators;

        contentAnimator.addListener(new ContentTransitionSuspender(this));
        contentAnimator.start();
    }

    private void showLogin() {
        cancelAnimation();

        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(
            ViewUtils.fadeIn(roomInfoContainer, false),
            ViewUtils.fadeIn(contentLogin, true),
            ViewUtils.fadeOut(contentBusy, true)
        );
        contentAnimator = animators;

        contentAnimator.addListener(new ContentTransitionSuspender(this));
        contentAnimator.start();
    }

    private void cancelAnimation() {
        if (null != contentAnimator) {
            contentAnimator.cancel();
            contentAnimator = null;
        }
    }

    /**
     * Derives the banner, progress, action bar and spacer from the URL, lookup and busy state.
     * Called after each change to those, since nothing else refreshes them.
     */
    private void updateView() {
        boolean hasMeetingUrl = hasMeetingUrl();
        boolean hasMeetingInfo = hasMeetingUrlInfo();
        boolean hasRequest = hasMeetingUrlRequest();

        if (hasMeetingUrl) {
            if (hasMeetingInfo) {
                String firstName = meetingUrlInfo.first_name;
                String lastName = meetingUrlInfo.last_name;
                String name = nameFormatter.formatNameOrderedFirst(firstName, lastName);
                // Wording follows viewMode: VIEW_MODE_NONE, the registered form, uses the
                // registered texts; any other mode uses the guest texts. For example, on the guest
                // form a first and last name are formatted into login_room_info_text_format_guest,
                // while an empty formatted name uses the guest no-name text.
                int nameFormat = (viewMode == VIEW_MODE_NONE)
                    ? R.string.login_room_info_text_format_registered
                    : R.string.login_room_info_text_format_guest;
                int noNameRes = (viewMode == VIEW_MODE_NONE)
                    ? R.string.login_room_info_text_no_name_registered
                    : R.string.login_room_info_text_no_name_guest;
                String roomText = !TextUtils.isEmpty(name)
                    ? getString(nameFormat, name)
                    : getString(noNameRes);
                roomInfoText.setText(roomText);
            }

            // The banner shows only when not busy and on the registered or guest form. INVISIBLE
            // keeps its layout space, unlike GONE in the branch below.
            int infoVisibility = shouldShowRoomInfo() ? View.VISIBLE : View.INVISIBLE;
            roomInfoContainer.setVisibility(infoVisibility);

            // Progress is shown only while a lookup is in flight and no login runs; the text only
            // once info has arrived, with no lookup pending.
            ViewUtils.setVisibleIfInteresting(roomInfoProgress, hasRequest && !isBusy(), View.INVISIBLE);
            ViewUtils.setVisibleIfInteresting(roomInfoText, !hasRequest && hasMeetingInfo && !isBusy(), View.INVISIBLE);

            // With a URL the action bar appears and its spacer turns INVISIBLE, keeping its space.
            // Without one, the bar hides and both the spacer and the banner turn GONE.
            actionBar.show();
            actionBarSpacer.setVisibility(View.INVISIBLE);
        } else {
            actionBar.hide();
            actionBarSpacer.setVisibility(View.GONE);

            roomInfoContainer.setVisibility(View.GONE);
        }
    }

    /**
     * With a meeting URL the account must match it; otherwise the form returns with the bad
     * password dialog. Without a URL, any account is accepted.
     */
    private void handleAuthentication(Authentication auth) {
        if (hasMeetingUrl()) {
            if (auth.matchesMeetingUrl(meetingUrl)) {
                // proceed to the main menu
                loginManager.saveAuthentication(auth);

                recordRegisteredSignIn(auth);

                launchMainMenuWithUrl(meetingUrl);
            } else {
                // show bad password on the main login screen
                showLogin();

                showBadPasswordError();
            }
        } else {
            // do not check the meeting URL, proceed to the main menu
            loginManager.saveAuthentication(auth);

            recordRegisteredSignIn(auth);

            launchMainMenu();
        }
    }

    /**
     * The registered form's state is saved before the list replaces it. viewMode becomes
     * VIEW_MODE_REGISTERED, and the login content fades back in over the busy view.
     */
    private void showAccountSelection(List<Authentication> authentications) {
        registeredFragmentState = fragmentManager.saveFragmentInstanceState(getRegisteredFragment());

        showLoginFragment(
            AuthenticationListFragment.newInstance(1, apiOperator, authentications),
            TAG_FRAGMENT_ACCOUNT_SELECTION
        );

        viewMode = VIEW_MODE_REGISTERED;

        showLogin();
    }

    /**
     * The email and operator stored here come back in onCreate as registeredTitle and apiOperator
     * on the next start.
     */
    private void recordRegisteredSignIn(Authentication auth) {
        googleAnalyticsManager.trackScreen("android/authenticate_registered");

        appProperties.setRegisteredUserEmail(auth.getEmail());
        appProperties.setPreferredApiOperator(auth.getStagedApiOperator().getApiOperator());
    }

    /**
     * The given and family names stored here come back in onCreate as unregisteredSubtitle and
     * unregisteredFooter.
     */
    private void recordUnregisteredSignIn(Authentication auth) {
        googleAnalyticsManager.trackScreen("android/authenticate_unregistered");

        appProperties.setUnregisteredUserGivenName(auth.getFirstName());
        appProperties.setUnregisteredUserFamilyName(auth.getLastName());
        appProperties.setUnregisteredUserEmail(auth.getEmail());
        appProperties.setPreferredApiOperator(auth.getStagedApiOperator().getApiOperator());
    }

    /**
     * The flow has already reported its result, so it is only dropped, not cancelled. Setting it
     * to null makes isBusy false again.
     */
    private void showErrorAndReset(
        int titleRes,
        int messageRes,
        String tag
    ) {
        showLogin();

        unregisteredLogin = null;

        showDialog(titleRes, messageRes, tag);
    }

    /**
     * Passes on the intent's open_meeting_from_notification flag, which defaults to false. finish
     * then removes this screen from the back stack.
     */
    private void launchMainMenu() {
        Intent intent = getIntent();
        MainMenuActivity.launch(
            this,
            null != intent && intent.getBooleanExtra("open_meeting_from_notification", false)
        );
        finish();
    }

    private void launchMainMenuWithUrl(MeetingUrl meetingUrl) {
        MainMenuActivity.launch(this, meetingUrl);
        finish();
    }

    private void openTerms() {
        Intent toTerms = new Intent(this, TermsActivity.class);
        startActivity(toTerms);
    }

    private void openPrivacyPolicy() {
        Intent toTerms = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(toTerms);
    }

    /**
     * When offline, shows the network dialog and returns false. Callers then skip their work
     * entirely.
     */
    private boolean checkNetwork() {
        boolean connected = networkMonitor.isNetworkConnected();
        if (!connected) {
            showDialog(
                R.string.network_alert_unavailable,
                R.string.network_alert_unavailable_message,
                TAG_DIALOG_NETWORK_OFFLINE
            );
        }

        return connected;
    }

    private void showBadPasswordError() {
        showDialog(
            R.string.login_error_title,
            R.string.login_error_message_badpassword,
            TAG_DIALOG_LOGIN_ERROR
        );
    }

    /**
     * Package-visible for the Runnables posted to handler. It skips the dialog once the activity
     * is finishing, since a posted Runnable can run after launchMainMenu has called finish.
     */
    final void showDialog(int titleId, int messageId, String tag) {
        if (!isFinishing()) {
            PromptDialogs dialog = PromptDialogs.newInstance(titleId, messageId);
            FragmentNav.addFragment(fragmentManager, dialog, tag);
        }
    }

    /**
     * Uses commit, which throws if called after onSaveInstanceState; onCreate's first transaction
     * uses commitAllowingStateLoss instead.
     */
    private void showLoginFragment(Fragment fragment, String tag) {
        // 4097: fragment open transition
        fragmentManager.beginTransaction()
                       .replace(R.id.content_login, fragment, tag)
                       .setTransition(4097)
                       .commit();
    }

    /**
     * findFragmentByTag returns null when no fragment with the tag is in the manager.
     */
    private RegisteredCredentialsFragment getRegisteredFragment() {
        return (RegisteredCredentialsFragment) fragmentManager.findFragmentByTag(
            TAG_FRAGMENT_REGISTERED
        );
    }

    private UnregisteredCredentialsFragment getUnregisteredFragment() {
        return (UnregisteredCredentialsFragment) fragmentManager.findFragmentByTag(
            TAG_FRAGMENT_UNREGISTERED
        );
    }

    private AuthenticationListFragment getAccountSelectionFragment() {
        return (AuthenticationListFragment) fragmentManager.findFragmentByTag(
            TAG_FRAGMENT_ACCOUNT_SELECTION
        );
    }

    /**
     * Not busy, and on the registered form (VIEW_MODE_NONE) or the guest form; the account list
     * and URL picker hide the banner.
     */
    private boolean shouldShowRoomInfo() {
        return !isBusy() && ((viewMode == VIEW_MODE_NONE) || (viewMode == VIEW_MODE_UNREGISTERED));
    }

}
