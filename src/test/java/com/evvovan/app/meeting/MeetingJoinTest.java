package com.evvovan.app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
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
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.net.ssl.HttpsURLConnection;

import obfuscated.ActionMessage;
import obfuscated.AvatarEnterRequest;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.ConnectionListener;
import obfuscated.ConnectionState;
import obfuscated.EnterRealmRequest;
import obfuscated.LoginRequest;
import obfuscated.LogoutRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.ReservationRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Joining a meeting from the main menu, against the web API and meeting server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncStatusShadow.class, qualifiers = "h800dp")
public class MeetingJoinTest {

  private WebApiServer web;
  private RealmServer realm;
  private WebApiServer.Account jane;
  private WebApiServer.Account bob;
  private ActivityController<MainMenuActivity> controller;

  @Before
  public void startServers() throws Exception {
    // The host's part: Android's HttpsURLConnection verifies host names with OkHostnameVerifier
    // (the certificate's names); the JVM's default verifier, which the app asks for, refuses all.
    HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    web = WebApiServer.start();
    web.useForApp();
    jane = web.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe");
    web.addRoom(jane, "janedoe");
    bob = web.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Roe");
    web.addRoom(bob, "bobroom");
    realm = RealmServer.start(web);
  }

  @After
  public void stop() throws Exception {
    if (controller != null) {
      // The meeting's timers and the static realm client outlive the test: leave the meeting.
      Fragment content = content(controller.get());
      if (content instanceof MeetingContainerFragment || content instanceof MeetingEntryFragment) {
        meeting(controller.get()).leaveMeeting();
      }
      controller.pause().stop().destroy();
    }
    realm.close();
    web.close();
  }

  @Test
  public void startJoinsMyMeetingAndShowsIt() throws Exception {
    MainMenuActivity menu = signIn();

    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);

    assertTrue(meeting(menu).isActiveState());
    assertEquals(Collections.singletonList(jane.id), realm.realm(jane.room.realmId).present());
  }

  @Test
  public void aRoomWithAnAudioConferenceAsksForTheAudioBeforeTheMeetingShows() throws Exception {
    jane.room.passCode = "8675309";
    jane.room.participantPassCode = "1234";
    jane.room.mediatorPassCode = "5678";
    MainMenuActivity menu = signIn();

    tap(menu, "Start my meeting");
    awaitView(menu, R.id.button_audio_option_no_audio);
    assertTrue(AppHost.texts(menu).contains("Connect to the meeting's audio"));
    assertTrue(meeting(menu).getMeetingState().hasEnteredRoom());
    menu.findViewById(R.id.button_audio_option_no_audio).performClick();

    awaitContent(menu, MeetingContainerFragment.class);
    assertTrue(meeting(menu).isActiveState());
    assertEquals(jane.id, await(realm::received, AvatarEnterRequest.class).getUserId());
  }

  @Test
  public void theRoomsGatesAreKeptSignInLockedFullAndPassword() throws Exception {
    MainMenuActivity menu = signIn();
    RealmServer.Realm bobsMeeting = realm.realm(bob.room.realmId);

    jane.password = "changed";
    joinRoom(menu, "bobroom");
    for (int i = 0; i < 100 && dialog(menu) == null; i++) {
      AppHost.run(50);
    }
    TextView message = dialog(menu).getDialog().findViewById(android.R.id.message);
    assertEquals(menu.getString(R.string.meeting_stopped_room_authentication_failed_message), message.getText().toString());
    jane.password = "secret";

    bobsMeeting.open = false;
    joinRoom(menu, "bobroom");
    awaitText(menu, "Meeting locked");

    bobsMeeting.open = true;
    bobsMeeting.maxUsers = 0;
    joinRoom(menu, "bobroom");
    awaitText(menu, "Meeting full");
    assertTrue(meeting(menu).isIdle());
    assertEquals(Collections.emptyList(), bobsMeeting.present());

    bobsMeeting.maxUsers = 25;
    bob.room.roomKeyEnabled = true;
    bob.room.roomKey = "letmein";
    joinRoom(menu, "bobroom");
    EditText password = awaitView(menu, R.id.field_password);
    password.setText("wrong");
    menu.findViewById(R.id.button_continue).performClick();
    AppHost.run(300);
    assertEquals(menu.getString(R.string.meeting_password_incorrect), password.getError().toString());
    assertEquals(Collections.emptyList(), bobsMeeting.present());
    password.setText("letmein");
    menu.findViewById(R.id.button_continue).performClick();
    awaitContent(menu, MeetingContainerFragment.class);
    assertEquals(Collections.singletonList(jane.id), bobsMeeting.present());
  }

  @Test
  public void aGuestJoinsTheRoomTheyNamedAtSignIn() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    login.findViewById(R.id.credentials_action_unregistered_button).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.unregisteredcredentials_given_name)).setText("Gus");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_family_name)).setText("Guest");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_email)).setText("gus@example.com");
    login.findViewById(R.id.unregisteredcredentials_action_roomurl).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.room_name_text)).append(Uri.parse(web.baseUrl("evvovan-com")).getAuthority() + "/bobroom");
    login.findViewById(R.id.button_select).performClick();
    controller = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();

    awaitContent(controller.get(), MeetingContainerFragment.class);

    long gus = web.accounts().stream().filter(a -> a.email.equals("gus@example.com")).findFirst().get().id;
    assertEquals(Collections.singletonList(gus), realm.realm(bob.room.realmId).present());
  }

  @Test
  public void theOthersPresentAreShownAndHearTheUserComeAndLeave() throws Exception {
    List<RealmMessage> toBob = new ArrayList<>();
    RealmConnection bobsApp = enter(bob, "pw", toBob);
    MainMenuActivity menu = signIn();

    joinRoom(menu, "bobroom");
    Meeting meeting = awaitContent(menu, MeetingContainerFragment.class).meeting;

    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).containsAll(Arrays.asList("Bob Roe", "Host", "Jane Doe")));
    assertEquals(jane.id, await(() -> toBob, AvatarEnteredBroadcast.class).getRealmUserRef().getUserRef().getId());

    tap(menu, "End meeting");
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) dialog(menu).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    assertEquals(jane.id, await(() -> toBob, AvatarExitedBroadcast.class).getUserId());
    assertEquals(Collections.singletonList(bob.id), realm.realm(bob.room.realmId).present());
    assertEquals(jane.id, await(realm::received, LogoutRequest.class).getUserId());
    assertTrue(meeting.isIdle());
    bobsApp.disconnect();
  }

  // ---- the person's and the host's part ----

  /** Picks a room on the join screen, as JoinMeetingActivity returns it. */
  private void joinRoom(MainMenuActivity menu, String path) {
    tap(menu, "Join a meeting");
    Intent join = shadowOf(menu).getNextStartedActivityForResult().intent;
    Intent result = new Intent().putExtra("meetingRoomInfo", new RoomInfoBuilder().withRoomId("Bob").withRoomName("Roe")
        .withMeetingUrl(MeetingUrl.fromString(web.baseUrl("evvovan-com") + "/" + path)).build());
    shadowOf(menu).receiveResult(join, 101, result);
  }

  /** Another user's app, entered into its own room through the app's own realm client. */
  private RealmConnection enter(WebApiServer.Account user, String password, final List<RealmMessage> received)
      throws Exception {
    Uri endpoint = Uri.parse(realm.endpoint());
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
    for (int i = 0; i < 100 && connection.getConnectionState() != ConnectionState.CONNECTED; i++) {
      AppHost.run(50);
    }
    LoginRequest login = new LoginRequest();
    login.setRealmId(user.room.realmId);
    login.setMethod(LoginRequest.METHOD_EMAIL);
    login.setLogin(user.email);
    login.setPassword(password);
    ReservationRequest reservation = new ReservationRequest();
    reservation.setRealmId(user.room.realmId);
    reservation.setRoleId(2);
    EnterRealmRequest enter = new EnterRealmRequest();
    enter.setRealmId(user.room.realmId);
    for (ActionMessage message : Arrays.<ActionMessage>asList(login, reservation, enter)) {
      connection.send(message);
    }
    for (int i = 0; i < 100 && !realm.realm(user.room.realmId).present().contains(user.id); i++) {
      AppHost.run(50);
    }
    return connection;
  }

  /** The first message of a type that the server or the other app receives, waiting for it. */
  private static <T> T await(Supplier<List<RealmMessage>> messages, Class<T> type) throws Exception {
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

  private static DialogFragment dialog(MainMenuActivity menu) {
    DialogFragment shown = null;
    for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && fragment.isAdded()) {
        shown = (DialogFragment) fragment;
      }
    }
    return shown;
  }

  private static <T extends View> T awaitView(Activity activity, int id) throws Exception {
    for (int i = 0; i < 100 && (activity.findViewById(id) == null || !activity.findViewById(id).isShown()); i++) {
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(activity).toString(), activity.findViewById(id).isShown());
    return activity.findViewById(id);
  }

  private static void awaitText(Activity activity, String text) throws Exception {
    for (int i = 0; i < 100 && !AppHost.texts(activity).contains(text); i++) {
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(activity).toString(), AppHost.texts(activity).contains(text));
  }

  private MainMenuActivity signIn() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    controller = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();
    AppHost.run(200);
    return controller.get();
  }

  /** Taps a drawer option by its text. */
  private static void tap(MainMenuActivity menu, String title) {
    ListView list = menu.findViewById(android.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      View row = list.getAdapter().getView(i, null, list);
      TextView text = row.findViewById(R.id.text);
      if (text != null && title.equals(text.getText().toString())) {
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        return;
      }
    }
    throw new AssertionError("no option " + title);
  }

  private static Fragment content(MainMenuActivity menu) {
    return menu.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
  }

  private static <T extends Fragment> T awaitContent(MainMenuActivity menu, Class<T> type) throws Exception {
    for (int i = 0; i < 100 && !type.isInstance(content(menu)); i++) {
      AppHost.run(50);
    }
    assertTrue(String.valueOf(content(menu)), type.isInstance(content(menu)));
    return type.cast(content(menu));
  }

  private static Meeting meeting(MainMenuActivity menu) {
    Fragment content = content(menu);
    return content instanceof MeetingContainerFragment ? ((MeetingContainerFragment) content).meeting
        : ((MeetingEntryFragment) content).meeting;
  }
}
