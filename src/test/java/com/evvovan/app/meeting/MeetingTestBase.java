/*
 * Base class for the meeting tests. Before each test it starts a web API server and a realm server
 * on loopback and adds Jane and Bob, each with one room. After each test it leaves any meeting
 * still shown and closes both servers. Tests reach the app through signIn or signInAsGuest, which
 * drive the login screen and store the main menu's ActivityController in controller for the
 * teardown. Other helpers act as another user's client (enter), pick options (tap, joinRoom) and
 * poll until something appears (await, awaitView, awaitText, awaitContent).
 */
package com.evvovan.app.meeting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.okhttp.internal.tls.OkHostnameVerifier;
import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.meeting.Meeting;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.RoomInfoBuilder;
import com.evvovan.stubs.RealmServer;
import com.evvovan.stubs.SyncStatusShadow;
import com.evvovan.stubs.WebApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;

import obfuscated.ActionMessage;
import obfuscated.ConnectionListener;
import obfuscated.ConnectionState;
import obfuscated.EnterRealmRequest;
import obfuscated.LoginRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.ReservationRequest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The host's part for tests of a meeting: the web API and meeting server stand-ins on loopback, with
 * Jane and Bob and their rooms, signing in through the login screen, the main menu's options, and
 * waiting for what the app shows or the servers receive. Leaves a running meeting after each test.
 */
@Config(shadows = SyncStatusShadow.class, qualifiers = "h800dp")
public abstract class MeetingTestBase {

  protected WebApiServer web;
  protected RealmServer realm;
  protected WebApiServer.Account jane;
  protected WebApiServer.Account bob;
  /**
   * Set only by signIn and signInAsGuest; while it stays null, the teardown has no activity to
   * stop.
   */
  protected ActivityController<MainMenuActivity> controller;

  @Before
  public void startServers() throws Exception {
    // The host's part: Android's HttpsURLConnection verifies host names with OkHostnameVerifier
    // (the certificate's names); the JVM's default verifier, which the app asks for, refuses all.
    HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    web = WebApiServer.start();
    web.useForApp();
    // Jane signs in with the password "secret" in signIn; Bob's "pw" is what the tests pass to
    // enter.
    jane = web.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe");
    web.addRoom(jane, "janedoe");
    bob = web.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Roe");
    web.addRoom(bob, "bobroom");
    // Started last and given web, once both accounts and rooms exist.
    realm = RealmServer.start(web);
  }

  @After
  public void stop() throws Exception {
    if (controller != null) {
      // The meeting's timers and the static realm client outlive the test: leave the meeting.
      Fragment content = content(controller.get());
      // Only these two fragments hold a meeting, and meeting() casts to one of them.
      if (content instanceof MeetingContainerFragment || content instanceof MeetingEntryFragment) {
        meeting(controller.get()).leaveMeeting();
      }
      // Moves the main menu through pause, stop and destroy, in that order, after leaving the
      // meeting.
      controller.pause().stop().destroy();
    }
    realm.close();
    web.close();
  }

  // ---- the person's and the host's part ----

  /** Picks a room on the join screen, as JoinMeetingActivity returns it. */
  protected void joinRoom(MainMenuActivity menu, String path) {
    // Never runs the join screen. It takes the intent the menu started for a result and answers it
    // with request code 101 and a room whose URL is the organization's base URL plus "/" plus the
    // path. The room id "Bob" and name "Roe" stay the same whatever path is given.
    tap(menu, "Join a meeting");
    Intent join = shadowOf(menu).getNextStartedActivityForResult().intent;
    Intent result = new Intent().putExtra("meetingRoomInfo", new RoomInfoBuilder().withRoomId("Bob").withRoomName("Roe")
        .withMeetingUrl(MeetingUrl.fromString(web.baseUrl("evvovan-com") + "/" + path)).build());
    shadowOf(menu).receiveResult(join, 101, result);
  }

  /** Another user's app, entered into its own room through the app's own realm client. */
  protected RealmConnection enter(WebApiServer.Account user, String password, final List<RealmMessage> received)
      throws Exception {
    return enter(user, password, user.room.realmId, received);
  }

  /** Another user's app, entered into the given room through the app's own realm client. */
  protected RealmConnection enter(WebApiServer.Account user, String password, long realmId,
      final List<RealmMessage> received) throws Exception {
    Uri endpoint = Uri.parse(realm.endpoint());
    // The listener only appends each received message to the caller's list and ignores state
    // changes and failed attempts.
    RealmConnection connection = new RealmConnection(endpoint.getHost(), endpoint.getPort(), new ConnectionListener() {
      @Override
      public void connectionStateChanged(RealmConnection connection, ConnectionState state) {
      }

      @Override
      public void connectionAttemptFailed(RealmConnection connection) {
      }

      @Override
      public void messageReceived(RealmConnection connection, RealmMessage message) {
        received.add(message);
      }
    });
    connection.connect();
    // Waits up to 100 rounds for CONNECTED but does not fail if it never comes; the waits below
    // are left to show the problem.
    for (int i = 0; i < 100 && connection.getConnectionState() != ConnectionState.CONNECTED; i++) {
      AppHost.run(50);
    }
    LoginRequest login = new LoginRequest();
    login.setRealmId(realmId);
    login.setMethod(LoginRequest.METHOD_EMAIL);
    login.setLogin(user.email);
    login.setPassword(password);
    ReservationRequest reservation = new ReservationRequest();
    reservation.setRealmId(realmId);
    reservation.setRoleId(2);
    EnterRealmRequest enter = new EnterRealmRequest();
    enter.setRealmId(realmId);
    // Sends the email login, then a reservation with role id 2, then the enter request, all for
    // the same realm and in that order.
    for (ActionMessage message : Arrays.<ActionMessage>asList(login, reservation, enter)) {
      connection.send(message);
    }
    // Returns once the server lists the user present, or after 100 rounds without asserting.
    for (int i = 0; i < 100 && !realm.realm(realmId).present().contains(user.id); i++) {
      AppHost.run(50);
    }
    return connection;
  }

  /** The first message of a type that the server or the other app receives, waiting for it. */
  protected static <T> T await(Supplier<List<RealmMessage>> messages, Class<T> type) throws Exception {
    // Each round copies the list so it can grow while being scanned, and the earliest matching
    // message wins. Tests therefore clear the list before waiting for a later message of the same
    // type.
    for (int i = 0; i < 100; i++) {
      for (RealmMessage message : new ArrayList<>(messages.get())) {
        if (type.isInstance(message)) {
          return type.cast(message);
        }
      }
      AppHost.run(50);
    }
    throw new AssertionError("no " + type.getSimpleName() + " in " + messages.get());
  }

  /**
   * Unlike DvrRecordingTest.shownDialog, this looks only at the activity's top-level fragments and
   * returns the last added DialogFragment, whether or not its dialog is showing.
   */
  protected static DialogFragment dialog(MainMenuActivity menu) {
    DialogFragment shown = null;
    for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && fragment.isAdded()) {
        shown = (DialogFragment) fragment;
      }
    }
    return shown;
  }

  protected static <T extends View> T awaitView(Activity activity, int id) throws Exception {
    // Keeps polling while the view is missing or not shown, then asserts, printing the activity's
    // texts.
    for (int i = 0; i < 100 && (activity.findViewById(id) == null || !activity.findViewById(id).isShown()); i++) {
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(activity).toString(), activity.findViewById(id).isShown());
    return activity.findViewById(id);
  }

  protected static void awaitText(Activity activity, String text) throws Exception {
    for (int i = 0; i < 100 && !AppHost.texts(activity).contains(text); i++) {
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).contains(text));
  }

  protected MainMenuActivity signIn() throws Exception {
    // Launches the login screen and signs Jane in with her email and password. It then builds the
    // main menu from the activity the login starts next, waiting up to 5000 for it, and runs
    // setup() to bring the menu up.
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    controller = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();
    AppHost.run(200);
    return controller.get();
  }

  /** Signs in as the guest Gus Guest on the login screen's guest form, naming the room to join. */
  protected MainMenuActivity signInAsGuest(String path) throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    login.findViewById(R.id.credentials_action_unregistered_button).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.unregisteredcredentials_given_name)).setText("Gus");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_family_name)).setText("Guest");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_email)).setText("gus@example.com");
    login.findViewById(R.id.unregisteredcredentials_action_roomurl).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.room_name_text)).append(Uri.parse(web.baseUrl("evvovan-com")).getAuthority() + "/" + path);
    login.findViewById(R.id.button_select).performClick();
    // Unlike signIn, no AppHost.run follows, so callers wait for the screen they need themselves.
    controller = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();
    return controller.get();
  }

  /** Taps a drawer option by its text. */
  protected static void tap(MainMenuActivity menu, String title) {
    ListView list = menu.findViewById(android.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      // Builds a fresh row for each position with no recycled view, and only reads its text.
      View row = list.getAdapter().getView(i, null, list);
      TextView text = row.findViewById(R.id.text);
      if (text != null && title.equals(text.getText().toString())) {
        // Clicks through the ListView with the row's position and id, so the drawer's item-click
        // listener handles it as a real tap; the first title that matches wins.
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        return;
      }
    }
    throw new AssertionError("no option " + title);
  }

  protected static Fragment content(MainMenuActivity menu) {
    // Returns null when nothing is in the navigation content container.
    return menu.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
  }

  protected static <T extends Fragment> T awaitContent(MainMenuActivity menu, Class<T> type) throws Exception {
    for (int i = 0; i < 100 && !type.isInstance(content(menu)); i++) {
      AppHost.run(50);
    }
    assertTrue(String.valueOf(content(menu)), type.isInstance(content(menu)));
    return type.cast(content(menu));
  }

  protected static Meeting meeting(MainMenuActivity menu) {
    Fragment content = content(menu);
    // Any other content, null included, fails with a cast or null-pointer exception, so call it
    // only while one of the two meeting fragments is shown.
    return content instanceof MeetingContainerFragment ? ((MeetingContainerFragment) content).meeting
        : ((MeetingEntryFragment) content).meeting;
  }
}
