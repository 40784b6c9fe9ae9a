/*
 * Runs the meeting-invitation flow end to end under Robolectric against a local stub web API. Each
 * test signs in through the login screen, opens the invite dialog from the main menu drawer,
 * submits recipients, and then runs the intent service the dialog started, so that its request
 * reaches the stub server. Assertions check the latest toast and the JSON bodies the server
 * recorded. A fresh server is started before each test; after the test, the menu activity is torn
 * down first and the server is closed.
 */
package com.evvovan.app.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.SyncStatusShadow;
import com.evvovan.stubs.WebApiServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Schedule a meeting: the invitation goes from the dialog through the app's service to the web API. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncStatusShadow.class, qualifiers = "h800dp")
public class InviteOthersTest {

  private static final ObjectMapper JSON = new ObjectMapper();

  private WebApiServer server;
  private ActivityController<MainMenuActivity> menuController;

  @Before
  public void startServer() throws Exception {
    server = WebApiServer.start();
    server.useForApp();
    // signIn uses these credentials, and the room path "janedoe" is what the first test expects in
    // the sent meeting URL.
    server.addRoom(server.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe"), "janedoe");
  }

  @After
  public void stop() {
    if (menuController != null) {
      // Set only by signIn. Tearing down the activity's lifecycle before closing the server means
      // no screen is still running against a closed API.
      menuController.pause().stop().destroy();
    }
    server.close();
  }

  @Test
  public void scheduleSendsTheInvitationThroughTheWebApi() throws Exception {
    MainMenuActivity menu = signIn();

    invite(menu, "ann@example.com , bo@example.com");

    assertEquals("Your invitation was sent.", ShadowToast.getTextOfLatestToast());
    // Reads the "invitation" object from the body of the first recorded send_invite_email request.
    JsonNode sent = JSON.readTree(invitations().get(0).body).path("invitation");
    assertEquals("ann@example.com , bo@example.com", sent.path("RECIPIENTS").asText());
    assertEquals("Join my evvoVan meeting", sent.path("SUBJECT").asText());
    assertEquals(server.baseUrl("evvovan-com") + "/janedoe", sent.path("furl").asText());
    // The host id must match the id of the single account added in startServer.
    assertEquals(server.accounts().get(0).id, sent.path("host_id").asLong());
  }

  @Test
  public void anExpiredTokenIsRenewedOnceAndARefusalIsReported() throws Exception {
    MainMenuActivity menu = signIn();
    // Nothing to send without recipients.
    assertNull(invite(menu, ""));

    // With expired tokens, the first send is refused; the app then performs a key exchange and
    // retries. That makes two send_invite_email requests in total, since the empty invite above
    // started no service.
    server.expireApiTokens();
    invite(menu, "ann@example.com");
    assertEquals("Your invitation was sent.", ShadowToast.getTextOfLatestToast());
    assertEquals(2, invitations().size());
    assertTrue(server.received().toString().contains("key_exchange"));

    // Once sessions have ended, a token renewal no longer helps, so the failure toast is expected
    // instead of a second retry.
    server.endSessions();
    invite(menu, "ann@example.com");
    assertEquals("The invitation could not be sent. Try again later.", ShadowToast.getTextOfLatestToast());
  }

  // ---- the person's and the host's part ----

  /** Taps "Schedule a meeting", fills in the recipients and taps Invite; the host runs the service it starts. */
  private static Intent invite(MainMenuActivity menu, String recipients) throws Exception {
    tap(menu, "Schedule a meeting");
    // Lets the main looper process the drawer click so the dialog fragment is added before it is
    // looked up.
    AppHost.run(100);
    AlertDialog dialog = (AlertDialog) inviteDialog(menu).getDialog();
    ((EditText) dialog.findViewById(R.id.invite_others_recipients)).setText(recipients);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHost.run(100);
    // This is null when the dialog started no service, as with empty recipients. It is returned so
    // callers can assert on that case.
    Intent service = shadowOf(menu).getNextStartedService();
    if (service != null) {
      hostRunsService(service);
    }
    return service;
  }

  private List<WebApiServer.Received> invitations() {
    // Filtering by path suffix leaves out key exchanges and other API calls, so only invitation
    // attempts are counted.
    return server.received().stream().filter(r -> r.path.endsWith("send_invite_email")).collect(Collectors.toList());
  }

  private static InviteOthersFragment inviteDialog(MainMenuActivity menu) {
    for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
      // isAdded skips fragments that were created but are no longer attached.
      if (fragment instanceof InviteOthersFragment && fragment.isAdded()) {
        return (InviteOthersFragment) fragment;
      }
    }
    return null;
  }

  /** The host's part: an IntentService handles its intent on a worker thread while the main looper runs. */
  private static void hostRunsService(Intent intent) throws Exception {
    ApplicationIntentService service = Robolectric.buildIntentService(ApplicationIntentService.class, intent).create().get();
    // onHandleIntent is not public, so reflection is used to call it directly on the built
    // service.
    Method onHandleIntent = ApplicationIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
    onHandleIntent.setAccessible(true);
    Thread worker = new Thread(() -> {
      try {
        onHandleIntent.invoke(service, intent);
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    });
    worker.start();
    // Pumps the main looper in 50 ms steps until the worker ends. This runs at most 300 times,
    // about 15 seconds, and then continues whether or not the worker has finished.
    for (int i = 0; i < 300 && worker.isAlive(); i++) {
      AppHost.run(50);
    }
    // A final pump handles work posted as the worker ended, such as the toast.
    AppHost.run(100);
  }

  private MainMenuActivity signIn() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // Waits up to 5000 ms for the intent that login starts, and builds the menu from it. The
    // controller is kept so stop can tear it down.
    menuController = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();
    AppHost.run(200);
    return menuController.get();
  }

  private static void tap(MainMenuActivity menu, String title) {
    ListView drawer = menu.findViewById(android.R.id.list);
    for (int i = 0; i < drawer.getCount(); i++) {
      // getView builds a new row for position i, and only its text is used for matching.
      View row = drawer.getAdapter().getView(i, null, drawer);
      if (row.findViewById(R.id.text) instanceof TextView && title.contentEquals(((TextView) row.findViewById(R.id.text)).getText())) {
        // Clicks every row whose text equals the title exactly.
        drawer.performItemClick(row, i, drawer.getItemIdAtPosition(i));
      }
    }
  }
}
