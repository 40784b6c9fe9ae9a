/*
 * Tests screen sharing inside Jane's meeting, with Bob as a second client. The first test has Bob
 * announce a share and checks three things: the options menu offers it, choosing it shows
 * ScreenShareFragment in the meeting container with Jane as the server's only viewer, and Bob's
 * next state removes the fragment. The second sends Bob's share requests and checks the request
 * value of the ScreenShareChangeBroadcast Bob receives when the host allows, when Bob asks again
 * with a prompt still open, and when the host declines.
 */
package com.evvovan.app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.RealmServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.ScreenShareChangeBroadcast;
import obfuscated.ScreenShareChangeRequest;
import obfuscated.ScreenShareChangeRequestBuilder;
import obfuscated.ScreenShareStateRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Viewing a screen that another user in the meeting shares. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareViewTest extends MeetingTestBase {

  @Test
  public void bobSharesHisScreenAndJaneWatchesIt() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    MeetingContainerFragment container = awaitContent(menu, MeetingContainerFragment.class);
    List<RealmMessage> bobGot = new ArrayList<>();
    RealmConnection bobApp = enter(bob, "pw", jane.room.realmId, bobGot);
    awaitText(menu, "Bob Roe");

    // Bob announces a share with state 1, a stream URL, a stream name and his own user id.
    bobApp.send(new ScreenShareStateRequest(1, "rtmps://127.0.0.1/screenshare", "bob-screen", bob.id));
    RealmServer.Realm meeting = realm.realm(jane.room.realmId);
    // The share option is hidden until the app learns of Bob's share, so the test polls the
    // options menu for it.
    for (int i = 0; i < 100 && !shareItemShown(menu); i++) {
      AppHost.run(50);
    }
    assertTrue(shareItemShown(menu));
    shadowOf(menu).clickMenuItem(R.id.menu_item_screen_share);
    AppHost.run(300);
    // The fragment is looked up by tag in the meeting container's child fragment manager; the
    // assertion prints that manager's fragments.
    assertTrue(String.valueOf(container.getChildFragmentManager().getFragments()),
        container.getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE") instanceof ScreenShareFragment);
    for (int i = 0; i < 100 && meeting.screenShareViewers.isEmpty(); i++) {
      AppHost.run(50);
    }
    // Viewing the share must register exactly one viewer with the server, and that viewer must be
    // Jane.
    assertEquals(Collections.singletonList(jane.id), meeting.screenShareViewers);

    // Sends the same values with state 2, after which the share fragment must be removed.
    bobApp.send(new ScreenShareStateRequest(2, "rtmps://127.0.0.1/screenshare", "bob-screen", bob.id));
    for (int i = 0; i < 100 && container.getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE") != null; i++) {
      AppHost.run(50);
    }
    assertEquals(null, container.getChildFragmentManager().findFragmentByTag("TAG_FRAGMENT_PARTICIPANT_SCREEN_SHARE"));
    bobApp.disconnect();
  }

  @Test
  public void theHostAllowsOrDeclinesAGuestsRequestToShareOneAtATime() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();
    RealmConnection bobApp = enter(bob, "pw", jane.room.realmId, bobGot);
    awaitText(menu, "Bob Roe");

    bobApp.send(ask(bob.id, jane.id, 1L));
    DvrRecordingTest.confirm(menu, "Bob Roe would like to share their screen.");
    ScreenShareChangeBroadcast answer = await(() -> bobGot, ScreenShareChangeBroadcast.class);
    // The answer has request value 3, Jane as its originator and Bob as its target.
    assertEquals(Arrays.asList(3L, jane.id, bob.id), Arrays.asList(answer.getRequest(), answer.getOriginatorId(), answer.getTargetId()));

    // Cleared so the next await sees only broadcasts that arrive after this point.
    bobGot.clear();
    bobApp.send(ask(bob.id, jane.id, 1L));
    // The second request raises a "Share screen" prompt that stays unanswered here.
    DvrRecordingTest.awaitDialog(menu, "Share screen");
    bobApp.send(ask(bob.id, jane.id, 1L));
    // A third request while that prompt is open must be answered at once with request value 17.
    assertEquals(17L, await(() -> bobGot, ScreenShareChangeBroadcast.class).getRequest());
    bobGot.clear();
    ((AlertDialog) DvrRecordingTest.shownDialog(menu).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    // Declining the open prompt must send Bob a broadcast with request value 5.
    assertEquals(5L, await(() -> bobGot, ScreenShareChangeBroadcast.class).getRequest());
    bobApp.disconnect();
  }

  private static ScreenShareChangeRequest ask(long from, long to, long request) {
    return new ScreenShareChangeRequestBuilder().setOriginatorId(from).setTargetId(to).setRequest(request).build();
  }

  private static boolean shareItemShown(MainMenuActivity menu) {
    // The options menu is null until the activity has created it, so that case counts as not
    // shown.
    Menu options = shadowOf(menu).getOptionsMenu();
    MenuItem item = options == null ? null : options.findItem(R.id.menu_item_screen_share);
    return item != null && item.isVisible();
  }
}
