/*
 * Robolectric tests that drive Jane's app through the audio choices of a meeting in Bob's room,
 * then check what the realm stub, the softphone stub and Bob's connection see. Most tests begin
 * with joinBobsConference. It gives Bob's room passcodes, a toll number, three audio features and
 * a London dial-in number, enters Bob with his messages collected in toBob, and joins Jane until
 * the audio chooser shows. Helpers click views by their shown text. awaitJaneOnBobsScreen polls
 * toBob for the latest broadcast about Jane. Three tests skip that setup: one reads JSON, one
 * watches the talker tab and one checks the meeting notification.
 */
package com.evvovan.app.meeting.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.launch.LaunchActivity;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingService;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.menu.MainMenuActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import Premiere.Softphone.SWIG.PremiereSoftphone;
import Premiere.Softphone.SWIG.audio_deviceroute;

import obfuscated.ConfRequest;
import obfuscated.DialParticipantRequest;
import obfuscated.FeatureSet;
import obfuscated.HangupParticipantRequest;
import obfuscated.ObjectMapperHolder;
import obfuscated.RealmMessage;
import obfuscated.UpdateUserBroadcast;
import obfuscated.UserRef;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadow.api.Shadow;

/** Audio in a meeting: the connect-audio chooser, internet audio, dial-in, call me and hanging up. */
@RunWith(RobolectricTestRunner.class)
public class MeetingAudioTest extends MeetingTestBase {

  /**
   * Receives the messages delivered to Bob's connection, because it is handed to enter. JUnit
   * makes a new instance for each test, so the list starts empty every time. It is a plain
   * ArrayList, so awaitJaneOnBobsScreen scans a copy of it.
   */
  private final List<RealmMessage> toBob = new ArrayList<>();

  /** Bob's room with an audio conference that offers every way in; Bob is in it, Jane joins it. */
  private MainMenuActivity joinBobsConference() throws Exception {
    // The room's own passcode is the conference id that call me sends, as
    // callMeDialsTheNumberEnteredAndHangsUpOnDisconnect asserts.
    bob.room.passCode = "8675309";
    // The participant passcode is what dial-in appends to the dial string.
    // aCallTheConferenceRefusesSaysAtOnceThatItFailed overwrites it after Jane has joined.
    bob.room.participantPassCode = "1234";
    bob.room.mediatorPassCode = "5678";
    bob.room.tollPhoneNumber = "+1 555 0100";
    // All three flags are OR'd in so that the chooser offers internet audio, dial-in and call me
    // together, as the first test asserts.
    bob.room.featureFlags = FeatureSet.FEATURE_SOFTPHONE | FeatureSet.FEATURE_DIAL_IN | FeatureSet.FEATURE_DIAL_OUT;
    // Adds a second dial-in number to the realm. It shows as London in the dial-in list, and
    // dialInKeepsTheChosenNumberWhenTheScreenIsRecreated picks it.
    realm.realm(bob.room.realmId).dialInNumbers.put("+44 20 7946 0000", "London");
    // Bob enters before Jane signs in, so toBob also holds the broadcasts about Jane's arrival and
    // her later audio state.
    enter(bob, "pw", toBob);
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    // Helper callers expect the audio chooser to be open, and its no-audio option is the marker
    // waited for.
    awaitView(menu, R.id.button_audio_option_no_audio);
    return menu;
  }

  /** Jane's record as the last UPDATE_USER_BRD that Bob received tells it, waiting for one that matches. */
  private UserRef awaitJaneOnBobsScreen(Predicate<UserRef> matches) throws Exception {
    // Stays null until some UpdateUserBroadcast about Jane arrives. If none arrives, the assertion
    // below fails with "null" in its message.
    UserRef last = null;
    // Up to 100 rounds, and each round rescans all of toBob. Only the latest broadcast about Jane
    // counts, so an earlier match that a later non-matching one replaces does not end the wait.
    // Example: toBob holds "muted", then "unmuted", and matches is isMuted. last becomes the
    // unmuted record, so the test fails after the 100 rounds.
    for (int i = 0; i < 100 && (last == null || !matches.test(last)); i++) {
      AppHost.run(50);
      // Iterating a copy keeps a message that is appended during the scan from causing a
      // ConcurrentModificationException.
      for (RealmMessage message : new ArrayList<>(toBob)) {
        if (message instanceof UpdateUserBroadcast && ((UpdateUserBroadcast) message).getUserRef().getId() == jane.id) {
          last = ((UpdateUserBroadcast) message).getUserRef();
        }
      }
    }
    // The message prints the last record seen, so a failure shows how Jane's state differed from
    // what was expected.
    assertTrue("Bob's last news of Jane: " + last, last != null && matches.test(last));
    return last;
  }

  /** Internet audio, accepting the warning of the data it uses (the test device is off Wi-Fi). */
  private static void connectNow(MainMenuActivity menu) throws Exception {
    // Requires the "Connect now" text to be shown; otherwise click fails the test and lists the
    // screen's texts.
    click(menu, "Connect now");
    // Gives the app time to show the data warning before the latest dialog is taken as that
    // warning.
    AppHost.run(100);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
  }

  /** Call me, with the number typed into its dialog; returns the dialog. */
  private static AlertDialog callMe(MainMenuActivity menu, String number) throws Exception {
    // Opens the call-me dialog, fills the number field and presses the positive button in one
    // step.
    click(menu, "Call me");
    AppHost.run(200);
    // Taken after the wait so that the call-me dialog, not an older one, is the latest.
    AlertDialog callMe = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) callMe.findViewById(R.id.call_me_number)).setText(number);
    callMe.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Returned so a caller can check whether the dialog stayed open and what error it shows, as in
    // the invalid-number test.
    return callMe;
  }

  /** Meeting controls, then their audio connection button, which opens the audio chooser. */
  private static void changeAudio(MainMenuActivity menu) throws Exception {
    // The controls menu item is clicked only when the audio connection button isn't laid out yet,
    // so the helper works whether or not the controls are already open.
    if (menu.findViewById(R.id.button_audio_connection) == null) {
      shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    }
    awaitView(menu, R.id.button_audio_connection).performClick();
    // The no-audio option marks the chooser as open. The short run after it lets its list of
    // choices finish showing.
    awaitView(menu, R.id.button_audio_option_no_audio);
    AppHost.run(100);
  }

  private static void hangUp(MainMenuActivity menu) throws Exception {
    // Hanging up goes through the same chooser that changes the audio, picking its disconnect
    // choice.
    changeAudio(menu);
    click(menu, "Disconnect my audio");
  }

  private static void click(Activity activity, String text) {
    // Searches from the window's decor view, so dialogs in other windows are not searched.
    View view = find(activity.getWindow().getDecorView(), text);
    // On failure, the message lists every text that AppHost.texts reports for the activity.
    assertTrue(text + " not in " + AppHost.texts(activity), view != null);
    view.performClick();
  }

  /**
   * Depth-first search in child order. It returns the first shown TextView whose whole text equals
   * the given text exactly, or null. Button extends TextView, so buttons match by their labels
   * too.
   */
  private static View find(View view, String text) {
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  @Test
  public void internetAudioPutsTheUserOnTheConferenceUntilTheyDisconnect() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    // All five choices appear because the room enables softphone, dial-in and dial-out.
    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).containsAll(Arrays.asList(
        "Call over the internet", "Connect now", "Dial in", "Call me", "Don't connect audio")));

    connectNow(menu);

    // Bob must see Jane on the conference with connection type 3 after internet audio.
    assertEquals(3, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    awaitContent(menu, MeetingContainerFragment.class);

    shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    // The speaker image toggles the softphone stub's output route: the first click sets speaker,
    // and the second sets default again.
    awaitView(menu, R.id.speaker_image).performClick();
    assertEquals(audio_deviceroute.AUDIO_ROUTE_SPEAKER, PremiereSoftphone.getOutputAudioRoute());
    menu.findViewById(R.id.speaker_image).performClick();
    assertEquals(audio_deviceroute.AUDIO_ROUTE_DEFAULT, PremiereSoftphone.getOutputAudioRoute());
    AppHost.run(300); // the controls load the user's participant row
    // Bob must see Jane muted while she is still on the conference, and after the second click he
    // must see her unmuted.
    menu.findViewById(R.id.mute_image).performClick();
    assertTrue(awaitJaneOnBobsScreen(UserRef::isMuted).isOnConference());
    AppHost.run(300);
    menu.findViewById(R.id.mute_image).performClick();
    awaitJaneOnBobsScreen(user -> !user.isMuted());

    hangUp(menu);
    // After the hang-up Bob sees Jane off the conference with connection type 0, and the softphone
    // stub holds no call.
    assertEquals(0, awaitJaneOnBobsScreen(user -> !user.isOnConference()).getConnectionType());
    assertEquals(0, PremiereSoftphone.numCalls());
  }

  @Test
  public void internetAudioConnectsAgainAfterADisconnect() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    // This device has no Wi-Fi at all: it has no Wi-Fi network info.
    shadowOf(menu.getApplicationContext().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
    // The data warning still appears and is accepted, because connectNow expects it.
    connectNow(menu);
    awaitJaneOnBobsScreen(UserRef::isOnConference);
    awaitContent(menu, MeetingContainerFragment.class);
    hangUp(menu);
    awaitJaneOnBobsScreen(user -> !user.isOnConference());
    awaitContent(menu, MeetingContainerFragment.class);

    // After a disconnect the chooser is closed, so the second connection goes through the meeting
    // controls again.
    changeAudio(menu);
    connectNow(menu);

    assertEquals(3, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    // One call counts only the new connection, so the first call must have ended.
    assertEquals(1, PremiereSoftphone.numCalls());
  }

  @Test
  public void callMeDialsTheNumberEnteredAndHangsUpOnDisconnect() throws Exception {
    MainMenuActivity menu = joinBobsConference();

    callMe(menu, "4155552671");

    // The request carries the digits exactly as typed and, as its conference id, the room's
    // passCode 8675309 rather than a participant or mediator code.
    DialParticipantRequest dial = await(realm::received, DialParticipantRequest.class);
    assertEquals("4155552671", dial.getPhone());
    assertEquals("8675309", dial.getConfId());
    // Connection type 2 goes with call me, against 3 for internet audio.
    assertEquals(2, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    awaitContent(menu, MeetingContainerFragment.class);

    hangUp(menu);
    // For call me, hanging up sends a HangupParticipantRequest to the realm rather than ending a
    // softphone call.
    await(realm::received, HangupParticipantRequest.class);
    assertEquals(0, awaitJaneOnBobsScreen(user -> !user.isOnConference()).getConnectionType());
  }

  @Test
  public void dialInCallsTheRoomsNumberWithItsPasscode() throws Exception {
    MainMenuActivity menu = joinBobsConference();

    click(menu, "Dial in");
    // The list shows the realm's London number next to the room's toll number.
    awaitText(menu, "London");
    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).contains("+1 555 0100"));
    awaitView(menu, R.id.dial_in_button).performClick();

    // Tapping the dial-in button starts a call activity, and the shadow hands over its intent.
    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // Worked example: the toll number "+1 555 0100" loses its spaces and becomes "+15550100". Then
    // come ",*,,", the participant passcode "1234" and "#". The room's passCode and mediator code
    // are not dialed.
    assertEquals("+15550100,*,,1234#", call.getData().getSchemeSpecificPart());
    // The call's tel data string goes to realm.callIn, which must return true. Bob then sees Jane
    // with connection type 1.
    assertTrue(realm.callIn(call.getDataString()));
    assertEquals(1, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    awaitContent(menu, MeetingContainerFragment.class);
  }

  @Test
  public void aHeadsetIsStillSeenAfterLookingAtDialInFirst() throws Exception {
    // A shadow headset with one connected device is registered as the adapter's headset proxy
    // before Jane joins, so the app can find it from the start.
    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    BluetoothHeadset headset = Shadow.newInstanceOf(BluetoothHeadset.class);
    shadowOf(headset).addConnectedDevice(adapter.getRemoteDevice("00:11:22:33:44:55"));
    shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, headset);
    MainMenuActivity menu = joinBobsConference();
    click(menu, "Dial in");
    awaitText(menu, "London");
    // Returning from the dial-in screen to the chooser is the detour after which the headset must
    // still be found.
    menu.onBackPressed();
    awaitView(menu, R.id.button_audio_option_no_audio);

    connectNow(menu);

    awaitJaneOnBobsScreen(UserRef::isOnConference);
    // The stored Bluetooth preference must read true; the argument is the default that is used
    // when nothing is stored.
    assertTrue(AppProperties.getInstance(menu).getUseBluetooth(false));
  }

  @Test
  public void dialInKeepsTheChosenNumberWhenTheScreenIsRecreated() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    click(menu, "Dial in");
    awaitText(menu, "London");
    ListView list = menu.findViewById(R.id.dial_in_list_view);
    // Row 1 is the London number, as the dial string below shows.
    list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));

    // Recreating the activity plays a configuration change. The old menu reference is stale, so
    // the new activity is fetched from the controller.
    controller.recreate();
    menu = controller.get();
    awaitView(menu, R.id.dial_in_button).performClick();

    Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    // The chosen London entry survives: "+44 20 7946 0000" loses its spaces, the plus is kept, and
    // the suffix with passcode 1234 is the same as for the toll number.
    assertEquals("+442079460000,*,,1234#", call.getData().getSchemeSpecificPart());
  }

  @Test
  public void aConferenceRequestKeepsItsMessageId() throws Exception {
    // The cast requires that the mapper, asked for a RealmMessage, picks ConfRequest from the
    // JSON. The assertion then checks that the messageId field was read.
    ConfRequest start = (ConfRequest) ObjectMapperHolder.get().readValue(
        "{\"objectType\":514,\"realmId\":7,\"confId\":\"c-1\",\"messageId\":\"m-1\"}", RealmMessage.class);
    assertEquals("m-1", start.getMessageId());
  }

  @Test
  public void changingTheAudioOffersTheOtherWaysAndHangsUpTheOldCallFirst() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    connectNow(menu);
    awaitJaneOnBobsScreen(UserRef::isOnConference);
    awaitContent(menu, MeetingContainerFragment.class);

    changeAudio(menu);
    // Once connected, the chooser names the current method and offers only the other ways and a
    // disconnect; "Connect now" is no longer offered.
    assertEquals(Arrays.asList("Change your audio", "Currently using: Internet audio", "Dial in from your phone", "Dial in",
        "Have the meeting call your phone", "Call me", "Disconnect my audio"), AppHost.texts(menu).subList(0, 7));
    callMe(menu, "4155552671");

    assertEquals(2, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    // After switching to call me, no softphone call is left, and Bob sees connection type 2.
    assertEquals(0, PremiereSoftphone.numCalls());
  }

  @Test
  public void callMeRefusesAnInvalidNumberAndOffersTheSavedOneNextTime() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    // "555" is refused: the dialog stays open and the field shows an error naming the number.
    AlertDialog callMe = callMe(menu, "555");
    AppHost.run(300);
    EditText number = callMe.findViewById(R.id.call_me_number);
    assertTrue(callMe.isShowing());
    assertEquals("555 is not valid", String.valueOf(number.getError()));
    // The same dialog is reused: a valid number is typed and the positive button is pressed again.
    number.setText("4155552671");
    callMe.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    awaitJaneOnBobsScreen(UserRef::isOnConference);
    hangUp(menu);
    awaitJaneOnBobsScreen(user -> !user.isOnConference());
    awaitContent(menu, MeetingContainerFragment.class);

    changeAudio(menu);
    click(menu, "Call me");
    // The saved number appears formatted as "+1-415-555-2671", and its button dials it without any
    // typing.
    awaitText(menu, "+1-415-555-2671");
    menu.findViewById(R.id.button_call_me).performClick();
    assertEquals(2, awaitJaneOnBobsScreen(UserRef::isOnConference).getConnectionType());
    List<String> dialed = new ArrayList<>();
    // Both dial requests carry the bare digits, so the formatted text on screen is not what is
    // sent.
    for (RealmMessage message : realm.received()) {
      if (message instanceof DialParticipantRequest) {
        dialed.add(((DialParticipantRequest) message).getPhone());
      }
    }
    assertEquals(Arrays.asList("4155552671", "4155552671"), dialed);
  }

  @Test
  public void deletingTheSavedNumbersTakesThemOffTheUsersRecord() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    callMe(menu, "4155552671");
    // Calling a number adds it to the phone refs in Jane's record as Bob sees it.
    assertEquals("4155552671", awaitJaneOnBobsScreen(UserRef::isOnConference).getUserPhoneRefs().get(0).getNumber());
    hangUp(menu);
    awaitContent(menu, MeetingContainerFragment.class);

    changeAudio(menu);
    click(menu, "Call me");
    awaitText(menu, "+1-415-555-2671");
    // In edit mode, delete-all asks for confirmation, and the positive button of the latest dialog
    // confirms it.
    shadowOf(menu).clickMenuItem(R.id.audio_edit_action);
    awaitView(menu, R.id.button_delete_all).performClick();
    AppHost.run(100);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

    // Bob must then see Jane's record with no phone refs, and the app returns to the chooser.
    awaitJaneOnBobsScreen(user -> user.getUserPhoneRefs().isEmpty());
    awaitView(menu, R.id.button_audio_option_no_audio);
  }

  @Test
  public void aCallTheConferenceRefusesSaysAtOnceThatItFailed() throws Exception {
    MainMenuActivity menu = joinBobsConference();
    bob.room.participantPassCode = "4321"; // Bob changed the passcode after Jane's app was given it

    // This connection attempt runs against the changed passcode, so the failure case is expected.
    connectNow(menu);
    awaitContent(menu, MeetingContainerFragment.class);
    AppHost.run(300);
    // No softphone call may be left after the failure.
    assertEquals(0, PremiereSoftphone.numCalls());

    // The failure is shown through the activity's dialog fragment, with a fixed title and message.
    AlertDialog failed = (AlertDialog) dialog(menu).getDialog();
    assertEquals("Your audio could not be connected. Please try again.",
        ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
    assertEquals("Internet audio failed", shadowOf(failed).getTitle().toString());
    // Bob must never have seen Jane on the conference. Every UpdateUserBroadcast in toBob must
    // show her off it.
    for (RealmMessage message : toBob) {
      assertTrue(!(message instanceof UpdateUserBroadcast) || !((UpdateUserBroadcast) message).getUserRef().isOnConference());
    }
  }

  @Test
  public void theTalkerTabShowsWhoIsTalkingOnTheConference() throws Exception {
    // Unlike joinBobsConference, the room keeps its defaults here, and the test waits straight for
    // the meeting content instead of the chooser.
    enter(bob, "pw", toBob);
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    ((ViewPager) menu.findViewById(R.id.tabs_view_pager)).setCurrentItem(1);
    awaitText(menu, "No one has talked yet");

    // The realm stub puts Bob on the conference and then marks him talking. The tab then shows "is
    // talking" and Bob's full name in the switcher's current view.
    realm.joinConference(bob.room.realmId, bob);
    realm.talk(bob.room.realmId, bob, true);
    awaitText(menu, "is talking");
    assertEquals("Bob Roe", ((TextView) ((TextSwitcher) menu.findViewById(R.id.user_name)).getCurrentView()).getText().toString());
  }

  /** A device that can't place calls (a tablet), from the start of the app. */
  @Implements(TelephonyManager.class)
  public static class NoPhone extends ShadowTelephonyManager {
    /**
     * Robolectric calls this instead of TelephonyManager.getPhoneType while the shadow is active,
     * so the app sees a device with no telephone.
     */
    @Implementation
    @Override
    protected int getPhoneType() {
      return TelephonyManager.PHONE_TYPE_NONE;
    }
  }

  @Test
  @Config(shadows = NoPhone.class)
  public void withoutAPhoneDialInShowsTheNumbersAndPasscodeToDialByHand() throws Exception {
    MainMenuActivity menu = joinBobsConference();

    click(menu, "Dial in");
    awaitText(menu, "+1 555 0100");
    // Without a phone the screen lists the number and the audio key, which is the participant
    // passcode, for dialing by hand.
    assertEquals(AppHost.texts(menu).toString(), Arrays.asList("Primary access number", "+1 555 0100", "Audio key", "1234",
        "More dial-in numbers"), AppHost.texts(menu).subList(0, 5));
    // More dial-in numbers shows the realm's London number with the same key.
    awaitView(menu, R.id.more_dial_in_numbers).performClick();
    awaitText(menu, "London");
    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).containsAll(Arrays.asList("+44 20 7946 0000", "1234")));
    // The done action returns to the meeting content.
    shadowOf(menu).clickMenuItem(R.id.dial_in_done_action);
    awaitContent(menu, MeetingContainerFragment.class);
  }

  @Test
  public void theMeetingsNotificationOpensTheAppAtTheMeeting() throws Exception {
    // This test starts Jane's own meeting instead of joining Bob's.
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);

    // Each call pops the next started service intent. Intents are skipped until one targets
    // MeetingService. If the queue runs out first, the null intent makes the test fail.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    while (!MeetingService.class.getName().equals(service.getComponent().getClassName())) {
      service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }
    // The service is built with that intent and taken through create and one start command, which
    // gives it its foreground notification.
    MeetingService running = Robolectric.buildService(MeetingService.class, service).create().startCommand(0, 1).get();

    Notification notification = shadowOf(running).getLastForegroundNotification();
    assertEquals("You are in the meeting", shadowOf(notification).getContentText());
    // Android 12 and later refuse a PendingIntent that doesn't say whether it is mutable
    assertTrue(shadowOf(notification.contentIntent).isImmutable());
    // The notification's content intent opens LaunchActivity with the flag that asks it to open
    // the meeting.
    Intent open = shadowOf(notification.contentIntent).getSavedIntent();
    assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
    assertTrue(open.getBooleanExtra("open_meeting_from_notification", false));
  }
}
