/*
 * Runs the main login jobs end to end through LoginActivity against a WebApiServer that is started
 * before and closed after each test. The jobs are registered sign-in with a stage prefix, guest
 * sign-in with a meeting URL, opening from a meeting link, turning the screen during the room
 * lookup, and restoring and clearing a saved login. The static helpers at the bottom are shared
 * with LoginBranchesTest: launchLogin opens the screen, signIn and fillGuestForm fill and submit
 * forms, type sets one field, and await runs the app in 50 ms steps until a condition holds.
 * Assertions read both what the screen shows and what the server received.
 */
package com.evvovan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.launch.LaunchActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.MeetingUrl;
import com.evvovan.stubs.WebApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The login jobs, driven through LoginActivity as Android starts it, against the stand-in web API. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

  private WebApiServer webApi;

  @Before
  public void startWebApi() throws Exception {
    webApi = WebApiServer.start();
    webApi.useForApp();
  }

  @After
  public void stopWebApi() {
    webApi.close();
  }

  @Test
  public void registeredSignInWithStagePrefixAsksEveryOperatorAndOpensTheMainMenu() throws Exception {
    // The account exists only on evvovan-de at stage qa, so the other operators are asked and find
    // nothing.
    webApi.addAccount("evvovan-de", "qa", "HOST", "ann@example.com", "secret1", "Ann", "Lee");

    LoginActivity login = signIn("/qa/ann@example.com", "secret1");

    assertEquals(MainMenuActivity.class.getName(), AppHost.nextStarted(login, 5000).getComponent().getClassName());
    List<String> asked = new ArrayList<>();
    // Every received request must be an auth call carrying the address without its prefix; the
    // operator and stage of each are collected.
    for (WebApiServer.Received r : webApi.received()) {
      assertTrue(r.body, r.path.equals("/services/client/auth") && r.body.contains("\"email\":\"ann@example.com\""));
      asked.add(r.operator + "/" + r.stage);
    }
    // Sorted so the check does not depend on the order in which the operators were asked or
    // answered.
    asked.sort(null);
    assertEquals("[evvovan-com/qa, evvovan-de/qa, pwn-com/qa]", asked.toString());
    // Only evvovan-de knows the account, so it becomes the staged operator, printed as "evvovan-de
    // (qa)".
    assertEquals("evvovan-de (qa)", login.loginManager.getAuthentication().getStagedApiOperator().toString());
  }

  @Test
  public void guestSignInAsksForAMeetingUrlCreatesTheGuestAndOpensTheMeeting() throws Exception {
    webApi.addRoom(webApi.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Hill"), "bob");
    LoginActivity login = launchLogin();

    fillGuestForm(login, "Gus", "Guest", "gus@example.com");
    // The room is entered as the server's authority and path, with no scheme.
    EditText url = login.findViewById(R.id.room_name_text);
    url.append(Uri.parse(webApi.baseUrl("evvovan-com")).getAuthority() + "/bob");
    login.findViewById(R.id.button_select).performClick();

    Intent started = AppHost.nextStarted(login, 5000);
    assertEquals(MainMenuActivity.class.getName(), started.getComponent().getClassName());
    MeetingUrl meeting = started.getParcelableExtra("EXTRA_VIEW_DATA_ROOM_URL");
    // A production-stage URL on this server maps to evvovan-com, shown as "evvovan-com
    // (production)".
    assertEquals("evvovan-com (production) /bob", meeting.getOperator() + " " + meeting.getPath());
    // The order is fixed: look up the URL, try auth, create the guest, then auth again.
    assertEquals("[GET /services/client/meeting_url, POST /services/client/auth, POST /services/client/guest, "
        + "POST /services/client/auth]", requests());
    // Bob was added first, so index 1 is the guest the app just created.
    WebApiServer.Account guest = webApi.accounts().get(1);
    assertEquals("UNREGISTERED_GUEST Gus Guest", guest.userType + " " + guest.firstName + " " + guest.lastName);
    // The login now holds the id the server gave that guest.
    assertEquals(guest.id, login.loginManager.getAuthentication().getUserId());
  }

  @Test
  public void openedWithAMeetingUrlNamesTheRoomsOwner() throws Exception {
    webApi.addRoom(webApi.addAccount("pwn-com", "", "HOST", "cy@example.com", "pw", "Cy", "Young"), "cy");
    // LaunchActivity gets the link first; the login screen is then launched from the intent it
    // starts.
    Activity launcher = AppHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(webApi.baseUrl("pwn-com") + "/cy"),
        RuntimeEnvironment.getApplication(), LaunchActivity.class), 0);

    Activity login = AppHost.launch(AppHost.nextStarted(launcher, 1000), 0);

    // The owner's name, taken from the meeting_url answer, appears in the greeting.
    await(() -> AppHost.texts(login).contains("Sign in to join the room of Cy Young"));
    // The first request goes to pwn-com with the link's path, /cy, as the furl query value.
    assertEquals("pwn-com /services/client/meeting_url /cy", webApi.received().get(0).operator + " "
        + webApi.received().get(0).path + " " + webApi.received().get(0).query.get("furl"));
  }

  @Test
  public void aScreenTurnedWhileTheRoomIsLookedUpStillNamesItsOwner() throws Exception {
    webApi.addRoom(webApi.addAccount("pwn-com", "", "HOST", "cy@example.com", "pw", "Cy", "Young"), "cy");
    Activity launcher = AppHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(webApi.baseUrl("pwn-com") + "/cy"),
        RuntimeEnvironment.getApplication(), LaunchActivity.class), 0);

    // setup() drives the activity through create to resume and starts the lookup; recreate() then
    // rebuilds it while the server's answer is held back, so the reply must reach the new
    // instance.
    ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, AppHost.nextStarted(launcher, 1000));
    synchronized (webApi) { // the web API answers the first lookup only after the screen is made again for the turn
      login.setup().recreate();
    }

    // login.get() returns the recreated activity, not the first one.
    await(() -> AppHost.texts(login.get()).contains("Sign in to join the room of Cy Young"));
  }

  @Test
  public void savedLoginIsRestoredAtTheNextStartAndClearedByLogout() throws Exception {
    // Waiting for the main menu makes sure the login is complete before it is reloaded.
    webApi.addRoom(webApi.addAccount("evvovan-com", "", "HOST", "ann@example.com", "secret1", "Ann", "Lee"), "ann");
    LoginActivity first = signIn("ann@example.com", "secret1");
    AppHost.nextStarted(first, 5000);
    LoginManager loginManager = first.loginManager;
    Authentication saved = loginManager.getAuthentication();

    // startAgain reloads from storage; a different object with equal fields shows a real reload,
    // not the same instance.
    startAgain(loginManager);
    Authentication restored = loginManager.getAuthentication();
    assertNotSame(saved, restored);
    // Password, session token and room path must all survive the save.
    assertEquals("secret1 " + saved.getStagedApiOperator().getSessionToken() + " ann",
        restored.getPassword() + " " + restored.getStagedApiOperator().getSessionToken() + " "
            + restored.getRoomInfo().getRoomPath());
    // finish() in onCreate: Android runs no further lifecycle step, so only create is driven here.
    LoginActivity second = Robolectric.buildActivity(LoginActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).create().get();
    // With a saved login the screen finishes at once and goes straight to the main menu.
    assertTrue(second.isFinishing());
    assertEquals(MainMenuActivity.class.getName(), AppHost.nextStarted(second, 0).getComponent().getClassName());

    // After logout, a reload finds no login at all.
    loginManager.logout();
    startAgain(loginManager);
    assertNull(loginManager.getAuthentication());
    LoginActivity third = launchLogin();
    // With nothing saved the screen stays open, starts nothing and offers the guest option.
    assertNull(shadowOf(third).getNextStartedActivity());
    assertTrue(AppHost.texts(third).contains("Join a meeting as a guest"));
  }

  // ---- helpers ----

  /** Runs the app until the condition holds; fails after 5 s. */
  static void await(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each run, so one that already holds returns without running
    // the app; each further round runs the app for 50 ms.
    for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); AppHost.run(50)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
    }
  }

  /** What a new process does: LoginManager starts empty and loads, as evvoVanApplication.onCreate has it. */
  private static void startAgain(LoginManager loginManager) throws Exception {
    // Both private fields are reset by reflection so loadAuthentication starts from a new
    // process's empty state; renaming either field in LoginManager breaks this helper.
    Field initialized = LoginManager.class.getDeclaredField("initialized");
    initialized.setAccessible(true);
    initialized.set(loginManager, false);
    Field authentication = LoginManager.class.getDeclaredField("authentication");
    authentication.setAccessible(true);
    authentication.set(loginManager, null);
    loginManager.loadAuthentication();
  }

  static LoginActivity launchLogin() throws Exception {
    // The intent carries no data, so the screen opens without a meeting link.
    return (LoginActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 200);
  }

  static LoginActivity signIn(String email, String password) throws Exception {
    LoginActivity login = launchLogin();
    type(login, R.id.credentials_email, email);
    type(login, R.id.credentials_password, password);
    login.findViewById(R.id.credentials_action_signin).performClick();
    return login;
  }

  /** Fills in and submits the guest form, first opening it from the sign-in form where that shows. */
  static void fillGuestForm(Activity login, String first, String last, String email) throws Exception {
    // The button exists only on the sign-in form; when the guest form already shows, the lookup
    // returns null and the click is skipped.
    if (login.findViewById(R.id.credentials_action_unregistered_button) != null) {
      login.findViewById(R.id.credentials_action_unregistered_button).performClick();
      AppHost.run(100);
    }
    type(login, R.id.unregisteredcredentials_given_name, first);
    type(login, R.id.unregisteredcredentials_family_name, last);
    type(login, R.id.unregisteredcredentials_email, email);
    // Submitting runs the field checks; the short run lets their errors or the next step appear.
    login.findViewById(R.id.unregisteredcredentials_action_roomurl).performClick();
    AppHost.run(100);
  }

  static void type(Activity activity, int id, String text) {
    ((EditText) activity.findViewById(id)).setText(text);
  }

  /**
   * Method and path of each request in the order received, e.g. "[GET
   * /services/client/meeting_url, POST /services/client/auth]".
   */
  private String requests() {
    List<String> requests = new ArrayList<>();
    for (WebApiServer.Received r : webApi.received()) {
      requests.add(r.method + " " + r.path);
    }
    return requests.toString();
  }
}
