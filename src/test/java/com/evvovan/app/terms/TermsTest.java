/*
 * Checks that the login screen's terms and privacy links each start a page whose action bar shows
 * the expected title. That page's web view must load a bundled asset file containing the title,
 * and the page must finish on Up. Each link is clicked and the started intent is passed to
 * assertShowsPage, which launches it and checks all of this.
 */
package com.evvovan.app.terms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.login.LoginActivity;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Terms and privacy: the login screen's links open pages shipped with the app. */
@RunWith(RobolectricTestRunner.class)
public class TermsTest {

  @Test
  public void loginLinksShowTheTermsAndThePrivacyPolicy() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 0);

    login.findViewById(R.id.login_action_terms).performClick();
    assertShowsPage(AppHost.nextStarted(login, 1000), TermsActivity.class, "Terms of Service", "terms.html");

    login.findViewById(R.id.login_privacy_policy).performClick();
    assertShowsPage(AppHost.nextStarted(login, 1000), PrivacyPolicyActivity.class, "Privacy Policy", "privacy.html");
  }

  private static void assertShowsPage(Intent started, Class<?> screen, String title, String asset) throws Exception {
    assertEquals(screen.getName(), started.getComponent().getClassName());
    Activity page = AppHost.launch(started, 0);
    assertEquals(title, page.getActionBar().getTitle().toString());
    WebView web = page.findViewById(R.id.webfragment_webview);
    assertEquals("file:///android_asset/" + asset, shadowOf(web).getLastLoadedUrl());
    try (InputStream in = page.getAssets().open(asset)) {
      // With the \A delimiter, next() returns the whole stream as one token.
      assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains(title));
    }
    // the action bar's Up closes the page
    shadowOf(page).clickMenuItem(android.R.id.home);
    assertTrue(page.isFinishing());
  }
}
