/*
 * Exercises the login screen's side branches against a WebApiServer that is started before each
 * test and closed after it. The branches covered are: a wrong password, a choice among several
 * accounts sharing one address, field checks that send no request, rooms that refuse guests, guest
 * addresses that belong to an account, and meeting links that are unknown or that tie sign-in to
 * one operator. Each test sets up accounts and rooms on the server and drives LoginActivity
 * through the static helpers of LoginJobsTest. It then waits with await or awaitDialog and checks
 * the dialog, the started activity, the chosen operator or the requests the server received.
 */
package com.evvovan.app.login;

import static com.evvovan.app.login.LoginJobsTest.await;
import static com.evvovan.app.login.LoginJobsTest.fillGuestForm;
import static com.evvovan.app.login.LoginJobsTest.launchLogin;
import static com.evvovan.app.login.LoginJobsTest.signIn;
import static com.evvovan.app.login.LoginJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.model.MeetingUrl;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.stubs.WebApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The branches the login jobs rest on: account choice, failures, field checks, meeting links. */
@RunWith(RobolectricTestRunner.class)
public class LoginBranchesTest {

  private WebApiServer webApi;

  @Before
  public void startWebApi() throws Exception {
    // A fresh server per test means accounts, rooms and the log of received requests start empty
    // every time, which the empty-log check in the field test relies on.
    webApi = WebApiServer.start();
    webApi.useForApp();
    // AppProperties is a process-wide singleton: it keeps what earlier tests signed in with.
    AppProperties properties = AppProperties.getInstance(RuntimeEnvironment.getApplication());
    // Fixing the preferred operator to PWN and clearing the remembered e-mail gives every test the
    // same start; the first test depends on PWN to expect the pwn-com account at the top of the
    // list.
    properties.setPreferredApiOperator(ApiOperator.PWN);
    properties.setRegisteredUserEmail("");
  }

  @After
  public void stopWebApi() {
    webApi.close();
  }

  @Test
  public void registeredSignInReportsNoAccountAndListsSeveralWithThePreferredOperatorFirst() throws Exception {
    webApi.addRoom(webApi.addAccount("evvovan-com", "", "HOST", "ann@example.com", "pw", "Ann", "Lee"), "ann");
    webApi.addAccount("pwn-com", "", "REGISTERED_GUEST", "ann@example.com", "pw", "Ann", "Lee");

    // The wrong password must end in the error dialog, not in the account list.
    LoginActivity login = signIn("ann@example.com", "wrong");
    awaitDialog("The e-mail address or password is not correct.");

    type(login, R.id.credentials_password, "pw");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // List entries show authority plus path, so the expected strings are built from the server's
    // own base URLs instead of fixed host names.
    String pwn = Uri.parse(webApi.baseUrl("pwn-com")).getAuthority();
    String com = Uri.parse(webApi.baseUrl("evvovan-com")).getAuthority();
    await(() -> AppHost.texts(login).contains(com + "/ann"));
    // With PWN preferred, the pwn-com guest account comes first although evvovan-com was added
    // first, e.g. the list begins [<pwn authority>/guest, <com authority>/ann].
    assertEquals("[" + pwn + "/guest, " + com + "/ann]", AppHost.texts(login).subList(0, 2).toString());
    ListView accounts = login.findViewById(android.R.id.list);
    // Position 1 is the evvovan-com host account, which the last assertion sees as operator COM.
    accounts.performItemClick(accounts.getChildAt(1), 1, 1);
    login.findViewById(R.id.button_continue).performClick();

    assertTrue(AppHost.nextStarted(login, 5000).getComponent().getClassName().endsWith("MainMenuActivity"));
    assertEquals(ApiOperator.COM, login.loginManager.getAuthentication().getStagedApiOperator().getApiOperator());
  }

  @Test
  public void emptyOrInvalidFieldsShowTheValidatorsMessagesAndSendNothing() throws Exception {
    // An empty e-mail fails the length check before the format check; the message is read from the
    // EditText's own error.
    LoginActivity login = signIn("", "pw");
    EditText email = login.findViewById(R.id.credentials_email);
    assertEquals("E-mail is too short", String.valueOf(email.getError()));
    type(login, R.id.credentials_email, "ann@example");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // An address with no dot after the @ passes the length check but fails the format check.
    assertEquals("E-mail is not valid", String.valueOf(email.getError()));
    type(login, R.id.credentials_email, "ann@example.com");
    type(login, R.id.credentials_password, "");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // Once the e-mail passes, its error is cleared and the password field gets its own.
    assertNull(email.getError());
    assertEquals("Password is too short", String.valueOf(((EditText) login.findViewById(R.id.credentials_password)).getError()));

    // The guest form is checked the same way: an empty last name stops it.
    fillGuestForm(login, "Gus", "", "gus@example.com");
    assertEquals("Last name is too short",
        String.valueOf(((EditText) login.findViewById(R.id.unregisteredcredentials_family_name)).getError()));
    // Running the app for 500 ms gives any queued request time to reach the server, so the empty
    // log shows that none of the refused forms sent anything.
    AppHost.run(500);
    assertEquals("[]", webApi.received().toString());
  }

  @Test
  public void guestSignInReportsARoomThatTakesNoGuestsAndAnEmailThatNeedsAPassword() throws Exception {
    WebApiServer.Account bob = webApi.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Hill");
    // A room flagged passwordRequired must lead to the dialog saying the room does not take
    // guests.
    webApi.addRoom(bob, "bob").passwordRequired = true;
    // Cy's room is open, so the second attempt passes the room check and fails only on the guest's
    // e-mail.
    webApi.addRoom(webApi.addAccount("evvovan-com", "", "HOST", "cy@example.com", "pw", "Cy", "Young"), "cy");
    String server = Uri.parse(webApi.baseUrl("evvovan-com")).getAuthority();
    LoginActivity login = launchLogin();

    fillGuestForm(login, "Gus", "Guest", "gus@example.com");
    ((EditText) login.findViewById(R.id.room_name_text)).append(server + "/bob");
    login.findViewById(R.id.button_select).performClick();
    awaitDialog("This meeting room does not exist or does not take guests.");

    // After going back and a short run, fillGuestForm reopens the guest form only if its button on
    // the sign-in form is showing.
    login.onBackPressed();
    AppHost.run(100);
    // Bob's own address, used as a guest, belongs to a registered account and must be refused.
    fillGuestForm(login, "Bob", "Hill", "bob@example.com");
    ((EditText) login.findViewById(R.id.room_name_text)).append(server + "/cy");
    login.findViewById(R.id.button_select).performClick();
    awaitDialog("This e-mail address belongs to an account. Sign in with its password.");
    // Neither refusal may start another activity.
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void anUnknownRoomIsReportedAndAMeetingLinkLimitsSignInToItsOperator() throws Exception {
    webApi.addRoom(webApi.addAccount("evvovan-de", "", "HOST", "ann@example.com", "pw", "Ann", "Lee"), "ann");
    webApi.addAccount("evvovan-com", "", "REGISTERED_GUEST", "ann@example.com", "pw", "Ann", "Lee");
    // A link to a path with no room must be reported by a dialog.
    AppHost.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(webApi.baseUrl("evvovan-de") + "/nobody"),
        RuntimeEnvironment.getApplication(), LoginActivity.class), 0);
    awaitDialog("This link does not lead to a meeting room.");

    // This link leads to Ann's room on evvovan-de, while the same address also has an account on
    // evvovan-com.
    LoginActivity login = (LoginActivity) AppHost.launch(new Intent(Intent.ACTION_VIEW,
        Uri.parse(webApi.baseUrl("evvovan-de") + "/ann"), RuntimeEnvironment.getApplication(), LoginActivity.class), 500);
    type(login, R.id.credentials_email, "ann@example.com");
    type(login, R.id.credentials_password, "pw");
    login.findViewById(R.id.credentials_action_signin).performClick();

    Intent started = AppHost.nextStarted(login, 5000);
    // The room from the link is passed on to the next activity as a MeetingUrl extra.
    assertEquals("/ann", ((MeetingUrl) started.getParcelableExtra("EXTRA_VIEW_DATA_ROOM_URL")).getPath());
    // Three requests in all, the last being the auth call to evvovan-de, so the evvovan-com
    // account is never offered.
    assertEquals(3, webApi.received().size());
    assertEquals("evvovan-de /services/client/auth", webApi.received().get(2).operator + " " + webApi.received().get(2).path);
  }

  /**
   * Polls through await until the newest alert dialog shows exactly this message, failing after 5
   * s like await.
   */
  private static void awaitDialog(String message) throws InterruptedException {
    await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
        && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
  }
}
