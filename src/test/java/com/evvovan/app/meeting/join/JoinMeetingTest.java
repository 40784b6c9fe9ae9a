/*
 * Drives the join-a-meeting screen end to end under Robolectric, against a local web API stub
 * seeded with two accounts that each own a room. Each test signs in through the login screen and
 * taps the menu's drawer entry to capture the intent the menu started for a result, then launches
 * that intent itself as the join screen. Suggested rooms reach the screen only after hostRunsSync
 * runs the sync that the sign-in requested, so a test calls it before launching when it wants rows
 * and skips it when it wants the typed-address panel. Results are read through the activity
 * shadow's result code and its RoomInfo extra, and awaitRequest polls the stub's log of received
 * requests.
 */
package com.evvovan.app.meeting.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.model.RoomInfo;
import com.evvovan.model.syncservice.AuthenticatorService;
import com.evvovan.model.syncservice.SuggestedRoomContentProvider;
import com.evvovan.model.syncservice.SuggestedRoomsSyncService;
import com.evvovan.stubs.SyncStatusShadow;
import com.evvovan.stubs.WebApiServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

/** Join a meeting: the suggested rooms synced from the web API, or a typed meeting address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SyncStatusShadow.class, qualifiers = "h800dp")
public class JoinMeetingTest {

  /**
   * A new stub per test, started in startServer and closed in stop.
   */
  private WebApiServer server;
  /**
   * Set only by signIn, so it stays null in a test that never signs in, and stop checks for that.
   */
  private ActivityController<MainMenuActivity> menuController;

  @Before
  public void startServer() throws Exception {
    server = WebApiServer.start();
    // Both accounts use the same server key, so their rooms share one baseUrl and differ only in
    // the path after it, such as "/janedoe".
    server.useForApp();
    server.addRoom(server.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe"), "janedoe");
    server.addRoom(server.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Roe"), "bobroom");
  }

  @After
  public void stop() {
    // Pause, stop and destroy follow the activity lifecycle order, and the call is skipped when no
    // menu was built.
    if (menuController != null) {
      menuController.pause().stop().destroy();
    }
    server.close();
  }

  @Test
  public void pickingASuggestedRoomReturnsItToTheMenu() throws Exception {
    Intent opened = signInAndOpenJoin();
    // The sign-in asked for the rooms' sync; the host runs it before the person opens the screen.
    hostRunsSync();
    JoinMeetingActivity join = (JoinMeetingActivity) AppHost.launch(opened, 300);
    // Because the sync ran before launch, the first text on the screen is the first seeded
    // account's full name from its suggested row.
    assertEquals("Jane Doe", AppHost.texts(join).get(0));

    // Clicking the first row opens a confirmation dialog fragment, which is looked up by its tag
    // because the test has no other handle on it.
    join.listView.performItemClick(join.listView.getChildAt(0), 0, 0);
    AppHost.run(100);
    AlertDialog confirm = (AlertDialog) ((DialogFragment) join.getSupportFragmentManager()
        .findFragmentByTag("TAG_JOIN_MEETING_DIALOG_FRAGMENT")).getDialog();
    assertEquals("Join the meeting room of Jane Doe?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    AppHost.run(100);

    // Confirming finishes the screen with result code 101, and the RoomInfo extra's URL is the
    // server base plus the room path.
    assertTrue(join.isFinishing());
    assertEquals(101, shadowOf(join).getResultCode());
    RoomInfo room = shadowOf(join).getResultIntent().getParcelableExtra("meetingRoomInfo");
    assertEquals(server.baseUrl("evvovan-com") + "/janedoe", room.getMeetingUrl().toString());
  }

  @Test
  public void aTypedAddressIsLookedUpAndAnEnteredRoomIsSuggestedAndFoundByName() throws Exception {
    Intent opened = signInAndOpenJoin();
    // No rooms synced yet: the screen opens on the typed-address panel.
    JoinMeetingActivity join = (JoinMeetingActivity) AppHost.launch(opened, 600);
    // Focusing the empty field fills it with the server base and a slash, so the later steps
    // append or set only the room path.
    join.furlEditText.requestFocus();
    String prefix = server.baseUrl("evvovan-com") + "/";
    assertEquals(prefix, join.furlEditText.getText().toString());

    // The stub has no "nobody" room, so the lookup for /nobody fails and the screen sets a field
    // error and stays open.
    join.furlEditText.append("nobody");
    join.joinButton.performClick();
    awaitRequest("{furl=/nobody}");
    assertEquals("Enter a meeting address such as https://server/room", join.furlEditText.getError().toString());
    assertFalse(join.isFinishing());
    // setText replaces the whole field, so the prefix is written again before the valid room path.
    join.furlEditText.setText(prefix + "bobroom");
    join.joinButton.performClick();
    awaitRequest("{furl=/bobroom}");
    assertEquals(101, shadowOf(join).getResultCode());
    RoomInfo bob = shadowOf(join).getResultIntent().getParcelableExtra("meetingRoomInfo");
    assertEquals(prefix + "bobroom", bob.getMeetingUrl().toString());

    // The menu enters the room (the web API hands out its config), so it is suggested next time.
    shadowOf(menuController.get()).receiveResult(opened, 101, shadowOf(join).getResultIntent());
    // The next sync runs only after the stub has logged this config request, so the entered room
    // exists on the server before suggestions are fetched.
    awaitRequest("/services/client/config");
    // Launched with no delay and synced afterwards, so this checks that the open list refills once
    // the sync finishes.
    join = (JoinMeetingActivity) AppHost.launch(openJoin(menuController.get()), 0);
    hostRunsSync();
    AppHost.run(300);
    assertEquals(Arrays.asList("Jane Doe", "Bob Roe"), rows(join));

    join.searchMenuItem.expandActionView();
    // "ro" keeps only the second row, whose family name starts with "Ro", so the match ignores
    // case; "zz" empties the list and an empty query brings both rows back.
    join.searchView.setQuery("ro", false);
    AppHost.run(300);
    assertEquals(Arrays.asList("Bob Roe"), rows(join));
    join.searchView.setQuery("zz", false);
    AppHost.run(300);
    assertEquals(Arrays.asList(), rows(join));
    join.searchView.setQuery("", false);
    AppHost.run(300);
    assertEquals(Arrays.asList("Jane Doe", "Bob Roe"), rows(join));
  }

  @Test
  public void withRoomsListedTheFooterOpensTheJoinPanelForATypedAddress() throws Exception {
    Intent opened = signInAndOpenJoin();
    hostRunsSync();
    JoinMeetingActivity join = (JoinMeetingActivity) AppHost.launch(opened, 300);
    // Once rooms are listed, the address panel sits in the list footer with its join button
    // hidden.
    assertEquals(View.GONE, join.footerView.findViewById(R.id.join_meeting_button).getVisibility());

    // Focusing the footer's address field switches the screen into searchMode and hands focus to
    // furlEditText, which already holds the server prefix.
    join.footerView.findViewById(R.id.join_meeting_furl_text).requestFocus();
    AppHost.run(600);
    assertTrue(join.searchMode && join.furlEditText.hasFocus());
    join.furlEditText.append("bobroom");
    join.joinButton.performClick();
    awaitRequest("{furl=/bobroom}");
    assertEquals(101, shadowOf(join).getResultCode());
  }

  // ---- the person's and the host's part ----

  private Intent signInAndOpenJoin() throws Exception {
    return openJoin(signIn());
  }

  /** Signs in on the login screen as MainMenuTest does and opens the menu it starts. */
  private MainMenuActivity signIn() throws Exception {
    // The login screen starts the menu; nextStarted waits for that intent, and setup builds the
    // menu and brings it to the resumed state.
    Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    menuController = Robolectric.buildActivity(MainMenuActivity.class, AppHost.nextStarted(login, 5000)).setup();
    AppHost.run(200);
    return menuController.get();
  }

  /** Taps "Join a meeting" in the drawer; returns the intent the menu started for a result. */
  private static Intent openJoin(MainMenuActivity menu) {
    // Rows are built through the adapter rather than read from on-screen children, so an entry
    // below the visible area is still found.
    ListView drawer = menu.findViewById(android.R.id.list);
    for (int i = 0; i < drawer.getCount(); i++) {
      View row = drawer.getAdapter().getView(i, null, drawer);
      if (row.findViewById(R.id.text) instanceof TextView
          && "Join a meeting".contentEquals(((TextView) row.findViewById(R.id.text)).getText())) {
        drawer.performItemClick(row, i, drawer.getItemIdAtPosition(i));
      }
    }
    // If no row read "Join a meeting", nothing was started and this lookup fails the test.
    ShadowActivity.IntentForResult join = shadowOf(menu).getNextStartedActivityForResult();
    // The menu starts the screen for a result with request code 100, and the tests then launch the
    // returned intent themselves.
    assertEquals(100, join.requestCode);
    return join.intent;
  }

  private void awaitRequest(String text) throws Exception {
    // Polls up to 100 rounds of 50 ms of app time, and on failure the assertion message prints the
    // whole request log.
    for (int i = 0; i < 100 && !server.received().toString().contains(text); i++) {
      AppHost.run(50);
    }
    assertTrue(server.received().toString(), server.received().toString().contains(text));
    AppHost.run(300); // the answer reaches the app after the server has recorded the request
  }

  /** The names the room list shows. */
  private static List<String> rows(JoinMeetingActivity join) {
    List<String> names = new ArrayList<>();
    // The adapter's count includes the footer views, which come after the room rows, so
    // subtracting them stops the loop at the last room.
    for (int i = 0; i < join.listView.getAdapter().getCount() - join.listView.getFooterViewsCount(); i++) {
      View row = join.listView.getAdapter().getView(i, null, join.listView);
      names.add(((TextView) row.findViewById(R.id.contactlist_fullname)).getText().toString());
    }
    return names;
  }

  /** The host's part: the sync the app asked for runs through the suggested-rooms sync service. */
  private static void hostRunsSync() throws Exception {
    Account account = AuthenticatorService.getAccount();
    // This is a precondition: the sign-in must already have requested a sync for this account on
    // the provider's authority.
    assertTrue(ShadowContentResolver.getStatus(account, SuggestedRoomContentProvider.AUTHORITY).syncRequests > 0);
    // One adapter a process: the one a former test's application made must go.
    Field shared = SuggestedRoomsSyncService.class.getDeclaredField("syncAdapter");
    // Clearing the static field makes onBind below build a fresh adapter for this test's service.
    shared.setAccessible(true);
    shared.set(null, null);
    // Binding with the sync adapter action returns the adapter's binder, wrapped so that the test
    // can call it the way the sync manager would.
    ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(
        Robolectric.buildService(SuggestedRoomsSyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")));
    // Counted down once the adapter reports onFinished; heartbeats are ignored.
    CountDownLatch done = new CountDownLatch(1);
    // The sync manager calls as the system, and sync adapters take calls only from it.
    ShadowBinder.setCallingUid(Process.SYSTEM_UID);
    adapter.startSync(new ISyncContext.Stub() {
      @Override
      public void sendHeartbeat() {
      }

      @Override
      public void onFinished(SyncResult result) {
        done.countDown();
      }
    }, SuggestedRoomContentProvider.AUTHORITY, account, new Bundle());
    // The system uid is reset right after startSync, so that later binder calls in the app see the
    // default uid again.
    ShadowBinder.reset();
    // Polls with a zero timeout while the app runs in 50 ms steps, then asserts that the sync
    // finished.
    for (int i = 0; i < 100 && !done.await(0, TimeUnit.MILLISECONDS); i++) {
      AppHost.run(50);
    }
    assertEquals(0, done.getCount());
  }
}
