/*
 * Robolectric tests of the meeting's file cabinet. The web stub is seeded with files, and Jane
 * starts or joins a meeting. The tests drive the Files tab, a file's detail and its presentation,
 * while a second realm connection for Bob records what the room hears. That connection is held in
 * bobConnection and disconnected by bobLeaves after each test; enterJanesRoom swaps Bob's room for
 * the call. Waits poll in rounds of AppHost.run(50). awaitUpdate also advances the main looper's
 * clock, so the app's delayed share resends can fire. Presentation state is read from the app's
 * content provider through presentingSlide and from the meeting container's child fragment.
 */
package com.evvovan.app.meeting.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment;
import com.evvovan.app.meeting.presentation.file.FilePresentationDocumentFragment;
import com.evvovan.app.meeting.presentation.file.FileSlideUtil;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.WebApiServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.AvatarEnteredBroadcast;
import obfuscated.CabinetFileReference;
import obfuscated.CabinetShareBroadcast;
import obfuscated.CabinetShareRequest;
import obfuscated.PresentationUpdateRequest;
import obfuscated.PresenterChangeBroadcast;
import obfuscated.PresenterChangeRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;
import obfuscated.ReservationResponse;
import obfuscated.SlideRef;
import obfuscated.UseRealmProxyBroadcast;

import org.junit.After;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The meeting's files: the cabinet list, a file's detail, presenting it to the room, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingFilesTest extends MeetingTestBase {

  @Test
  public void theFilesTabListsTheRoomsFilesAndOpensOnesDetail() throws Exception {
    // The last argument is the slide count; the share test below expects 3 slide refs for a "Plan"
    // added with 3.
    web.addFile(jane.room, "Plan", "PDF", 3);
    web.addFile(jane.room, "Budget", "XLS", 1);
    MainMenuActivity menu = startMeeting();

    ListView list = openFilesTab(menu);
    // Waiting for one file and then checking the other confirms that the list holds both.
    awaitText(menu, "Budget");
    assertTrue(AppHost.texts(menu).contains("Plan"));
    clickFile(menu, list, "Plan");

    awaitView(menu, R.id.file_presentation_start_button);
    // The detail shows the name and type exactly as they were added.
    assertEquals("Plan", ((TextView) menu.findViewById(R.id.file_detail_summary_name)).getText().toString());
    assertEquals("PDF", ((TextView) menu.findViewById(R.id.file_detail_summary_type)).getText().toString());
  }

  @Test
  public void presentingAFileShowsItToTheRoomAndItsSlidesMove() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 3);
    MainMenuActivity menu = startMeeting();
    // The list is made before Bob enters, so it holds everything his connection receives from the
    // start.
    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    bobConnection = enterJanesRoom(got);

    clickFile(menu, openFilesTab(menu), "Plan");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    FilePresentationDocumentFragment slides = awaitPresentation(menu);

    // The room hears of the share start (after the app's stop of any earlier one) and gets the file.
    UseRealmProxyBroadcast start = awaitUpdate(got, "startShare");
    // The share start names Jane, and its presentation_id is the shown fragment's file id as text.
    assertEquals(jane.id, start.getUserId());
    long fileId = slides.getFileId();
    assertEquals(String.valueOf(fileId), start.getUpdates().get("presentation_id"));
    CabinetShareBroadcast shared = await(() -> got, CabinetShareBroadcast.class);
    // The shared file is named as name.type, with one slide ref per slide.
    assertEquals("Plan.PDF", shared.getCabinetFile().getName());
    assertEquals(3, shared.getCabinetFile().getSlideRefs().size());

    // A fling to the left moves to the next slide, for the room too.
    awaitUpdate(got, "moveTo");
    got.clear();
    // A swipe from x 600 to x 100 goes to the left across the presentation root.
    fling(menu.findViewById(R.id.presentation_layout_root), 600, 100);
    // Both the broadcast to Bob and the realm stub's presentation state must show slide index "1".
    assertEquals("1", awaitUpdate(got, "moveTo").getUpdates().get("presentation_slide_index"));
    assertEquals("1", realm.presentation(jane.room.realmId).get("presentation_slide_index"));
  }

  @Test
  public void theFileBeingPresentedIsSharedWithOneWhoEntersLater() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 2);
    MainMenuActivity menu = startMeeting();
    clickFile(menu, openFilesTab(menu), "Plan");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    long fileId = awaitPresentation(menu).getFileId();
    // Up to 50 rounds until the realm stub's state records startShare, idling the main looper 100
    // ms per round so the delayed resend can run. Bob must enter only after that, so that his
    // reservation carries the presentation.
    for (int i = 0; i < 50 && !"startShare".equals(realm.presentation(jane.room.realmId).get("skip.subAction")); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      AppHost.run(50);
    }

    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    bobConnection = enterJanesRoom(got);

    // Bob's reservation tells what is being presented; Jane's app shares the file with him alone.
    Map<String, String> state = await(() -> got, ReservationResponse.class).getStartupRef().getRealmRef().getState();
    // The reservation's realm state carries the file id of what is being presented.
    assertEquals(String.valueOf(fileId), state.get("presentation_id"));
    CabinetShareBroadcast shared = await(() -> got, CabinetShareBroadcast.class);
    // The share goes from Jane to Bob only, for the same file and its 2 slides.
    assertEquals(bob.id, shared.getTargetId());
    assertEquals(jane.id, shared.getOriginatorId());
    assertEquals(fileId, shared.getCabinetFile().getFileId());
    assertEquals(2, shared.getCabinetFile().getSlideRefs().size());
  }

  @Test
  public void theHostGrantsControlAndTheNewPresentersSlidesAreFollowed() throws Exception {
    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    MainMenuActivity menu = janePresentsPlanWithBob(got);
    long fileId = awaitPresentation(menu).getFileId();

    // Bob asks for control; Jane is asked and grants it.
    bobConnection.send(PresenterChangeRequest.create(PresenterChangeRequest.SOURCE_PART, PresenterChangeRequest.REQUEST_DOCSHARE, bob.id));
    // Polls up to 100 rounds until the shown dialog fragment is the request for control.
    for (int i = 0; i < 100 && !(dialog(menu) instanceof FileMessageDialogFragment); i++) {
      AppHost.run(50);
    }
    AlertDialog asked = (AlertDialog) dialog(menu).getDialog();
    assertEquals("Grant", asked.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Bob's connection must hear that control went to him.
    awaitChange(got, PresenterChangeRequest.UPDATE_DOCSHARE, bob.id);

    // Bob now moves the slides, and Jane's screen follows.
    PresentationUpdateRequest move = PresentationUpdateRequest.updateShareMoveToSlideNumber(
        PresentationUpdateRequest.createShareStart(fileId, "", "PDF", false, "", "Plan", "DOCUMENT"), 2);
    // The move is built on a share start for the same file id, so Jane's app applies it to the
    // shown file.
    bobConnection.send(move);
    // Polls until the provider reports slide 2, then asserts it.
    for (int i = 0; i < 100 && presentingSlide() != 2; i++) {
      AppHost.run(50);
    }
    assertEquals(2, presentingSlide());
  }

  @Test
  public void thePresenterPassesControlToAnotherAndGetsItBack() throws Exception {
    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    MainMenuActivity menu = janePresentsPlanWithBob(got);

    // Jane picks Bob under "Pass control to"; his app is offered control and accepts it.
    shadowOf(menu).clickMenuItem(R.id.menu_item_pass_control);
    // Gives the pass-control dialog time to appear before the latest dialog is taken.
    AppHost.run(300);
    AlertDialog pass = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView people = pass.getListView();
    // Clicks each laid-out row that shows "Bob Roe" and then confirms.
    for (int i = 0; i < people.getChildCount(); i++) {
      if (find(people.getChildAt(i), "Bob Roe") != null) {
        people.getChildAt(i).performClick();
      }
    }
    pass.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // First Bob is offered control; after he accepts, he is given it.
    awaitChange(got, PresenterChangeRequest.REQUEST_DOCSHARE, bob.id);
    bobConnection.send(PresenterChangeRequest.create(PresenterChangeRequest.SOURCE_PART, PresenterChangeRequest.ACCEPT_DOCSHARE, bob.id));
    awaitChange(got, PresenterChangeRequest.UPDATE_DOCSHARE, bob.id);

    // Bob returns control, and Jane's app takes it back for the room.
    bobConnection.send(PresenterChangeRequest.create(PresenterChangeRequest.SOURCE_PART, PresenterChangeRequest.END_DOCSHARE, bob.id));
    // When Bob ends his control, it goes back to Jane.
    awaitChange(got, PresenterChangeRequest.UPDATE_DOCSHARE, jane.id);
  }

  @Test
  public void aParticipantsScreenShowsTheHostsPresentationAndFollowsItsSlides() throws Exception {
    WebApiServer.CabinetFile deck = web.addFile(bob.room, "Deck", "PDF", 2);
    List<SlideRef> slides = new ArrayList<>();
    // Builds refs numbered 1 and 2, each with the stub's cabinet image URL for that slide in all
    // three URL fields.
    for (int i = 1; i <= 2; i++) {
      String url = web.cabinetImageUrl("evvovan-com", bob.room, deck, i);
      slides.add(SlideRef.create(i, url, url, url));
    }
    // Bob is in his room first, so his connection can start the presentation that Jane's app
    // follows.
    MainMenuActivity menu = joinBobsRoom();

    // Bob's app starts presenting and shares the file with the room, as the app does.
    PresentationUpdateRequest start = PresentationUpdateRequest.createShareStart(deck.id, "", "PDF", false, "", "Deck", "DOCUMENT");
    bobConnection.send(start);
    // Bob's app shares the file with both slide refs, as the presenting app would.
    bobConnection.send(CabinetShareRequest.newInstance(bob.id, CabinetFileReference.create(deck.id, "Deck.PDF", "", slides.get(0).getJpgUrl(),
        false, false, "Completed", deck.size, "", 0, slides, false, ""), -1));
    // Jane's screen presents the deck's file id.
    assertEquals(deck.id, awaitPresentation(menu).getFileId());

    // After Bob moves to slide 1, Jane's provider must report slide 1.
    bobConnection.send(PresentationUpdateRequest.updateShareMoveToSlideNumber(start, 1));
    for (int i = 0; i < 100 && presentingSlide() != 1; i++) {
      AppHost.run(50);
    }
    assertEquals(1, presentingSlide());
  }

  @Test
  public void presentingAnotherFileAsksFirstAndStoppingEndsItForTheRoom() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 2);
    web.addFile(jane.room, "Budget", "PDF", 1);
    MainMenuActivity menu = startMeeting();
    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    bobConnection = enterJanesRoom(got);
    clickFile(menu, openFilesTab(menu), "Plan");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    awaitPresentation(menu);
    // The first startShare is awaited so that the replace below begins from a running
    // presentation.
    awaitUpdate(got, "startShare");

    menu.onBackPressed();
    AppHost.run(200);
    clickFile(menu, awaitView(menu, R.id.filelist_list), "Budget");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    AppHost.run(200);
    // Starting another file while one is presented asks first, with a "Present" button.
    AlertDialog replace = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(replace.isShowing());
    assertEquals("Present", replace.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    // The list is cleared before confirming, so the startShare awaited next must be the one for
    // Budget.
    got.clear();
    replace.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    long budget = awaitPresentation(menu).getFileId();
    assertEquals(String.valueOf(budget), awaitUpdate(got, "startShare").getUpdates().get("presentation_id"));

    // Ending the presentation: the room hears the stop and nothing is presented. First the
    // replace's resends (the app's 2 s timer after the room's stop) are let through.
    AppHost.run(2500);
    // Cleared after the resends, so the stopShare awaited below comes from the end button.
    got.clear();
    awaitView(menu, R.id.presentation_end_button).performClick();
    awaitUpdate(got, "stopShare");
    // The provider reports -1 once nothing is presented, and the container then no longer shows
    // the document fragment.
    for (int i = 0; i < 100 && presentingSlide() != -1; i++) {
      AppHost.run(50);
    }
    assertEquals(-1, presentingSlide());
    assertFalse(presented(awaitContent(menu, MeetingContainerFragment.class)) instanceof FilePresentationDocumentFragment);
  }

  @Test
  public void theReplaceQuestionOutlivesTheActivitysRecreation() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 2);
    web.addFile(jane.room, "Budget", "PDF", 1);
    MainMenuActivity menu = startMeeting();
    clickFile(menu, openFilesTab(menu), "Plan");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    awaitPresentation(menu);
    menu.onBackPressed();
    AppHost.run(200);
    clickFile(menu, awaitView(menu, R.id.filelist_list), "Budget");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    AppHost.run(200);

    controller.recreate(); // as on rotation
    // The old activity reference is stale after recreation, so the new one is fetched from the
    // controller.
    menu = controller.get();
    AppHost.run(300);
    // The replace question must be shown again after recreation, and confirming it must present
    // Budget.
    AlertDialog replace = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(replace.isShowing());
    replace.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    long budget = awaitPresentation(menu).getFileId();
    // The provider's record for the presented id names the second file.
    assertEquals("Budget", FileSlideUtil.getMeetingFile(RuntimeEnvironment.getApplication(), budget).getFileName());
  }

  @Test
  public void aParticipantsPassControlQuestionOutlivesTheActivitysRecreation() throws Exception {
    WebApiServer.CabinetFile deck = web.addFile(bob.room, "Deck", "PDF", 2);
    String url = web.cabinetImageUrl("evvovan-com", bob.room, deck, 1);
    List<SlideRef> slides = new ArrayList<>();
    // A single slide ref is enough for Jane to present the deck.
    slides.add(SlideRef.create(1, url, url, url));
    MainMenuActivity menu = joinBobsRoom();
    bobConnection.send(PresentationUpdateRequest.createShareStart(deck.id, "", "PDF", false, "", "Deck", "DOCUMENT"));
    bobConnection.send(CabinetShareRequest.newInstance(bob.id, CabinetFileReference.create(deck.id, "Deck.PDF", "", url,
        false, false, "Completed", deck.size, "", 0, slides, false, ""), -1));
    awaitPresentation(menu);
    // As a participant, Jane's pass-control item asks to request control instead of offering to
    // pass it.
    shadowOf(menu).clickMenuItem(R.id.menu_item_pass_control);
    AppHost.run(300);

    controller.recreate(); // as on rotation
    AppHost.run(300);
    AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    assertEquals("Request control", ask.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Confirming after recreation still sends a request for control to the realm.
    assertEquals(PresenterChangeRequest.REQUEST_DOCSHARE, await(realm::received, PresenterChangeRequest.class).getPresentationType());
  }

  @Test
  public void theListSearchesByNameAndOnlyPresentableFilesOfferPresenting() throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 2);
    // Budget has no slides and Notes is a ZIP, so neither can be presented.
    web.addFile(jane.room, "Budget", "PDF", 0);
    web.addFile(jane.room, "Notes", "ZIP", 0);
    MainMenuActivity menu = startMeeting();
    ListView list = openFilesTab(menu);
    awaitText(menu, "Notes");

    // The search field is the action view of the list's search menu item.
    SearchView search = (SearchView) shadowOf(menu).getOptionsMenu().findItem(R.id.file_list_action_search).getActionView();
    // Worked example: "an" occurs in "Plan" but not in "Budget", so only Plan stays listed.
    search.setQuery("an", false);
    AppHost.run(300);
    assertTrue(AppHost.texts(menu).contains("Plan"));
    assertFalse(AppHost.texts(menu).contains("Budget"));
    // Clearing the query brings back the full list for the clicks below.
    search.setQuery("", false);
    AppHost.run(300);

    // A document whose slides aren't there can't be presented; a file of no known kind has no preview.
    clickFile(menu, list, "Budget");
    assertEquals("Budget", ((TextView) awaitView(menu, R.id.file_detail_summary_name)).getText().toString());
    // With no slides, Budget's detail hides the present button.
    assertFalse(menu.findViewById(R.id.file_presentation_start_button).isShown());
    menu.onBackPressed();
    AppHost.run(200);
    clickFile(menu, awaitView(menu, R.id.filelist_list), "Notes");
    // Notes, of no known kind, shows the no-preview view and also hides the present button.
    awaitView(menu, R.id.file_detail_preview_none);
    assertFalse(menu.findViewById(R.id.file_presentation_start_button).isShown());
  }

  // ---- helpers ----

  /** The slide the app's file provider holds as being presented, or -1. */
  /** Bob is in his room first, and Jane joins it. */
  private MainMenuActivity joinBobsRoom() throws Exception {
    // The list is local, and only the connection is kept, in bobConnection, so that bobLeaves can
    // close it.
    List<RealmMessage> got = new CopyOnWriteArrayList<>();
    bobConnection = enter(bob, "pw", got);
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    // Waits until Bob's connection receives an AvatarEnteredBroadcast before returning.
    await(() -> got, AvatarEnteredBroadcast.class);
    return menu;
  }

  private static int presentingSlide() {
    // try-with-resources closes the cursor on every path.
    try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
        .query(FileCabinetContentProvider.CONTENT_URI_FILE_PRESENTING, null, null, null, null)) {
      // Column 1 of the first row is the slide; an empty result gives -1.
      return cursor.moveToFirst() ? cursor.getInt(1) : -1;
    }
  }

  /** Waits for Bob's app to hear a presenter change of a type (UPDATE_DOCSHARE: control given) for a user. */
  private static void awaitChange(List<RealmMessage> got, int type, long userId) throws Exception {
    // Polls up to 100 rounds. got is iterated directly, and every caller passes a
    // CopyOnWriteArrayList, so appends during the scan are allowed.
    for (int i = 0; i < 100; i++) {
      for (RealmMessage message : got) {
        if (message instanceof PresenterChangeBroadcast
            && ((PresenterChangeBroadcast) message).getPresentationType() == type
            && ((PresenterChangeBroadcast) message).getUserId() == userId) {
          return;
        }
      }
      AppHost.run(50);
    }
    // The error lists the received messages' types, to show which changes did arrive.
    throw new AssertionError("no change " + type + " for " + userId + " in " + types(got));
  }

  /**
   * Set by the tests that connect Bob; it stays null in the others.
   */
  private RealmConnection bobConnection;

  @After
  public void bobLeaves() {
    // Tests that never connected Bob leave the field null, so there is nothing to close.
    if (bobConnection != null) {
      bobConnection.disconnect();
    }
  }

  /** Jane presents her 3-slide "Plan" with Bob's app in the room; Bob's app receives into got. */
  private MainMenuActivity janePresentsPlanWithBob(List<RealmMessage> got) throws Exception {
    web.addFile(jane.room, "Plan", "PDF", 3);
    MainMenuActivity menu = startMeeting();
    // Bob enters before Jane presents, so his list receives the share start that is awaited below.
    bobConnection = enterJanesRoom(got);
    clickFile(menu, openFilesTab(menu), "Plan");
    awaitView(menu, R.id.file_presentation_start_button).performClick();
    awaitPresentation(menu);
    awaitUpdate(got, "startShare");
    return menu;
  }

  /** Bob's app enters Jane's room (enter() takes the user's own room, so his is Jane's meanwhile). */
  private RealmConnection enterJanesRoom(List<RealmMessage> got) throws Exception {
    // The finally block restores Bob's own room even if enter throws.
    WebApiServer.Room own = bob.room;
    bob.room = jane.room;
    try {
      return enter(bob, "pw", got);
    } finally {
      bob.room = own;
    }
  }

  private static FilePresentationDocumentFragment awaitPresentation(MainMenuActivity menu) throws Exception {
    MeetingContainerFragment container = awaitContent(menu, MeetingContainerFragment.class);
    // Polls up to 100 rounds for the container's child to become the document fragment. The
    // assertion message lists the screen's texts.
    for (int i = 0; i < 100 && !(presented(container) instanceof FilePresentationDocumentFragment); i++) {
      AppHost.run(50);
    }
    assertTrue(AppHost.texts(menu).toString(), presented(container) instanceof FilePresentationDocumentFragment);
    return (FilePresentationDocumentFragment) presented(container);
  }

  private static Fragment presented(MeetingContainerFragment container) {
    // The presented view is whatever child fragment sits in the container's fragment_container.
    return container.getChildFragmentManager().findFragmentById(R.id.fragment_container);
  }

  /** The first presentation update of a sub-action that Bob's app receives. */
  private static UseRealmProxyBroadcast awaitUpdate(List<RealmMessage> got, String subAction) throws Exception {
    for (int i = 0; i < 100; i++) {
      // Returns the first matching update in order of arrival. Each round scans a snapshot of the
      // list.
      for (RealmMessage message : new ArrayList<>(got)) {
        if (message instanceof UseRealmProxyBroadcast
            && subAction.equals(((UseRealmProxyBroadcast) message).getUpdates().get("skip.subAction"))) {
          return (UseRealmProxyBroadcast) message;
        }
      }
      // the app resends its share start 2 s after the server echoes its stop: let the clock run
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      AppHost.run(50);
    }
    throw new AssertionError("no " + subAction + " in " + types(got));
  }

  private static List<String> types(List<RealmMessage> messages) {
    // For failure messages: each message's realm type, followed by the sub-action of proxy
    // updates, or by nothing for other messages.
    List<String> types = new ArrayList<>();
    for (RealmMessage message : new ArrayList<>(messages)) {
      types.add(message.getRealmType() + (message instanceof UseRealmProxyBroadcast
          ? String.valueOf(((UseRealmProxyBroadcast) message).getUpdates().get("skip.subAction")) : ""));
    }
    return types;
  }

  /** A quick horizontal swipe across a view, as a finger makes it. */
  private static void fling(View view, float fromX, float toX) throws Exception {
    // DOWN and every MOVE and UP share t as their down time, with event times offset from it.
    long t = SystemClock.uptimeMillis();
    float y = view.getHeight() / 2f;
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
    // Worked example for 600 to 100: the four moves land at x 475, 350, 225 and 100, 10 ms apart.
    // UP follows at 50 ms, so the swipe crosses 500 px in 50 ms, all at half the view's height.
    for (int i = 1; i <= 4; i++) {
      float x = fromX + (toX - fromX) * i / 4;
      view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
    }
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    // Lets the app react to the gesture before the caller checks the result.
    AppHost.run(200);
  }


  private MainMenuActivity startMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    return menu;
  }

  /** Taps the Files tab and gives its list. */
  public static ListView openFilesTab(MainMenuActivity menu) throws Exception {
    // This find ignores letter case, so the tab matches "Files" in any case.
    View tab = find(menu.getWindow().getDecorView(), "Files");
    tab.performClick();
    AppHost.run(200);
    return awaitView(menu, R.id.filelist_list);
  }

  private static void clickFile(MainMenuActivity menu, ListView list, String name) throws Exception {
    // Walks adapter positions and maps each to a child by subtracting the first visible position.
    // Rows off screen give null and are skipped, so only a file on screen can be clicked.
    for (int i = 0; i < list.getCount(); i++) {
      View row = list.getChildAt(i - list.getFirstVisiblePosition());
      if (row != null && find(row, name) != null) {
        list.performItemClick(row, i, list.getItemIdAtPosition(i));
        AppHost.run(200);
        return;
      }
    }
    // The error lists the screen's texts, to show which files were listed.
    throw new AssertionError("no file " + name + " in " + AppHost.texts(menu));
  }

  private static View find(View view, String text) {
    // Matches text without regard to case, and only for a view that is shown. Children are
    // searched in order, and the first match wins.
    if (view instanceof TextView && text.equalsIgnoreCase(((TextView) view).getText().toString()) && view.isShown()) {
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
}
