/*
 * Drives password reset two ways against a WebApiServer made fresh for each test. One way starts
 * from the login screen's link, goes through the confirm dialog and runs the started
 * ApplicationIntentService. The other calls PasswordResetFlow directly for a stage. The server
 * logs each reset as operator/stage:address, and the tests sort that log before comparing it.
 */
package com.evvovan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.model.PasswordResetFlow;
import com.evvovan.model.PasswordResetListener;
import com.evvovan.net.api.ApiStage;
import com.evvovan.stubs.WebApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Forgot password: from the login screen's link to the operators' forgot-password calls. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

  private WebApiServer webApi;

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
  public void forgotPasswordAsksEveryOperatorToSendTheResetMail() throws Exception {
    webApi.addAccount("evvovan-de", "", "HOST", "ann@example.com", "secret", "Ann", "Lee");
    Application app = RuntimeEnvironment.getApplication();
    Activity login = AppHost.launch(new Intent(app, LoginActivity.class), 0);

    ((EditText) login.findViewById(R.id.credentials_email)).setText("ann@example.com");
    login.findViewById(R.id.credentials_action_passwordreset).performClick();
    AppHost.run(0);
    AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertEquals("ann@example.com", ((EditText) ask.findViewById(R.id.resetpassword_email)).getText().toString());
    ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.run(0);

    // The started service intent is only recorded, so the test runs ApplicationIntentService with
    // it itself.
    Intent started = shadowOf(app).getNextStartedService();
    assertEquals("com.evvovan.multi_password_reset", started.getAction());
    Robolectric.buildIntentService(ApplicationIntentService.class, started).create().startCommand(0, 1);
    // Waits up to 100 rounds of 50 ms for the three requests.
    for (int i = 0; i < 100 && webApi.passwordResets().size() < 3; i++) {
      AppHost.run(50);
    }
    // At the production stage the stage part is empty: one request per operator.
    assertEquals(Arrays.asList("evvovan-com/:ann@example.com", "evvovan-de/:ann@example.com",
        "pwn-com/:ann@example.com"), sorted(webApi.passwordResets()));

    // Once all have answered, a success dialog is shown.
    AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    assertTrue(done.isShowing());
    assertEquals(app.getString(R.string.resetpassword_success_title), shadowOf(done).getTitle().toString());
  }

  @Test
  public void resetGoesToEveryServerOfTheStageAndReportsOnceAllHaveAnswered() throws Exception {
    // Only pwn-com at qa knows the address.
    webApi.addAccount("pwn-com", "qa", "HOST", "ann@example.com", "secret", "Ann", "Lee");
    RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
    // A one-element array holds the count so the lambda can change it.
    int[] completions = {0};
    PasswordResetListener listener = () -> completions[0]++;

    PasswordResetFlow.start(queue, ApiStage.QA, "ann@example.com", listener);
    for (int i = 0; i < 100 && completions[0] == 0; i++) {
      AppHost.run(50);
    }
    // The extra run gives a second, unwanted listener call time to show up.
    AppHost.run(200);
    // two servers do not know the address and answer with an error; that still counts as answered
    assertEquals(1, completions[0]);
    assertEquals(Arrays.asList("evvovan-com/qa:ann@example.com", "evvovan-de/qa:ann@example.com",
        "pwn-com/qa:ann@example.com"), sorted(webApi.passwordResets()));

    // An empty address or stage NONE gives no flow; the run after confirms the count stays at 3,
    // so nothing was sent.
    assertNull(PasswordResetFlow.fromArguments(queue, PasswordResetFlow.createArguments(ApiStage.QA, "")));
    assertNull(PasswordResetFlow.fromArguments(queue, PasswordResetFlow.createArguments(ApiStage.NONE, "ann@example.com")));
    AppHost.run(300);
    assertEquals(3, webApi.passwordResets().size());
  }

  private static List<String> sorted(List<String> list) {
    List<String> copy = new ArrayList<>(list);
    Collections.sort(copy);
    return copy;
  }
}
