/*
 * Picks the first screen when the app starts or is reopened. A MAIN or VIEW intent that carries
 * data is routed at once: to login with the URI when authentication is null, otherwise to the main
 * menu for that meeting. Otherwise, the first start in the process shows a splash for
 * getSplashDelay milliseconds. Later starts show the welcome slides until AppProperties records
 * them as seen, and after that open login. The static hasLaunched flag lasts for the whole
 * process, and viewMode is kept across recreation so that a restored splash restarts its timer in
 * onResume.
 */
package com.evvovan.app.launch;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.model.Authentication;
import com.evvovan.model.MeetingUrl;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import obfuscated.LayoutFragment;

/**
 * The main launch activity Implements the app start flow including showing
 * welcome screens and routing deep links
 */
public class LaunchActivity extends InjectingActivity implements WelcomeListener {
  private static final String KEY_VIEW_MODE = "KEY_VIEW_MODE";
  private static final int MODE_SPLASH = 0;
  private static final int MODE_WELCOME = 1;
  /**
   * This flag is static, so it outlives each activity instance and stays set for the rest of the
   * process once onResume or a routed intent has set it.
   */
  private static boolean hasLaunched;

  @Inject Authentication authentication;
  @Inject AppProperties appProperties;
  @Inject GoogleAnalyticsManager googleAnalyticsManager;

  private Timer splashTimer;
  /**
   * Defaults to MODE_SPLASH (0) until a fragment is shown, and is saved in onSaveInstanceState.
   */
  private int viewMode;
  private FragmentManager fragmentManager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    googleAnalyticsManager.trackScreen("android/app/start");

    // When handleIntent routes the intent, the activity has already called finish, so no layout or
    // fragment is set up.
    if (!handleIntent(getIntent())) {
      setContentView(R.layout.activity_single_fragment);
      fragmentManager = getSupportFragmentManager();

      // On recreation the fragment manager restores the shown fragment by itself, so only the mode
      // is read back.
      if (savedInstanceState == null) {
        if (isFirstLaunch()) {
          showSplashFragment();
        } else if (isWelcomeNeeded()) {
          showWelcomeFragment();
        } else {
          openLogin();
        }
      } else {
        viewMode = savedInstanceState.getInt(KEY_VIEW_MODE);
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set before the mode check, so a later launch in the same process skips the splash even if
    // this one was paused early.
    hasLaunched = true;

    if (viewMode == MODE_SPLASH) {
      // Every resume in splash mode starts the full delay again; a pause at 1500 ms followed by a
      // resume waits another 2000 ms.
      scheduleSplash();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Cancelling also clears splashTimer, which stops a task that has already been posted from
    // navigating while the activity is paused.
    cancelSplashTimer();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes routeDeepLink, openLogin and navigateAfterSplash read the
    // new intent's data and extras.
    setIntent(intent);
    googleAnalyticsManager.trackScreen("android/app/start");
    handleIntent(intent);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(KEY_VIEW_MODE, viewMode);
  }

  @Override
  public void onWelcomeFinished() {
    // The flag is stored before leaving, so isWelcomeNeeded returns false on every later launch.
    appProperties.setHasShownWelcomeSlides(true);
    openLogin();
  }

  /**
   * The delay is in milliseconds and can be overridden; the timer reads it each time it is
   * scheduled.
   */
  protected long getSplashDelay() {
    return 2000;
  }

  protected void scheduleSplash() {
    startSplashTimer();
  }

  /**
   * Leaves the splash screen: routes the deep link when the activity was opened to view one,
   * otherwise shows the welcome slides or the login screen.
   */
  protected final void navigateAfterSplash() {
    if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
      routeDeepLink();
    } else if (isWelcomeNeeded()) {
      showWelcomeFragment();
    } else {
      openLogin();
    }
  }

  private boolean handleIntent(Intent intent) {
    if (intent != null) {
      String action = intent.getAction();
      // Both parts are required: a MAIN intent without data returns false and falls through to the
      // normal start flow.
      if (intent.getData() != null
          && (Intent.ACTION_MAIN.equals(action) || Intent.ACTION_VIEW.equals(action))) {
        hasLaunched = true;
        routeDeepLink();
        return true;
      }
    }

    return false;
  }

  private void openLogin() {
    Intent activityIntent = getIntent();
    // Defaults to false when the activity has no intent or the extra is absent, and the value is
    // always passed on to login.
    boolean openMeetingOnLogin = activityIntent != null
        && activityIntent.getBooleanExtra("open_meeting_from_notification", false);

    Intent loginIntent = new Intent(this, LoginActivity.class);
    // CLEAR_TOP reuses an existing LoginActivity in the task, and finish removes this activity
    // from the back stack.
    loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    loginIntent.putExtra("open_meeting_from_notification", openMeetingOnLogin);
    startActivity(loginIntent);
    finish();
  }

  private void routeDeepLink() {
    // A null Authentication is treated as signed out, so the URI goes to login instead of opening
    // the meeting.
    if (authentication == null) {
      openLoginForDeepLink();
    } else {
      openMainMenu();
    }
  }

  private void openLoginForDeepLink() {
    LoginActivity.launchForUri(this, getIntent().getData());
    finish();
  }

  private void openMainMenu() {
    MainMenuActivity.launchForMeeting(this, MeetingUrl.fromUri(getIntent().getData()));
    finish();
  }

  private void showSplashFragment() {
    showFragment(LayoutFragment.newInstance(R.layout.fragment_splash));
    viewMode = MODE_SPLASH;
  }

  private void showWelcomeFragment() {
    // Sets the welcome slides as the only fragment in the container; viewMode then keeps onResume
    // from scheduling the splash.
    showFragment(WelcomeSlidesPagerFragment.newInstance(1));
    viewMode = MODE_WELCOME;
  }

  private void showFragment(Fragment fragment) {
    fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit();
  }

  private boolean isFirstLaunch() {
    return !hasLaunched;
  }

  private boolean isWelcomeNeeded() {
    return !appProperties.getHasShownWelcomeSlides();
  }

  private void startSplashTimer() {
    // Cancelling first ensures at most one timer is pending when resumes repeat.
    cancelSplashTimer();
    splashTimer = new Timer();
    splashTimer.schedule(new TimerTask() {
      @Override
      public void run() {
        // The Timer's thread hands over to the main thread, where a pause since has cleared the
        // field and the navigation is skipped.
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            if (splashTimer != null) {
              // Clearing the field first makes this navigation run at most once per scheduled
              // timer.
              cancelSplashTimer();
              navigateAfterSplash();
            }
          }
        });
      }
    }, getSplashDelay());
  }

  /**
   * Calling this more than once does nothing extra, because the field is null after the first
   * cancel.
   */
  final void cancelSplashTimer() {
    if (splashTimer != null) {
      splashTimer.cancel();
      splashTimer = null;
    }
  }
}
