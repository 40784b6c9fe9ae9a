package com.evvovan.app.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.login.LoginManager;
import com.evvovan.model.AuthenticationBuilder;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.UserType;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;
import com.evvovan.stubs.WebApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import obfuscated.LayoutFragment;

/** The start: splash, welcome slides, login, the update rule and the routing of meeting links. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

  @Test
  public void firstStartShowsSplashThenSlidesAndGetStartedOpensLogin() throws Exception {
    newProcess();
    properties().setHasShownWelcomeSlides(false);

    Activity launch = AppHost.launch(launcherIntent(), 0);
    assertEquals(LaunchActivity.class, launch.getClass());
    assertTrue(shown(launch) instanceof LayoutFragment);
    assertTrue(AppHost.texts(launch).contains("evvoVan"));
    AppHost.run(1000);
    assertTrue(shown(launch) instanceof LayoutFragment);
    AppHost.run(1500);
    assertTrue(shown(launch) instanceof WelcomeSlidesPagerFragment);
    assertTrue(AppHost.texts(launch).contains("Welcome to evvoVan"));
    assertNull(AppHost.nextStarted(launch, 0));

    ViewPager slides = slides(launch);
    View getStarted = launch.findViewById(R.id.button_get_started);
    assertFalse(getStarted.isShown());
    slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
    AppHost.run(0);
    assertTrue(getStarted.isShown());
    getStarted.performClick();
    assertLogin(AppHost.nextStarted(launch, 0));
    assertTrue(launch.isFinishing());
    assertTrue(properties().getHasShownWelcomeSlides());

    // A later start in the same process skips the splash and, the slides seen, goes to login.
    Activity later = AppHost.launch(launcherIntent(), 0);
    assertLogin(AppHost.nextStarted(later, 0));
    assertTrue(later.isFinishing());
  }

  @Test
  public void updateWithNoStoredVersionCodeShowsTheSlidesAgainAndSwipingPastThemOpensLogin()
      throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // An older version that kept no version code, after its user had seen the slides; then the
    // app starts (Application.onCreate, as Android calls it in the new process).
    properties().setHasShownWelcomeSlides(true);
    preferences().edit().remove("KEY_LAST_APP_VERSION_CODE").commit();
    app.onCreate();
    assertFalse(properties().getHasShownWelcomeSlides());
    assertEquals(properties().getVersionCode(), properties().getLastVersionCode());

    // The splash already shown in this process: the slides at once; a swipe on the first slide
    // pages the slides, a swipe past the last one ends them.
    ReflectionHelpers.setStaticField(LaunchActivity.class, "hasLaunched", true);
    Activity launch = AppHost.launch(launcherIntent(), 0);
    assertTrue(shown(launch) instanceof WelcomeSlidesPagerFragment);
    ViewPager slides = slides(launch);
    swipeLeft(launch);
    assertEquals(1, slides.getCurrentItem());
    assertNull(AppHost.nextStarted(launch, 0));
    slides.setCurrentItem(slides.getAdapter().getCount() - 1, false);
    AppHost.run(0);
    swipeLeft(launch);
    assertLogin(AppHost.nextStarted(launch, 0));
    assertTrue(properties().getHasShownWelcomeSlides());

    // An update from a version that kept its code leaves the slides seen.
    properties().setLastVersionCode(properties().getVersionCode() - 1);
    app.onCreate();
    assertTrue(properties().getHasShownWelcomeSlides());
    assertEquals(properties().getVersionCode(), properties().getLastVersionCode());
    // So a new process shows the splash, then login.
    newProcess();
    launch = AppHost.launch(launcherIntent(), 0);
    assertTrue(shown(launch) instanceof LayoutFragment);
    assertLogin(AppHost.nextStarted(launch, 3000));
    assertTrue(launch.isFinishing());
  }

  @Test
  public void meetingLinkOpensLoginWhenSignedOutAndTheMeetingWhenSignedIn() throws Exception {
    try (WebApiServer webApi = WebApiServer.start()) {
      webApi.useForApp();
      Uri link = Uri.parse(webApi.baseUrl("evvovan-com") + "/alice");
      Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
      view.setComponent(RuntimeEnvironment.getApplication().getPackageManager()
          .resolveActivity(view, 0).getComponentInfo().getComponentName());

      Activity launch = AppHost.launch(view, 0);
      Intent login = AppHost.nextStarted(launch, 0);
      assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
      assertEquals(Intent.ACTION_VIEW, login.getAction());
      assertEquals(link, login.getData());
      assertTrue(launch.isFinishing());

      // Signed in as the login screen does it: the app's LoginManager saves the Authentication.
      LoginManager loginManager =
          ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "loginManager");
      loginManager.saveAuthentication(new AuthenticationBuilder()
          .withUserType(UserType.REGISTERED_GUEST)
          .withOperator(StagedApiOperator.of(ApiStage.PRODUCTION, ApiOperator.COM))
          .withUserId(7).withEmail("bob@example.com").withFirstName("Bob").withLastName("Brown")
          .withPassword("secret").build());
      launch = AppHost.launch(view, 0);
      Intent menu = AppHost.nextStarted(launch, 0);
      assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
      MeetingUrl meeting = menu.getParcelableExtra("EXTRA_VIEW_DATA_ROOM_URL");
      assertEquals(ApiOperator.COM, meeting.getApiOperator());
      assertEquals("/alice", meeting.getPath());
      assertTrue(launch.isFinishing());
    }
  }

  @Test
  public void leavingAsTheSplashEndsOpensLoginOnlyAfterTheReturn() throws Exception {
    newProcess();
    properties().setHasShownWelcomeSlides(true);
    ActivityController<LaunchActivity> controller =
        Robolectric.buildActivity(LaunchActivity.class, launcherIntent()).setup();
    Activity launch = controller.get();
    // The delay runs out while the main thread is busy, and the user leaves before it is free.
    Thread.sleep(2500);
    controller.pause();
    AppHost.run(0);
    assertNull(shadowOf(launch).getNextStartedActivity());
    assertFalse(launch.isFinishing());
    controller.resume();
    assertLogin(AppHost.nextStarted(launch, 3000));
    assertTrue(launch.isFinishing());
  }

  /** A new process: the splash has not yet shown in it. */
  private static void newProcess() {
    ReflectionHelpers.setStaticField(LaunchActivity.class, "hasLaunched", false);
  }

  private static Intent launcherIntent() {
    Application app = RuntimeEnvironment.getApplication();
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
  }

  /** The app's properties (one instance per class loader, so it may outlive earlier tests). */
  private static AppProperties properties() {
    return AppProperties.getInstance(RuntimeEnvironment.getApplication());
  }

  /** The preferences those properties keep (those of the test that made them). */
  private static SharedPreferences preferences() {
    return ReflectionHelpers.getField(properties(), "preferences");
  }

  private static Fragment shown(Activity activity) {
    return ((FragmentActivity) activity).getSupportFragmentManager()
        .findFragmentById(R.id.fragment_container);
  }

  /** The inner pager of the welcome slides (the outer one pages from them to an empty page). */
  private static ViewPager slides(Activity activity) {
    View getStarted = activity.findViewById(R.id.button_get_started);
    return (ViewPager) ((View) getStarted.getParent().getParent()).findViewById(R.id.view_pager);
  }

  private static void assertLogin(Intent intent) {
    assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
  }

  /** A finger dragged from right to left across most of the screen. */
  private static void swipeLeft(Activity activity) throws InterruptedException {
    View screen = activity.getWindow().getDecorView();
    float y = screen.getHeight() / 2f;
    long down = SystemClock.uptimeMillis();
    for (int step = 0; step <= 11; step++) {
      int action = step == 0 ? MotionEvent.ACTION_DOWN
          : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
      activity.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, action,
          screen.getWidth() * (0.9f - Math.min(step, 10) * 0.07f), y, 0));
    }
    AppHost.run(0);
  }
}
