/*
 * Tests the meeting's video tab with Bob, and in one test Ann, as extra clients that announce
 * webcams through WebcamStateRequest. The first test checks the tab lists and plays Bob's webcam,
 * then has the server feature Jane so her own publish is broadcast to Bob. The second has a guest
 * see a webcam that was on before she joined and goes off later, and be refused when publishing.
 * The third checks that a webcam picked from the list stays picked through a stop and restart of
 * the activity. tapText finds a tab or button by its text and clicks it.
 */
package com.evvovan.app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.WebApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.WebcamStateBroadcast;
import obfuscated.WebcamStateRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video tab: the others' webcams play, and a featured user publishes their own. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest extends MeetingTestBase {

  @Test
  public void theVideoTabPlaysBobsWebcamAndPublishesMine() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();
    RealmConnection bobApp = enter(bob, "pw", jane.room.realmId, bobGot);
    awaitText(menu, "Bob Roe");
    // Bob announces his webcam with action 1, a base URL without a port, a stream id and the value
    // 6.
    bobApp.send(WebcamStateRequest.create(1, "rtmp://127.0.0.1/webcam", "BOB-h-w240x320", 6L));

    tapText(menu, "Video");
    awaitText(menu, "1 person on webcam");
    // With one webcam on, that person's name and their stream view are shown.
    assertEquals("Bob Roe", ((TextView) menu.findViewById(R.id.name_text)).getText().toString());
    assertTrue(menu.findViewById(R.id.stream_view).isShown());

    // Jane is featured through the server before she publishes; the second test shows publishing
    // without being featured brings a refusal dialog instead.
    realm.feature(jane.room.realmId, jane, true);
    AppHost.run(300);
    menu.findViewById(R.id.publish_webcam).performClick();
    awaitText(menu, "2 people on webcam, including you");
    // Drops every webcam broadcast about other users, so await finds the first one about Jane.
    bobGot.removeIf(message -> message instanceof WebcamStateBroadcast && ((WebcamStateBroadcast) message).getUserId() != jane.id);
    WebcamStateBroadcast mine = await(() -> bobGot, WebcamStateBroadcast.class);
    assertEquals(1, mine.getAction());
    // Jane's base URI must carry a port, unlike the portless URL Bob sent, so the check only
    // passes for the app's own publish.
    assertTrue(mine.getWebcamRef().getBaseUri(), mine.getWebcamRef().getBaseUri().matches("rtmp://127.0.0.1:\\d+/webcam"));
    // Only the stream id's suffix is fixed; what comes before it is not checked.
    assertTrue(mine.getWebcamRef().getStreamId(), mine.getWebcamRef().getStreamId().endsWith("-h-w240x320"));
    bobApp.disconnect();
  }

  @Test
  public void aGuestSeesCamerasOnBeforeAndOffAfterAndNeedsTheStage() throws Exception {
    List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();
    RealmConnection bobApp = enter(bob, "pw", bobGot);
    // Bob's webcam is already on before Jane signs in, so she must see it when she joins.
    bobApp.send(WebcamStateRequest.create(1, "rtmp://127.0.0.1/webcam", "BOB-h-w240x320", 6L));
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);

    tapText(menu, "Video");
    awaitText(menu, "1 person on webcam");
    menu.findViewById(R.id.publish_webcam).performClick();
    // Publishing without being featured brings a dialog naming the host, Bob, and sends nothing.
    DvrRecordingTest.awaitDialog(menu, "Bob Roe has not featured your webcam in this meeting.");
    DvrRecordingTest.shownDialog(menu).dismiss();

    // Action 2 with only the stream id turns Bob's webcam off.
    bobApp.send(WebcamStateRequest.create(2, "BOB-h-w240x320"));
    awaitText(menu, "No one is on webcam");
    // Every webcam request the server received must be for a BOB stream, proving Jane sent none of
    // her own.
    for (RealmMessage message : realm.received()) {
      if (message instanceof WebcamStateRequest) {
        assertTrue(message.toString(), ((WebcamStateRequest) message).getStreamId().startsWith("BOB"));
      }
    }
    bobApp.disconnect();
  }

  @Test
  public void theChosenWebcamKeepsPlayingWhenTheScreenComesBack() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    // Ann is added after the servers have started, as a third account in the same organization.
    WebApiServer.Account ann = web.addAccount("evvovan-com", "", "HOST", "ann@example.com", "pw", "Ann", "Rowe");
    RealmConnection bobApp = enter(bob, "pw", jane.room.realmId, new CopyOnWriteArrayList<>());
    RealmConnection annApp = enter(ann, "pw", jane.room.realmId, new CopyOnWriteArrayList<>());
    awaitText(menu, "Ann Rowe");
    bobApp.send(WebcamStateRequest.create(1, "rtmp://127.0.0.1/webcam", "BOB-h-w240x320", 6L));
    annApp.send(WebcamStateRequest.create(1, "rtmp://127.0.0.1/webcam", "ANN-h-w240x320", 6L));

    tapText(menu, "Video");
    awaitText(menu, "2 people on webcam");
    TextView name = menu.findViewById(R.id.name_text);
    // Whichever of Bob and Ann is shown first, the one expected after the click is the other.
    String chosen = name.getText().toString().equals("Bob Roe") ? "Ann Rowe" : "Bob Roe";
    // Clicks the second child of video_list's first child, which must be the person not shown
    // first.
    ViewGroup rows = (ViewGroup) ((ViewGroup) menu.findViewById(R.id.video_list)).getChildAt(0);
    rows.getChildAt(1).performClick();
    assertEquals(chosen, name.getText().toString());
    // Stops and restarts the activity through the controller, as happens when the screen is left
    // and comes back.
    controller.pause().stop().start().resume();
    AppHost.run(300);
    assertEquals(chosen, name.getText().toString());
    bobApp.disconnect();
    annApp.disconnect();
  }

  /** Taps the view showing a text (a tab, a button). */
  static void tapText(MainMenuActivity menu, String text) throws Exception {
    awaitText(menu, text);
    ArrayList<View> found = new ArrayList<>();
    // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so the
    // first match in the window's traversal order is the one clicked.
    menu.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
    found.get(0).performClick();
    AppHost.run(300);
  }
}
