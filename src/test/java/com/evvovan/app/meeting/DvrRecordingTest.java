/*
 * Drives the meeting's recording feature from the app's side. Jane signs in and starts her
 * meeting, opens the meeting controls and taps the record button, while a second client for Bob
 * collects what the meeting server broadcasts. The assertions check both sides: the recording
 * requests the server received and their order, and what the app shows in dialogs, the banner and
 * the files tab. The helpers at the end are shared with other tests in the package. confirm,
 * awaitDialog and shownDialog find a showing dialog even inside child fragment managers, and
 * awaitBanner advances the main looper's clock so a ticking banner can reach its text.
 */
package com.evvovan.app.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.file.MeetingFilesTest;
import com.evvovan.app.menu.MainMenuActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.DvrStateBroadcast;
import obfuscated.DvrStateRequest;
import obfuscated.DvrStateRequestBuilder;
import obfuscated.FeatureSet;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recording a meeting (DVR): the host starts and stops it, everyone in the room sees the banner. */
@RunWith(RobolectricTestRunner.class)
public class DvrRecordingTest extends MeetingTestBase {

  @Test
  public void theHostRecordsTheMeetingTheRoomIsToldAndTheSavedRecordingIsListedInFiles() throws Exception {
    // Turns on the room's recording feature flag before anyone signs in or joins, as the third
    // test also does; the guest test leaves Bob's room as it is.
    jane.room.featureFlags = FeatureSet.FEATURE_DVR;
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    // A copy-on-write list lets the connection's listener add messages while await copies and
    // scans the list.
    List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();
    // Passing Jane's realm id puts Bob into Jane's room rather than his own.
    RealmConnection bobApp = enter(bob, "pw", jane.room.realmId, bobGot);
    realm.joinConference(jane.room.realmId, bob);
    AppHost.run(500);

    // The meeting controls are an options menu item, and Robolectric's activity shadow clicks it
    // directly by id.
    shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    AppHost.run(300);
    recordButton(menu).performClick();
    confirm(menu, "Record meeting");

    // await returns the first DvrStateRequest the server received, so this is the request sent by
    // the confirm just above.
    DvrStateRequest start = await(realm::received, DvrStateRequest.class);
    assertEquals(1, start.getAction());
    // The file name must begin with Jane's room path as added in startServers, followed by an
    // underscore.
    assertTrue(start.getFilename(), start.getFilename().startsWith("janedoe_"));
    // Bob's connection must also receive the broadcast, and the first one it receives must carry
    // status 14.
    assertEquals(14, await(() -> bobGot, DvrStateBroadcast.class).getStatus());
    awaitDialog(menu, "Recording started");
    shownDialog(menu).dismiss();
    // The banner's timer is expected to read 0:0 right after the dialog is dismissed.
    awaitBanner(menu, "Recording 0:0");

    // Expires the web API's tokens, so every step below, from stopping to the refreshed files
    // list, has to work with expired tokens.
    web.expireApiTokens();
    // Tapping the banner is the host's way to stop; it asks for confirmation first.
    menu.findViewById(R.id.dvr_banner_layout).performClick();
    confirm(menu, "Stop recording");
    awaitDialog(menu, "Recording saved");
    shownDialog(menu).dismiss();
    MeetingFilesTest.openFilesTab(menu);
    // The listed file name is Jane's full name, then the server's recording start time as %tF
    // (year-month-day) and %<tR (24-hour hours:minutes), the %< reusing the same argument.
    awaitText(menu, String.format(Locale.US, "Jane Doe %tF %<tR", realm.realm(jane.room.realmId).recStarted));
    // A file added on the web side after the tab is open must show up too, so the test also
    // requires the list to refresh and not stay at its first load.
    web.addFile(jane.room, "Agenda", "PDF", 1);
    awaitText(menu, "Agenda");
    assertEquals(20, realm.realm(jane.room.realmId).recStatus);
    // Collects the action of every DvrStateRequest in the order the server received them.
    List<Integer> actions = new ArrayList<>();
    for (RealmMessage message : realm.received()) {
      if (message instanceof DvrStateRequest) {
        actions.add(((DvrStateRequest) message).getAction());
      }
    }
    // Exactly three requests, with actions 1, 4 and 3 in that order; any repeated or extra request
    // fails the test.
    assertEquals(Arrays.asList(1, 4, 3), actions);
    bobApp.disconnect();
  }

  @Test
  public void aGuestSeesTheBannerOnly() throws Exception {
    List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();
    // Bob enters his own room first, so Jane joins it later as a guest and not as its host.
    RealmConnection bobApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);

    // Bob, the room's host, starts a recording himself with action 1 and a rec id of -1.
    bobApp.send(new DvrStateRequestBuilder().setAction(1).setRecId(-1L).setFurl("bobroom").setSystem("dvr")
        .setSaveurl("save").setFilename("bobroom_1").build());
    awaitBanner(menu, "Recording 0:0");
    // The host's hint to tap the banner to stop must be absent for a guest.
    assertTrue(AppHost.texts(menu).toString(), !AppHost.texts(menu).toString().contains("Tap to stop"));
    // A guest gets no dialog about the recording, only the banner.
    assertTrue(shownDialog(menu) == null);
    bobApp.disconnect();
  }

  @Test
  public void aRecordingNeeds150MiBFreeInTheFileCabinet() throws Exception {
    jane.room.featureFlags = FeatureSet.FEATURE_DVR;
    // Leaves one byte less than 150 MiB free: 150L << 20 is 157,286,400 bytes, so max minus used
    // is 157,286,399.
    jane.room.cabinetUsedBytes = jane.room.cabinetMaxBytes - (150L << 20) + 1;
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    realm.joinConference(jane.room.realmId, jane);
    AppHost.run(500);

    shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    AppHost.run(300);
    recordButton(menu).performClick();
    confirm(menu, "Record meeting");
    // The dialog's text says 150 MB, while the check uses 150 MiB (150 × 2^20 bytes).
    awaitDialog(menu, "There is not enough free space in your file cabinet for a recording (150 MB needed).");
    // No recording request may reach the server when space is short.
    for (RealmMessage message : realm.received()) {
      assertTrue(String.valueOf(message), !(message instanceof DvrStateRequest));
    }
  }

  // ---- helpers ----

  static View recordButton(MainMenuActivity menu) {
    // Searches the whole window for a view whose tag equals the Integer 4; findViewWithTag returns
    // null when there is none.
    return menu.getWindow().getDecorView().findViewWithTag(4);
  }

  /**
   * Waits for a dialog with the title, clicks its positive button, then runs the app for 200 ms so
   * the click's effects can happen. The cast requires the shown dialog to be an AlertDialog.
   */
  static void confirm(MainMenuActivity menu, String title) throws Exception {
    awaitDialog(menu, title);
    ((AlertDialog) shownDialog(menu).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.run(200);
  }

  /** Waits for a dialog showing the text (its title or message). */
  static void awaitDialog(MainMenuActivity menu, String text) throws Exception {
    // Polls for up to 100 rounds of AppHost.run(50) and then asserts, printing every text the
    // dialog showed.
    for (int i = 0; i < 100 && !dialogTexts(menu).contains(text); i++) {
      AppHost.run(50);
    }
    assertTrue(dialogTexts(menu).toString(), dialogTexts(menu).contains(text));
  }

  /** The dialog shown, also one that a child fragment (the meeting's screens) shows. */
  static DialogFragment shownDialog(MainMenuActivity menu) {
    return shownDialog(menu.getSupportFragmentManager());
  }

  /**
   * Walks the manager's fragments in list order, and a later showing dialog replaces an earlier
   * one, so the last one found wins. An added fragment that is not a showing dialog has its child
   * fragment manager searched recursively, which is how dialogs shown by the meeting's child
   * fragments are found. getFragments() is guarded for null and treated as empty.
   */
  private static DialogFragment shownDialog(FragmentManager manager) {
    DialogFragment shown = null;
    for (Fragment fragment : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
      if (fragment instanceof DialogFragment && fragment.isAdded() && ((DialogFragment) fragment).getDialog() != null
          && ((DialogFragment) fragment).getDialog().isShowing()) {
        shown = (DialogFragment) fragment;
      } else if (fragment != null && fragment.isAdded() && shownDialog(fragment.getChildFragmentManager()) != null) {
        shown = shownDialog(fragment.getChildFragmentManager());
      }
    }
    return shown;
  }

  /**
   * Returns an empty list when no dialog is showing, so contains checks simply stay false while
   * waiting.
   */
  static List<String> dialogTexts(MainMenuActivity menu) {
    List<String> texts = new ArrayList<>();
    DialogFragment shown = shownDialog(menu);
    if (shown != null && shown.getDialog() != null && shown.getDialog().isShowing()) {
      // Reads the dialog window's whole view tree, so the title, the message and the button labels
      // are all collected.
      collect(shown.getDialog().getWindow().getDecorView(), texts);
    }
    return texts;
  }

  /**
   * Depth first over the tree; isShown excludes views that are hidden themselves or under a hidden
   * ancestor. Buttons are TextViews, so their labels are included.
   */
  private static void collect(View view, List<String> texts) {
    if (view instanceof TextView && view.isShown()) {
      texts.add(((TextView) view).getText().toString());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  static void awaitBanner(MainMenuActivity menu, String text) throws Exception {
    // The banner's timer ticks each second of the (Robolectric) clock: let it pass.
    for (int i = 0; i < 100 && !AppHost.texts(menu).toString().contains(text); i++) {
      // idleFor moves the main looper's clock forward 250 ms and runs what falls due, so 100
      // rounds can cover up to 25 seconds of the clock.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(menu).toString(), AppHost.texts(menu).toString().contains(text));
  }
}
