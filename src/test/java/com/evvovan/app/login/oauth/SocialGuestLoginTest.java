/*
 * Tests guest sign-in through Facebook and LinkedIn. The login screen starts OAuthLoginActivity;
 * the test launches that activity itself, fills its fields, taps sign-in, and hands its result
 * back to the login screen with receiveResult. The Facebook test follows the guest login on to the
 * main menu. The LinkedIn test signs in twice in a row to check that the token from the first
 * sign-in is given to the provider on the second, using firstResult and lastResult to keep the
 * provider's answers between the two.
 */
package com.evvovan.app.login.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.WebApiServer;

import obfuscated.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Facebook and LinkedIn guest sign-in: the provider's page answers, then the guest login runs. */
@RunWith(RobolectricTestRunner.class)
public class SocialGuestLoginTest {

  private WebApiServer webApi;
  /** The provider's answers to the LinkedIn sign-ins, the first and the latest. */
  private Intent firstResult;
  private Intent lastResult;

  @Before
  public void startServer() throws Exception {
    webApi = WebApiServer.start();
    webApi.useForApp();
  }

  @After
  public void stopServer() {
    webApi.close();
  }

  @Test
  public void facebookGuestJoinsTheRoomOfTheMeetingLink() throws Exception {
    webApi.addRoom(webApi.addAccount("evvovan-com", "", "HOST", "hal@example.com", "pw", "Hal", "Host"), "hal");
    Uri link = Uri.parse(webApi.baseUrl("evvovan-com") + "/hal");
    // The screen is opened with the link to Hal's room, so the guest is not asked for a room.
    Activity login = AppHost.launch(
        new Intent(Intent.ACTION_VIEW, link, RuntimeEnvironment.getApplication(), LoginActivity.class), 500);
    login.findViewById(R.id.credentials_action_unregistered_button).performClick();
    AppHost.run(0);

    login.findViewById(R.id.login_unregistered_action_facebook).performClick();
    Intent toProvider = AppHost.nextStarted(login, 1000);
    assertEquals(OAuthLoginActivity.class.getName(), toProvider.getComponent().getClassName());
    Activity provider = AppHost.launch(toProvider, 0);
    ((EditText) provider.findViewById(R.id.oauth_first_name)).setText("Gail");
    ((EditText) provider.findViewById(R.id.oauth_last_name)).setText("Guest");
    ((EditText) provider.findViewById(R.id.oauth_email)).setText("gail@example.com");
    provider.findViewById(R.id.oauth_sign_in).performClick();
    // The provider only sets its result; the test delivers it to the login screen as Android
    // would.
    assertEquals(Activity.RESULT_OK, shadowOf(provider).getResultCode());
    shadowOf(login).receiveResult(toProvider, Activity.RESULT_OK, shadowOf(provider).getResultIntent());

    Intent toMenu = AppHost.nextStarted(login, 5000);
    assertNotNull(toMenu);
    assertEquals(MainMenuActivity.class.getName(), toMenu.getComponent().getClassName());
    // Hal was added first, so index 1 is the new guest, stored with type SOCIAL_FACEBOOK.
    WebApiServer.Account guest = webApi.accounts().get(1);
    assertEquals("gail@example.com SOCIAL_FACEBOOK Gail Guest",
        guest.email + " " + guest.userType + " " + guest.firstName + " " + guest.lastName);
  }

  @Test
  public void linkedInTokenIsKeptAndHandedBackAtTheNextSignIn() throws Exception {
    Intent first = signInWithLinkedIn();
    // The first screen has no kept token to hand over.
    assertNull(first.getSerializableExtra("accessTokenLinkedIn"));

    // the next login screen reads the token kept from the first sign-in and gives it to the provider
    Intent second = signInWithLinkedIn();
    AccessToken token = (AccessToken) second.getSerializableExtra("accessTokenLinkedIn");
    // The handed-over token equals the first answer, the provider answers with the same token
    // again, and its expiry is an absolute time later than now.
    assertEquals(firstResult.getStringExtra("access_token"), token.getKey());
    assertEquals(firstResult.getStringExtra("access_secret"), token.getSecret());
    assertEquals(token.getKey(), lastResult.getStringExtra("access_token"));
    assertEquals(token.getSecret(), lastResult.getStringExtra("access_secret"));
    assertTrue(lastResult.getLongExtra("oauth_expires_in", 0) > System.currentTimeMillis());
  }

  /** Guest sign-in with LinkedIn from a new login screen; a sign-in without e-mail is refused first. */
  private Intent signInWithLinkedIn() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 0);
    login.findViewById(R.id.credentials_action_unregistered_button).performClick();
    AppHost.run(0);
    login.findViewById(R.id.login_unregistered_social_action_linkedin).performClick();
    Intent toProvider = AppHost.nextStarted(login, 1000);
    Activity provider = AppHost.launch(toProvider, 0);
    ((EditText) provider.findViewById(R.id.oauth_first_name)).setText("Lin");
    // With no e-mail the provider stays open and marks the e-mail field.
    provider.findViewById(R.id.oauth_sign_in).performClick();
    assertFalse(provider.isFinishing());
    assertNotNull(((EditText) provider.findViewById(R.id.oauth_email)).getError());

    ((EditText) provider.findViewById(R.id.oauth_email)).setText("lin@example.com");
    provider.findViewById(R.id.oauth_sign_in).performClick();
    lastResult = shadowOf(provider).getResultIntent();
    // Only the first call sets firstResult, which starts null in each test's new instance.
    if (firstResult == null) {
      firstResult = lastResult;
    }
    shadowOf(login).receiveResult(toProvider, Activity.RESULT_OK, lastResult);
    AppHost.run(0);
    // with no meeting link the guest is asked for one next
    assertNotNull(login.findViewById(R.id.room_name_text));
    // Returns the intent that opened the provider, which carries any token the login screen handed
    // over.
    return toProvider;
  }
}
