/*
 * Checks the sign-in rules that need no server. These are: how a leading stage segment in an
 * address chooses an ApiStage and is removed, how a meeting URL maps to an operator and stage and
 * which stage filters accept it, and whether an Authentication comes back unchanged after a round
 * trip through SharedPreferences and through a Parcel. Operator base URLs are set by system
 * properties named evvovan.api.<operator> before the code that reads them runs.
 */
package com.evvovan.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.preference.PreferenceManager;

import com.evvovan.model.Authentication;
import com.evvovan.model.AuthenticationBuilder;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.RoomDetailsBuilder;
import com.evvovan.model.UserType;
import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.ApiStage;
import com.evvovan.net.api.StagedApiOperator;

import obfuscated.MeetingUrlFilter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the sign-in rests on: stage prefixes, meeting URLs, and a login kept intact. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

  @Test
  public void aStagePrefixPicksTheStageAndIsStrippedFromTheAddress() {
    System.setProperty("evvovan.api.evvovan-com", "http://127.0.0.1:8001");
    assertSame(ApiStage.QA, ApiStage.fromPath("/qa/ann@example.com"));
    assertEquals("ann@example.com", ApiStage.QA.stripPathPrefix("/qa/ann@example.com"));
    assertSame(ApiStage.STAGEPGI, ApiStage.fromPath("/stagepgi/ann@example.com"));
    // Only a leading slash plus a known stage name counts: without the slash, or with "qaz", the
    // stage stays PRODUCTION.
    assertSame(ApiStage.PRODUCTION, ApiStage.fromPath("qa/ann@example.com"));
    assertSame(ApiStage.PRODUCTION, ApiStage.fromPath("/qaz/ann@example.com"));
    // "dev" followed by digits is read as DEVELOP.
    assertSame(ApiStage.DEVELOP, ApiStage.fromPath("/dev123/ann@example.com"));
    assertEquals("ann@example.com", ApiStage.DEVELOP.stripPathPrefix("/dev123/ann@example.com"));
    assertEquals("http://127.0.0.1:8001/dev123",
        StagedApiOperator.of(ApiStage.DEVELOP, ApiOperator.COM).getBaseUri().toString());

    // An https link on the same host and port resolves to evvovan-com at qa, and is printed with
    // http.
    MeetingUrl url = MeetingUrl.fromString("https://127.0.0.1:8001/qa/jdoe");
    assertEquals("evvovan-com (qa) http://127.0.0.1:8001/qa/jdoe", url.getOperator() + " " + url);
    assertTrue(MeetingUrlFilter.create(ApiStage.QA).accepts(url));
    assertFalse(MeetingUrlFilter.create(ApiStage.PRODUCTION).accepts(url));
    // A host that matches no operator gives null instead of a URL.
    assertEquals(null, MeetingUrl.fromString("https://elsewhere.example.com/jdoe"));
  }

  @Test
  public void aLoginIsSavedRestoredAndParcelledIntact() throws Exception {
    // Sets evvovan-de's base URL before its operator is built below.
    System.setProperty("evvovan.api.evvovan-de", "http://127.0.0.1:8002");
    // A host login that fills tokens, password, image and room details.
    Authentication host = new AuthenticationBuilder().withUserType(UserType.HOST)
        .withOperator(StagedApiOperator.of(ApiStage.QA, ApiOperator.DE).withTokens("client-1", "api-1", "session-1"))
        .withUserId(42).withFirstName("Ann").withLastName("Lee").withEmail("ann@example.com").withPassword("s3cret")
        .withImageUri(Uri.parse("http://127.0.0.1:8002/ann.png"))
        .withRoom(new RoomDetailsBuilder().withClientId(7).withRealmId(8).withRoomPath("/ann").withRoomName("Ann Lee")
            .withPassCode("1234").build())
        .build();
    // A LinkedIn login with its own token fields and no room, so describe's null-room branch is
    // used as well.
    Authentication linkedIn = new AuthenticationBuilder().withUserType(UserType.SOCIAL_LINKEDIN)
        .withOperator(StagedApiOperator.DEFAULT).withUserId(43).withFirstName("Li").withLastName("Nk")
        .withEmail("li@example.com").withLinkedInTokenKey("key").withLinkedInTokenSecret("secret")
        .withLinkedInUserImageUrl("http://127.0.0.1:8002/li.png").build();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    // Each login must come back field for field from both preferences and a Parcel, compared
    // through describe.
    for (Authentication auth : new Authentication[] {host, linkedIn}) {
      save(auth, prefs);
      assertEquals(describe(auth), describe(Authentication.loadFromPreferences(prefs, "auth")));
      assertEquals(describe(auth), describe(parcelled(auth)));
    }
    assertEquals("http://127.0.0.1:8002/li.png", String.valueOf(linkedIn.getImageUri()));
    save(host, prefs);
    // The JSON stored under "auth" must not hold the password exactly as typed.
    assertNotEquals("s3cret", new JSONObject(prefs.getString("auth", null)).getString("password"));

    // NONE comes back as the very same instance from both paths.
    save(Authentication.NONE, prefs);
    assertSame(Authentication.NONE, Authentication.loadFromPreferences(prefs, "auth"));
    assertSame(Authentication.NONE, parcelled(Authentication.NONE));
  }

  private static void save(Authentication auth, SharedPreferences prefs) {
    SharedPreferences.Editor editor = prefs.edit();
    auth.saveToPreferences(editor, "auth");
    editor.commit();
  }

  private static Authentication parcelled(Authentication auth) {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(auth, 0);
    // Rewinds to the start so the read sees what was just written.
    parcel.setDataPosition(0);
    Authentication read = parcel.readParcelable(Authentication.class.getClassLoader());
    parcel.recycle();
    return read;
  }

  /**
   * Puts every field on one line; a missing room shows as "null".
   */
  private static String describe(Authentication a) {
    StagedApiOperator op = a.getStagedApiOperator();
    return a.getUserType() + " " + op + " " + op.getClientId() + " " + op.getApiToken() + " " + op.getSessionToken()
        + " " + a.getUserId() + " " + a.getFirstName() + " " + a.getLastName() + " " + a.getEmail() + " "
        + a.getPassword() + " " + a.getFacebookUid() + " " + a.getFacebookToken() + " " + a.getLinkedInTokenKey()
        + " " + a.getLinkedInTokenSecret() + " " + a.getImageUri() + " "
        + (a.getRoomInfo() == null ? null : a.getRoomInfo().getRoomPath() + " " + a.getRoomInfo().getPassCode());
  }
}
