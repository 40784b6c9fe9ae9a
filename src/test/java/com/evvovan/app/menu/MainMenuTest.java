/*
 * Drives the signed-in main menu under Robolectric, starting from a real login against a local web
 * API server. Each test checks which drawer options appear, which fragment fills the content area,
 * and which dialogs, intents and server requests each option produces. Tests reach the menu
 * through signIn or signInIntent, which open it through open and keep its controller in a shared
 * field so stop can tear it down afterwards. Helpers act as a user would: tap clicks a drawer row,
 * drawer slides the drawer open by drawing frames, and dialog, dialogTexts and collectTexts read
 * back what is shown. A meeting is made joined by invoking its private status method reflectively,
 * and awaitRequest polls the server's request log because answers arrive asynchronously.
 */
package com.evvovan.app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.contact.ContactContainerFragment;
import com.evvovan.app.contact.InviteOthersFragment;
import com.evvovan.app.launch.LaunchActivity;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.meeting.ExitMeetingDialogFragment;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingEntryFragment;
import com.evvovan.app.meeting.join.JoinMeetingActivity;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.event.notification.MeetingStatus;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.RoomInfoBuilder;
import com.evvovan.model.syncservice.AuthenticatorService;
import com.evvovan.model.syncservice.ContactsContentProvider;
import com.evvovan.stubs.SyncStatusShadow;
import com.evvovan.stubs.WebApiServer;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import obfuscated.NotificationBus;
import obfuscated.PreferencesHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The signed-in main menu: the drawer's options and the rules of its content area. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncStatusShadow.class, qualifiers = "h800dp")
public class MainMenuTest {

  /** Where LoginManager saves the login. */
  private static final String SAVED_LOGIN = "com.evvovan.login.LoginManager.Authentication";

  /**
   * Created for each test in startServer and closed in stop; awaitRequest, the share test and the
   * link tests read its request log and base URLs.
   */
  private WebApiServer server;
  /**
   * Holds the menu opened most recently. Tests that open a second menu destroy the first one
   * themselves, so stop only tears down the last one. It stays null if a test never opens a menu.
   */
  private ActivityController<MainMenuActivity> controller;

  @Before
  public void startServer() throws Exception {
    server = WebApiServer.start();
    server.useForApp();
    // Two host accounts, each with one room. The first account's credentials are the ones
    // signInIntent types, and the second account's room is the target of the join and link tests.
    server.addRoom(server.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe"), "janedoe");
    server.addRoom(server.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Roe"), "bobroom");
  }

  @After
  public void stop() {
    if (controller != null) {
      // The meeting bus outlives the test: the screen must let go of it.
      controller.pause().stop().destroy();
    }
    server.close();
  }

  @Test
  public void signInOpensTheMenuWithTheUserAndTheDrawer() throws Exception {
    MainMenuActivity menu = signIn();

    // A fresh sign-in lands on contacts as the default content.
    assertTrue(content(menu) instanceof ContactContainerFragment);
    // The drawer's shown texts in order: the user's name and an app label, then every visible
    // option title.
    assertEquals(Arrays.asList("Jane Doe", "evvoVan", "Contacts", "Quick starts", "Start my meeting",
        "Join a meeting", "Schedule a meeting", "Account", "Sign out", "Share this app"), drawer(menu));
    // The stand-in gives no picture: the default avatar shows.
    ImageView picture = menu.findViewById(R.id.user_image);
    // Robolectric records the resource a drawable was created from, so the avatar is checked by
    // resource ID rather than by pixels.
    assertEquals(R.drawable.avatar_default, shadowOf(picture.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void contactsComesBackFromAnotherScreen() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    assertTrue(content(menu) instanceof MeetingEntryFragment);

    tap(menu, "Contacts");

    assertTrue(content(menu) instanceof ContactContainerFragment);
  }

  @Test
  public void startOpensTheMeetingEntryAndAsksTheServerForTheRoom() throws Exception {
    MainMenuActivity menu = signIn();

    tap(menu, "Start my meeting");

    assertTrue(content(menu) instanceof MeetingEntryFragment);
    // The room lookup comes first, then the client config request.
    awaitRequest("/janedoe");
    // No meeting server stands in yet: the client config is refused and the meeting stops.
    awaitRequest("/services/client/config");
    // Lets the refused config arrive, so the error dialog and the return to contacts have happened
    // before the checks.
    AppHost.run(300);
    assertEquals("Cannot start the meeting", dialogTexts(menu).get(0));
    assertTrue(content(menu) instanceof ContactContainerFragment);
  }

  @Test
  public void myMeetingAndEndWorkOnARunningMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    meetingJoined(menu);
    // Once the meeting is joined, My meeting follows Contacts and End meeting replaces Join, while
    // Start my meeting is gone. subList(2, 7) skips the name and label texts.
    assertEquals(Arrays.asList("Contacts", "My meeting", "Quick starts", "End meeting", "Schedule a meeting"),
        drawer(menu).subList(2, 7));

    tap(menu, "My meeting");
    assertTrue(content(menu) instanceof MeetingContainerFragment);

    tap(menu, "End meeting");
    // The dialog fragment is committed asynchronously, so the looper has to run before the dialog
    // can be found.
    idle();
    assertTrue(dialog(menu) instanceof ExitMeetingDialogFragment);
    assertEquals(Arrays.asList("Leave meeting", "Leave the meeting, or end it for everyone?"),
        dialogTexts(menu).subList(0, 2));
    // After the negative button, the meeting is idle and contacts fills the content area again.
    click(menu, AlertDialog.BUTTON_NEGATIVE);
    assertTrue(meeting(menu).isIdle());
    assertTrue(content(menu) instanceof ContactContainerFragment);
  }

  @Test
  public void joinOpensTheJoinScreenAndJoinsTheRoomItReturns() throws Exception {
    MainMenuActivity menu = signIn();

    tap(menu, "Join a meeting");

    // The join screen is started for a result. The menu is then handed a result carrying room info
    // for the second account's room, in the shape the join screen returns.
    ShadowActivity.IntentForResult join = shadowOf(menu).getNextStartedActivityForResult();
    assertEquals(JoinMeetingActivity.class.getName(), join.intent.getComponent().getClassName());
    Intent result = new Intent().putExtra("meetingRoomInfo", new RoomInfoBuilder().withRoomId("Bob")
        .withRoomName("Roe").withMeetingUrl(link("evvovan-com", "bobroom")).build());
    shadowOf(menu).receiveResult(join.intent, 101, result);
    assertTrue(content(menu) instanceof MeetingEntryFragment);
    // Entering the returned room triggers a lookup of that room on the server.
    awaitRequest("/bobroom");
  }

  @Test
  public void scheduleOpensTheInvitation() throws Exception {
    MainMenuActivity menu = signIn();

    tap(menu, "Schedule a meeting");
    // Runs the looper so the invitation dialog's commit takes effect.
    idle();

    assertTrue(dialog(menu) instanceof InviteOthersFragment);
  }

  @Test
  public void signOutReturnsToLoginWithTheSavedLoginCleared() throws Exception {
    MainMenuActivity menu = signIn();
    // Preconditions: signing in saved the login and registered a periodic contact sync. Sign out
    // must undo both.
    assertTrue(PreferencesHelper.getDefaultPreferences(menu).contains(SAVED_LOGIN));
    assertFalse(ContentResolver.getPeriodicSyncs(AuthenticatorService.getAccount(), ContactsContentProvider.AUTHORITY).isEmpty());

    tap(menu, "Sign out");

    assertTrue(menu.isFinishing());
    assertEquals("deleteUserData", shadowOf(menu).getNextStartedService().getAction());
    assertTrue(ContentResolver.getPeriodicSyncs(AuthenticatorService.getAccount(), ContactsContentProvider.AUTHORITY).isEmpty());
    assertFalse(PreferencesHelper.getDefaultPreferences(menu).contains(SAVED_LOGIN));
    // The saved login is cleared, so the login screen shows its form and starts nothing else on
    // its own.
    Activity login = AppHost.launch(shadowOf(menu).getNextStartedActivity(), 500);
    assertTrue(login instanceof LoginActivity);
    assertTrue(login.findViewById(R.id.credentials_email).isShown());
    assertNull(shadowOf(login).getNextStartedActivity());
  }

  @Test
  public void shareOffersTheAppLinkThroughAChooser() throws Exception {
    MainMenuActivity menu = signIn();
    // The host's part: another app on the device takes plain text.
    ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.Send");
    IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
    takesText.addCategory(Intent.CATEGORY_DEFAULT);
    takesText.addDataType("text/plain");
    shadowOf(menu.getPackageManager()).addActivityIfNotPresent(mail);
    // Gives the chooser at least one target that handles plain-text ACTION_SEND.
    shadowOf(menu.getPackageManager()).addIntentFilterForActivity(mail, takesText);

    tap(menu, "Share this app");

    Intent chooser = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual send intent in EXTRA_INTENT.
    Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, shared.getAction());
    assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(server.baseUrl("evvovan-com")));
  }

  @Test
  public void meetingLinkJoinsOnlyOnTheSignedInOperator() throws Exception {
    // Called only for its side effect: the saved login means the link below opens the menu already
    // signed in.
    signInIntent();
    // A link for an operator other than the signed-in one gets an error dialog instead of a join.
    MainMenuActivity menu = open(openedLink("evvovan-de", "bobroom"));
    assertEquals("Cannot open this meeting", dialogTexts(menu).get(0));
    // The first menu has to be destroyed here, because open overwrites the controller field and
    // stop only tears down the newest menu.
    controller.pause().stop().destroy();

    open(openedLink("evvovan-com", "bobroom"));

    awaitRequest("/bobroom");
    // Exactly one meeting_url request is logged, so the link for the other operator never reached
    // the server.
    assertEquals("[GET evvovan-com/services/client/meeting_url {furl=/bobroom} ]",
        server.received().stream().filter(r -> r.path.endsWith("meeting_url")).collect(Collectors.toList()).toString());
  }

  @Test
  public void aLinkDuringAMeetingAsksBeforeLeavingIt() throws Exception {
    MainMenuActivity menu = signIn();
    meetingJoined(menu);

    MainMenuActivity.launchForMeeting(menu, link("evvovan-com", "bobroom"));
    // The started intent is delivered to the already running menu through newIntent, rather than
    // opening a second menu.
    controller.newIntent(shadowOf(menu).getNextStartedActivity());
    idle();

    assertEquals("Leave the current meeting?", dialogTexts(menu).get(0));
    // The meeting keeps running until the person confirms.
    assertFalse(meeting(menu).isIdle());
    click(menu, AlertDialog.BUTTON_POSITIVE);
    assertTrue(content(menu) instanceof MeetingEntryFragment);
    awaitRequest("/bobroom");
  }

  @Test
  public void aStoppedMeetingShowsTheErrorForItsReasonAndAJoinedOneShowsTheMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    // Each row pairs a stop reason with the message resource expected as the dialog's second text,
    // after the title. A zero means no dialog is expected. For example, reason 4 expects the
    // room-does-not-exist message, and reason 8 expects an empty text list, which compares as
    // null.
    int[][] messages = {
        {1, R.string.meeting_stopped_server_unreachable_message},
        {2, R.string.meeting_stopped_disconnected_message},
        {3, R.string.meeting_stopped_disconnected_message},
        {4, R.string.meeting_stopped_room_does_not_exist_message},
        {5, R.string.meeting_stopped_configuration_failed_message},
        {6, R.string.meeting_stopped_room_authentication_failed_message},
        {7, R.string.rejected_error_alert_message},
        {10, R.string.meeting_stopped_inactivity_message},
        {11, R.string.meeting_stopped_by_host_error_alert_message},
        {12, R.string.meeting_stopped_by_dismiss_alert_message},
        {13, R.string.meeting_stopped_duplicate_login_message},
        {8, 0},
        {9, 0}};
    for (int[] reasonAndMessage : messages) {
      // As the meeting announces a stop.
      NotificationBus.getInstance().postNotification(MeetingStatus.newWithReason(reasonAndMessage[0]));
      idle();
      List<String> texts = dialogTexts(menu);
      assertEquals("reason " + reasonAndMessage[0], reasonAndMessage[1] == 0 ? null : menu.getString(reasonAndMessage[1]),
          texts.isEmpty() ? null : texts.get(1));
    }

    // After all the stops, starting and joining a meeting still works on the same menu.
    tap(menu, "Start my meeting");
    meetingJoined(menu);
    assertTrue(content(menu) instanceof MeetingContainerFragment);
  }

  @Test
  public void theContentModeSurvivesRecreation() throws Exception {
    MainMenuActivity menu = signIn();
    meetingJoined(menu);
    tap(menu, "My meeting");

    // recreate rebuilds the activity from its saved state. The old reference is stale, so the new
    // instance is taken from the controller.
    controller.recreate();
    menu = controller.get();

    assertTrue(content(menu) instanceof MeetingContainerFragment);
    // The checked drawer row is restored along with the content fragment.
    assertEquals("My meeting", checkedOption(menu));
  }

  @Test
  public void aGuestIsThankedWhenTheMeetingStops() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    // Guest route: a name and email, then a room address made of the server's authority and the
    // second account's room.
    login.findViewById(R.id.credentials_action_unregistered_button).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.unregisteredcredentials_given_name)).setText("Gus");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_family_name)).setText("Guest");
    ((EditText) login.findViewById(R.id.unregisteredcredentials_email)).setText("gus@example.com");
    login.findViewById(R.id.unregisteredcredentials_action_roomurl).performClick();
    AppHost.run(100);
    ((EditText) login.findViewById(R.id.room_name_text)).append(Uri.parse(server.baseUrl("evvovan-com")).getAuthority() + "/bobroom");
    login.findViewById(R.id.button_select).performClick();

    MainMenuActivity menu = open(AppHost.nextStarted(login, 5000));

    awaitRequest("/services/client/config");
    AppHost.run(300);
    assertEquals("Cannot start the meeting", dialogTexts(menu).get(0));
    // The guest sees the thank-you message, and the drawer offers no Contacts option.
    assertTrue(AppHost.texts(menu).contains(menu.getString(R.string.fragment_thank_you_evvovan_message)));
    assertFalse(drawer(menu).contains("Contacts"));
  }

  @Test
  public void aTabletGetsTheTabletController() throws Exception {
    Intent intent = signInIntent();
    // The class-level h800dp qualifier yields the phone controller.
    assertTrue(open(intent).getMainController() instanceof PhoneMainController);
    controller.pause().stop().destroy();

    // The new qualifier applies to activities created after this point, so the same intent now
    // yields the tablet controller.
    RuntimeEnvironment.setQualifiers("sw600dp");

    assertTrue(open(intent).getMainController() instanceof TabletMainController);
  }

  // ---- the person's and the host's part ----

  /** Signs in on the login screen against the stand-in and returns the intent login opens the menu with. */
  private Intent signInIntent() throws Exception {
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // Waits for the activity that login starts after a successful sign-in; the check below fails
    // the test if it is not the menu.
    Intent intent = AppHost.nextStarted(login, 5000);
    assertEquals(MainMenuActivity.class.getName(), intent.getComponent().getClassName());
    return intent;
  }

  private MainMenuActivity signIn() throws Exception {
    return open(signInIntent());
  }

  private MainMenuActivity open(Intent intent) throws Exception {
    // setup takes the activity through create, start and resume; the run afterwards lets the first
    // server answers be handled.
    controller = Robolectric.buildActivity(MainMenuActivity.class, intent).setup();
    AppHost.run(200);
    return controller.get();
  }

  /** A meeting link opened from another app: the launcher activity passes it to the main menu. */
  private static Intent openedLink(String operator, String room) throws Exception {
    // An explicit ACTION_VIEW to LaunchActivity with the link as data. The intent returned is the
    // one the launcher forwards.
    Intent view = new Intent(Intent.ACTION_VIEW, link(operator, room).toUri(), RuntimeEnvironment.getApplication(), LaunchActivity.class);
    return AppHost.nextStarted(AppHost.launch(view, 0), 1000);
  }

  private static MeetingUrl link(String operator, String room) {
    // The operator's base URL is read from the system property named by the prefix plus the
    // operator, and the room is appended as a path.
    return MeetingUrl.fromString(System.getProperty(WebApiServer.APP_SETTING_PREFIX + operator) + "/" + room);
  }

  /**
   * Taps a drawer option; a hidden option cannot be tapped. The looper is not run, so the screen
   * can be read before the stand-in's answers come in.
   */
  private static void tap(MainMenuActivity menu, String title) throws Exception {
    ListView list = menu.findViewById(android.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      Object item = list.getItemAtPosition(i);
      // Rows that are not OptionItem, such as the header, are skipped.
      if (item instanceof OptionItem && title.equals(((OptionItem) item).title)) {
        // A fresh row view is built through the adapter. An option can be in the adapter while its
        // container is not visible, and the assertion fails the test instead of clicking such a
        // row.
        View row = list.getAdapter().getView(i, null, list);
        assertEquals(title, View.VISIBLE, row.findViewById(R.id.container).getVisibility());
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        return;
      }
    }
    throw new AssertionError("no option " + title);
  }

  private static String checkedOption(MainMenuActivity menu) {
    ListView list = menu.findViewById(android.R.id.list);
    for (int i = 0; i < list.getCount(); i++) {
      View text = list.getAdapter().getView(i, null, list).findViewById(R.id.text);
      // Returns the text of the first checked row, or null when no row is checked.
      if (text instanceof CheckedTextView && ((CheckedTextView) text).isChecked()) {
        return ((CheckedTextView) text).getText().toString();
      }
    }
    return null;
  }

  /** Opens the drawer as a swipe would and returns the texts it shows. */
  private static List<String> drawer(MainMenuActivity menu) {
    DrawerLayout drawerLayout = menu.findViewById(R.id.drawer_layout);
    drawerLayout.openDrawer(Gravity.LEFT);
    View decor = menu.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
    // The drawer slides while frames are drawn.
    for (int frame = 0; frame < 30; frame++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      decor.draw(canvas);
    }
    List<String> texts = new ArrayList<>();
    // Only shown views count, so hidden options are left out of the list.
    collectTexts(menu.findViewById(R.id.navigation_drawer), texts);
    return texts;
  }

  /** Stands in for the meeting server, of which there is no stand-in yet: the meeting is joined. */
  private static void meetingJoined(MainMenuActivity menu) throws Exception {
    // updateStatus is private, so it is called through reflection with a joined status, and the
    // menu reacts as if a meeting server had joined.
    Method updateStatus = Meeting.class.getDeclaredMethod("updateStatus", MeetingStatus.class);
    updateStatus.setAccessible(true);
    updateStatus.invoke(meeting(menu), MeetingStatus.newJoined());
  }

  private static Meeting meeting(MainMenuActivity menu) {
    // Reads the meeting straight from the controller's field; the cast assumes both controllers
    // derive from BaseMainController.
    return ((BaseMainController) menu.getMainController()).meeting;
  }

  private void awaitRequest(String path) throws Exception {
    // Polls at most 100 times, running 50 ms each time. The match is on the operator-prefixed path
    // within the log's string form.
    for (int i = 0; i < 100 && !server.received().toString().contains("evvovan-com" + path); i++) {
      AppHost.run(50);
    }
    // On failure, the message shows the whole request log.
    assertTrue(server.received().toString(), server.received().toString().contains("evvovan-com" + path));
  }

  private static Fragment content(MainMenuActivity menu) {
    return menu.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
  }

  private static DialogFragment dialog(MainMenuActivity menu) {
    DialogFragment shown = null;
    // Keeps the last added DialogFragment in the manager's order, or null if none is added.
    for (Fragment fragment : menu.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && fragment.isAdded()) {
        shown = (DialogFragment) fragment;
      }
    }
    return shown;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps a dialog button and runs only the tap, not the stand-in's answers. */
  private static void click(MainMenuActivity menu, int button) {
    // Runs the looper first, so the dialog fragment is attached and its buttons exist.
    idle();
    ((AlertDialog) dialog(menu).getDialog()).getButton(button).performClick();
    // runOneTask leaves later server responses queued, so callers can check the state right after
    // the click.
    shadowOf(Looper.getMainLooper()).runOneTask();
  }

  private static List<String> dialogTexts(MainMenuActivity menu) {
    List<String> texts = new ArrayList<>();
    DialogFragment dialog = dialog(menu);
    // A dialog fragment whose Dialog has not been created yet gives an empty list, which tests
    // read as no dialog.
    if (dialog != null && dialog.getDialog() != null) {
      collectTexts(dialog.getDialog().getWindow().getDecorView(), texts);
    }
    return texts;
  }

  private static void collectTexts(View view, List<String> texts) {
    // Only shown, non-empty TextViews are collected.
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString());
    }
    // Recursion stops at a hidden group, so its subtree adds nothing. Texts come out depth-first,
    // each parent before its children.
    for (int i = 0; view.isShown() && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
  }
}
