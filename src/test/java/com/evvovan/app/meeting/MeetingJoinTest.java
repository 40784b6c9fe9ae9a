/*
 * Tests joining meetings. They cover the realm client's message writer and reader on a byte
 * stream, starting one's own meeting, an audio choice step, each refusal Bob's room can give, a
 * guest naming a room at sign-in, and presence as another user sees it. The UI tests sign in
 * through MeetingTestBase and check both what the app shows and what the meeting server lists as
 * present or received.
 */
package com.evvovan.app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.meeting.Meeting;
import com.evvovan.stubs.RealmServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import obfuscated.AvatarEnterRequest;
import obfuscated.AvatarEnteredBroadcast;
import obfuscated.AvatarExitedBroadcast;
import obfuscated.JacksonRealmObjectConverter;
import obfuscated.LogoutRequest;
import obfuscated.MessageReader;
import obfuscated.MessageWriter;
import obfuscated.PingRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.RealmObjectToJsonException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Joining a meeting from the main menu, against the web API and meeting server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MeetingJoinTest extends MeetingTestBase {

  /**
   * A write whose conversion to JSON throws must leave nothing readable on the stream, or the next
   * frame would be read wrongly.
   */
  @Test
  public void aMessageThatFailsToConvertLeavesTheNextFrameWhole() throws Exception {
    final PingRequest failing = new PingRequest();
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    // The converter fails only for the one PingRequest instance, compared by identity, and
    // converts every other message normally.
    MessageWriter writer = new MessageWriter(wire, new JacksonRealmObjectConverter() {
      @Override
      public String toJson(RealmMessage message) {
        if (message == failing) {
          throw new RealmObjectToJsonException(message, new IOException("no JSON"));
        }
        return super.toJson(message);
      }
    });
    try {
      writer.write(failing);
      // Reached only if write swallows the conversion error instead of throwing it.
      fail();
    } catch (RealmObjectToJsonException expected) {
    }
    LogoutRequest logout = new LogoutRequest();
    logout.setUserId(7);
    writer.write(logout);
    // Reads from the start of everything written, so the first frame found must be the logout with
    // user id 7.
    RealmMessage read = new MessageReader(new ByteArrayInputStream(wire.toByteArray()),
        new JacksonRealmObjectConverter()).read();
    assertEquals(7, ((LogoutRequest) read).getUserId());
  }

  @Test
  public void startJoinsMyMeetingAndShowsIt() throws Exception {
    MainMenuActivity menu = signIn();

    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);

    assertTrue(meeting(menu).isActiveState());
    // The server must list exactly one person present in Jane's room, and it must be Jane.
    assertEquals(Collections.singletonList(jane.id), realm.realm(jane.room.realmId).present());
  }

  @Test
  public void aRoomWithAnAudioConferenceAsksForTheAudioBeforeTheMeetingShows() throws Exception {
    // Giving the room audio pass codes is what makes the app ask how to connect to audio before
    // showing the meeting.
    jane.room.passCode = "8675309";
    jane.room.participantPassCode = "1234";
    jane.room.mediatorPassCode = "5678";
    MainMenuActivity menu = signIn();

    tap(menu, "Start my meeting");
    awaitView(menu, R.id.button_audio_option_no_audio);
    assertTrue(AppHost.texts(menu).contains("Connect to the meeting's audio"));
    // The meeting has already entered the room while the audio choice is on screen.
    assertTrue(meeting(menu).getMeetingState().hasEnteredRoom());
    menu.findViewById(R.id.button_audio_option_no_audio).performClick();

    awaitContent(menu, MeetingContainerFragment.class);
    assertTrue(meeting(menu).isActiveState());
    // Checks that an AvatarEnterRequest with Jane's id has reached the server.
    assertEquals(jane.id, await(realm::received, AvatarEnterRequest.class).getUserId());
  }

  @Test
  public void theRoomsGatesAreKeptSignInLockedFullAndPassword() throws Exception {
    MainMenuActivity menu = signIn();
    RealmServer.Realm bobsMeeting = realm.realm(bob.room.realmId);

    // Changes Jane's password on the web side after she has signed in, so entering Bob's room
    // fails authentication.
    jane.password = "changed";
    joinRoom(menu, "bobroom");
    // Uses the base class's dialog, which finds only top-level dialog fragments, and polls until
    // one is added.
    for (int i = 0; i < 100 && dialog(menu) == null; i++) {
      AppHost.run(50);
    }
    TextView message = dialog(menu).getDialog().findViewById(android.R.id.message);
    assertEquals(menu.getString(R.string.meeting_stopped_room_authentication_failed_message), message.getText().toString());
    // Restores Jane's password so the later joins get past authentication.
    jane.password = "secret";

    bobsMeeting.open = false;
    joinRoom(menu, "bobroom");
    awaitText(menu, "Meeting locked");

    bobsMeeting.open = true;
    // A limit of zero users refuses even the first person to join.
    bobsMeeting.maxUsers = 0;
    joinRoom(menu, "bobroom");
    awaitText(menu, "Meeting full");
    // A refused join must leave the meeting idle and no one present in the server's room.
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
    // A wrong room key shows an error on the field and does not enter the room.
    assertEquals(menu.getString(R.string.meeting_password_incorrect), password.getError().toString());
    assertEquals(Collections.emptyList(), bobsMeeting.present());
    password.setText("letmein");
    menu.findViewById(R.id.button_continue).performClick();
    awaitContent(menu, MeetingContainerFragment.class);
    assertEquals(Collections.singletonList(jane.id), bobsMeeting.present());
  }

  @Test
  public void aGuestJoinsTheRoomTheyNamedAtSignIn() throws Exception {
    awaitContent(signInAsGuest("bobroom"), MeetingContainerFragment.class);

    // Finds the account the guest sign-in created by its email; get() throws if no such account
    // exists.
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

    // Bob is already present and labelled as Host, and Jane appears next to him.
    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).containsAll(Arrays.asList("Bob Roe", "Host", "Jane Doe")));
    // Bob's client must hear of Jane's arrival with her user id.
    assertEquals(jane.id, await(() -> toBob, AvatarEnteredBroadcast.class).getRealmUserRef().getUserRef().getId());

    tap(menu, "End meeting");
    // Runs the main looper so the end-meeting confirmation dialog gets shown before its button is
    // clicked.
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) dialog(menu).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    // Leaving must tell Bob, remove only Jane from presence, send a logout for Jane and leave the
    // meeting idle.
    assertEquals(jane.id, await(() -> toBob, AvatarExitedBroadcast.class).getUserId());
    assertEquals(Collections.singletonList(bob.id), realm.realm(bob.room.realmId).present());
    assertEquals(jane.id, await(realm::received, LogoutRequest.class).getUserId());
    assertTrue(meeting.isIdle());
    bobsApp.disconnect();
  }
}
