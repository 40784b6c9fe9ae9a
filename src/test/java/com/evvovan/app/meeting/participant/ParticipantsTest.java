/*
 * Checks the in-meeting people features from both the host's side and a guest's side, using the
 * web and realm stubs that MeetingTestBase provides. janeHostsBob signs the host in, starts her
 * meeting and lets other accounts' realm connections enter it. It keeps the bob account's
 * connection in bobsApp and the messages that connection receives in bobGot. Each test then acts
 * on the UI through rows, dialogs, the options menu and the meeting controls. It checks the result
 * on screen through AppHost.texts and view lookups, and on the other side by awaiting typed
 * messages in bobGot or by reading the realm stub's recorded state. The waits written in this
 * class poll the app in 50 ms steps, up to 100 times, before asserting.
 */
package com.evvovan.app.meeting.participant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.contact.InviteOthersFragment;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.app.meeting.InviteToMeetingDialogFragment;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.stubs.PhoneContactsProvider;
import com.evvovan.stubs.WebApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import obfuscated.AvatarStateBroadcast;
import obfuscated.AvatarStateRequest;
import obfuscated.DialParticipantRequest;
import obfuscated.FeatureSet;
import obfuscated.MessageDialogFragment;
import obfuscated.RealmConnection;
import obfuscated.RealmEjectBroadcast;
import obfuscated.RealmMessage;
import obfuscated.RealmStateBroadcast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The people in a meeting: the participants tab, a participant's detail, hands and the host's controls. */
@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest extends MeetingTestBase {

  /**
   * Filled by the bob connection passed to enter; tests clear it between two awaits of the same
   * message type so that only later messages remain.
   */
  private final List<RealmMessage> bobGot = new ArrayList<>();

  /**
   * Set by janeHostsBob or by the guest contact test; status requests and disconnects go through
   * it.
   */
  private RealmConnection bobsApp;

  /** Jane starts her meeting, the others' apps enter it (with the password "pw"), then Bob's. */
  private MainMenuActivity janeHostsBob(WebApiServer.Account... others) throws Exception {
    MainMenuActivity menu = signIn();
    tap(menu, "Start my meeting");
    awaitContent(menu, MeetingContainerFragment.class);
    // Each extra account is pointed at the host's room and enters with its own list, which is
    // thrown away, so only bob's messages are kept.
    for (WebApiServer.Account other : others) {
      other.room = jane.room;
      enter(other, "pw", new ArrayList<RealmMessage>());
    }
    bob.room = jane.room;
    bobsApp = enter(bob, "pw", bobGot);
    // bob enters last, and the method returns only once his name shows on the host's screen.
    awaitText(menu, "Bob Roe");
    return menu;
  }

  /** Taps the row of the participants list that shows a text. */
  private static void tapRow(MainMenuActivity menu, String text) {
    ListView list = menu.findViewById(R.id.list_participants);
    // Only on-screen children are checked, with an exact match on name1, so a row scrolled out of
    // view ends in the AssertionError.
    for (int i = 0; i < list.getChildCount(); i++) {
      if (text.equals(((TextView) list.getChildAt(i).findViewById(R.id.name1)).getText().toString())) {
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        return;
      }
    }
    throw new AssertionError("no row " + text);
  }

  /** The first added fragment of a type, in the activity's fragments and their children. */
  private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
    // Depth-first search through each fragment's child manager, with a null list treated as empty;
    // fragments that are not added are skipped together with their children, and the first match
    // in list order wins.
    for (Fragment fragment : fragments == null ? Collections.<Fragment>emptyList() : fragments) {
      if (type.isInstance(fragment) && fragment.isAdded()) {
        return type.cast(fragment);
      }
      T child = fragment == null || !fragment.isAdded() ? null : find(fragment.getChildFragmentManager().getFragments(), type);
      if (child != null) {
        return child;
      }
    }
    return null;
  }

  /** Taps the participants list's "Invite to your meeting" row; returns the list of ways to invite. */
  private static ListView inviteOptions(MainMenuActivity menu) throws Exception {
    ListView list = menu.findViewById(R.id.list_participants);
    // The invite row is found by its tag, and its list position comes from the view itself.
    View footer = list.findViewWithTag(ParticipantListFragment.INVITE_OTHERS_TAG);
    list.performItemClick(footer, list.getPositionForView(footer), list.getItemIdAtPosition(list.getPositionForView(footer)));
    AppHost.run(300);
    return ((AlertDialog) find(menu.getSupportFragmentManager().getFragments(),
        InviteToMeetingDialogFragment.class).getDialog()).getListView();
  }

  private static void awaitGone(MainMenuActivity menu, String text) throws Exception {
    // Loops while the text is still shown; at most 100 rounds of 50 ms before the final check.
    for (int i = 0; i < 100 && AppHost.texts(menu).contains(text); i++) {
      AppHost.run(50);
    }
    assertFalse(AppHost.texts(menu).contains(text));
  }

  /** Confirms the dialog that a screen shows, by its positive button. */
  private static void confirm(MainMenuActivity menu) throws Exception {
    // The first run lets the dialog fragment show, and the second lets the screen act on the
    // confirmation.
    AppHost.run(200);
    MessageDialogFragment shown = find(menu.getSupportFragmentManager().getFragments(), MessageDialogFragment.class);
    ((AlertDialog) shown.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    AppHost.run(200);
  }

  @Test
  public void theParticipantsTabListsWhoIsInTheMeeting() throws Exception {
    MainMenuActivity menu = janeHostsBob();
    List<String> shown = AppHost.texts(menu);
    // Per row: full name, then the "family, given" form, and for the host a "Host" label; the
    // slice runs from the host's first text to the second row's sorted name.
    assertEquals(Arrays.asList("Jane Doe", "Doe, Jane", "Host", "Bob Roe", "Roe, Bob"),
        shown.subList(shown.indexOf("Jane Doe"), shown.indexOf("Roe, Bob") + 1));

    // Closing the connection takes bob's row off the host's list while her own row stays.
    bobsApp.disconnect();
    awaitGone(menu, "Bob Roe");
    assertTrue(AppHost.texts(menu).contains("Jane Doe"));
  }

  @Test
  public void theHostOpensAParticipantAndDismissesHim() throws Exception {
    MainMenuActivity menu = janeHostsBob();

    tapRow(menu, "Bob Roe");
    awaitText(menu, "bob@example.com");
    assertTrue(AppHost.texts(menu).contains("Guest detail"));
    // Dismissing asks for confirmation first, and only after confirm does the eject reach bob's
    // connection with reason 3 and its text.
    menu.findViewById(R.id.dismiss_participant).performClick();
    confirm(menu);
    RealmEjectBroadcast eject = await(() -> bobGot, RealmEjectBroadcast.class);
    assertEquals(3, eject.getReason());
    assertEquals("The host removed you from the meeting", eject.getReasonDesc());
    // The realm stub then lists the host alone as present, and the screen returns to the meeting
    // container without bob's row.
    assertEquals(Collections.singletonList(jane.id), realm.realm(jane.room.realmId).present());
    awaitContent(menu, MeetingContainerFragment.class);
    awaitGone(menu, "Bob Roe");
  }

  @Test
  public void aGuestAddsAParticipantAsAContact() throws Exception {
    // bob's connection is in the room before the guest signs in to "bobroom", so his row is there
    // to tap.
    bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = signInAsGuest("bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    awaitText(menu, "Bob Roe");

    tapRow(menu, "Bob Roe");
    awaitText(menu, "bob@example.com");
    awaitView(menu, R.id.add_contact).performClick();
    confirm(menu);
    // As Android: the app's intent service runs the add through the web API.
    Intent add = shadowOf(menu).getNextStartedService();
    // Started services are taken in order until one targets ApplicationIntentService; any others
    // before it are skipped.
    while (!ApplicationIntentService.class.getName().equals(add.getComponent().getClassName())) {
      add = shadowOf(menu).getNextStartedService();
    }
    // Started by hand with flags 0 and start id 1, since Robolectric does not run started services
    // itself.
    Robolectric.buildService(ApplicationIntentService.class, add).create().startCommand(0, 1);
    // The guest sign-in created the stub's newest account, so the last entry is the guest whose
    // contacts are polled.
    WebApiServer.Account gus = web.accounts().get(web.accounts().size() - 1);
    for (int i = 0; i < 100 && web.contacts(gus).isEmpty(); i++) {
      AppHost.run(50);
    }
    assertEquals("bob@example.com", web.contacts(gus).get(0).path("email").asText());
    // After the add, the add-contact button stays disabled.
    assertFalse(menu.findViewById(R.id.add_contact).isEnabled());
  }

  /** Bob's app sets his presence, as the app's own Meeting.setPresenceStatus sends it. */
  private void bobsStatus(String status) {
    bobsApp.send(AvatarStateRequest.newInstance(bob.id, status));
  }

  @Test
  public void theHostSeesRaisedHandsUntilTheyAreLowered() throws Exception {
    MainMenuActivity menu = janeHostsBob();

    // A "question" status shows the raised-hands banner with a count of 1; tapping it opens the
    // hands list, which fills after it shows, so its rows are polled.
    bobsStatus("question");
    awaitView(menu, R.id.someone_has_question);
    assertEquals("1", ((TextView) menu.findViewById(R.id.number_of_raised_hands)).getText().toString());
    menu.findViewById(R.id.someone_has_question).performClick();
    ListView hands = awaitView(menu, R.id.list_hands_raised);
    for (int i = 0; i < 100 && hands.getChildCount() == 0; i++) {
      AppHost.run(50);
    }
    assertEquals(1, hands.getChildCount());
    assertEquals("Bob Roe", ((TextView) hands.getChildAt(0).findViewById(R.id.name1)).getText().toString());

    // Lowered, the list is empty and closes; the tab's banner goes.
    bobsStatus("none");
    // find counts only added fragments, so null means the hands list was removed after the status
    // went back to "none".
    for (int i = 0; i < 100 && find(menu.getSupportFragmentManager().getFragments(), HandsRaisedFragment.class) != null; i++) {
      AppHost.run(50);
    }
    assertNull(find(menu.getSupportFragmentManager().getFragments(), HandsRaisedFragment.class));
    assertFalse(menu.findViewById(R.id.someone_has_question).isShown());
  }

  @Test
  public void aGuestRaisesAndLowersHisHandFromTheMeetingControls() throws Exception {
    // bob enters his own room first, and the host then joins "bobroom" as a guest from her menu.
    enter(bob, "pw", bobGot);
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    awaitText(menu, "Bob Roe");

    shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    View hand = control(menu, "Raise hand");
    AppHost.run(300);
    hand.performClick();
    // The broadcast bob receives names the host's id with the hand raised, and the control's image
    // turns activated.
    AvatarStateBroadcast raised = await(() -> bobGot, AvatarStateBroadcast.class);
    assertEquals(jane.id, raised.getUserId());
    assertTrue(raised.isHandRaised());
    assertTrue(hand.isActivated());

    bobGot.clear();
    AppHost.run(500); // the hand shows on her own row
    // The second tap sends "none", and the realm stub records that status for the host in bob's
    // room.
    hand.performClick();
    assertEquals("none", await(() -> bobGot, AvatarStateBroadcast.class).getStatus());
    assertFalse(hand.isActivated());
    assertEquals("none", realm.realm(bob.room.realmId).states.get(jane.id));
  }

  /** A meeting controls button by its caption. */
  private static View control(MainMenuActivity menu, String caption) throws Exception {
    awaitText(menu, caption);
    // The six slots pair an image id and a text id at the same index; for example, if "Lock" shows
    // in button4_text, the button4_image view is returned.
    int[] images = {R.id.mute_image, R.id.speaker_image, R.id.button3_image, R.id.button4_image, R.id.button5_image, R.id.button6_image};
    int[] texts = {R.id.mute_text, R.id.speaker_text, R.id.button3_text, R.id.button4_text, R.id.button5_text, R.id.button6_text};
    for (int i = 0; i < images.length; i++) {
      if (caption.equals(((TextView) menu.findViewById(texts[i])).getText().toString())) {
        return menu.findViewById(images[i]);
      }
    }
    throw new AssertionError("no control " + caption);
  }

  @Test
  public void theHostLocksAndOpensTheRoomFromTheMeetingControls() throws Exception {
    MainMenuActivity menu = janeHostsBob();
    shadowOf(menu).clickMenuItem(R.id.menu_item_meeting_controls);
    View lock = control(menu, "Lock");

    // The first tap closes the room: bob gets a state that is not open, the stub stores open false
    // with conference option 1 set, and the control turns activated; the second tap reverses each
    // of these.
    lock.performClick();
    assertFalse(await(() -> bobGot, RealmStateBroadcast.class).getRealmStateRef().isOpen());
    assertFalse(realm.realm(jane.room.realmId).open);
    assertTrue(realm.realm(jane.room.realmId).conferenceOptions.get(1));
    assertTrue(lock.isActivated());

    bobGot.clear();
    AppHost.run(300);
    lock.performClick();
    assertTrue(await(() -> bobGot, RealmStateBroadcast.class).getRealmStateRef().isOpen());
    assertTrue(realm.realm(jane.room.realmId).open);
    assertFalse(realm.realm(jane.room.realmId).conferenceOptions.get(1));
    assertFalse(lock.isActivated());
  }

  @Test
  public void theListLeavesOutRecordersAndFindsPeopleByName() throws Exception {
    // The stub counts four present accounts (host, the "Meeting Recorder" account, ann, bob), yet
    // no row shows the recorder's name.
    WebApiServer.Account recorder = web.addAccount("evvovan-com", "", "HOST", "dvr7@conference.example", "pw", "Meeting", "Recorder");
    WebApiServer.Account ann = web.addAccount("evvovan-com", "", "HOST", "ann@example.com", "pw", "Ann", "Rowe");
    MainMenuActivity menu = janeHostsBob(recorder, ann);
    assertEquals(4, realm.realm(jane.room.realmId).present().size());
    assertFalse(AppHost.texts(menu).contains("Meeting Recorder"));

    SearchView search = (SearchView) shadowOf(menu).getOptionsMenu().findItem(R.id.participant_list_action_search).getActionView();
    search.setQuery("Ro", false); // given or family names that start so
    // "Ro" hides the host's row and keeps both names whose family name begins "Ro".
    awaitGone(menu, "Jane Doe");
    assertTrue(AppHost.texts(menu).contains("Bob Roe"));
    assertTrue(AppHost.texts(menu).contains("Ann Rowe"));
  }

  @Test
  public void aDetailOffersNoActionsOnOneselfNorOnSomeoneWhoLeft() throws Exception {
    MainMenuActivity menu = janeHostsBob();

    // A tap on one's own row opens "Host detail" with the action buttons hidden, and back returns
    // to the list.
    tapRow(menu, "Jane Doe");
    awaitText(menu, "Host detail");
    assertFalse(menu.findViewById(R.id.participant_detail_button_layout).isShown());
    menu.onBackPressed();
    AppHost.run(300);

    tapRow(menu, "Bob Roe");
    awaitText(menu, "bob@example.com");
    View dismiss = menu.findViewById(R.id.dismiss_participant);
    assertTrue(dismiss.isShown() && dismiss.isEnabled());
    // Once bob's connection closes, his open detail disables dismiss and mute and a toast says he
    // left.
    bobsApp.disconnect();
    for (int i = 0; i < 100 && dismiss.isEnabled(); i++) {
      AppHost.run(50);
    }
    assertFalse(dismiss.isEnabled());
    assertFalse(menu.findViewById(R.id.mute_participant).isEnabled());
    assertEquals("Bob Roe has left the meeting", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theHostInvitesOthersFromTheParticipantsTab() throws Exception {
    MainMenuActivity menu = janeHostsBob();

    ListView options = inviteOptions(menu);
    // The last way to invite is "Invite by email", which opens InviteOthersFragment as a dialog.
    assertEquals("Invite by email", options.getAdapter().getItem(options.getCount() - 1));
    options.performItemClick(options.getChildAt(options.getCount() - 1), options.getCount() - 1, 0);
    AppHost.run(300);
    assertTrue(dialog(menu) instanceof InviteOthersFragment);
  }

  @Test
  public void theHostCallsAPhoneContactFromTheInviteList() throws Exception {
    // Dial-out is set on the room and one phone contact is seeded before the meeting starts.
    jane.room.featureFlags = FeatureSet.FEATURE_DIAL_OUT;
    Robolectric.buildContentProvider(PhoneContactsProvider.class).create(ContactsContract.AUTHORITY).get()
        .addPerson("Mark", "Hale", null, "5553333");
    MainMenuActivity menu = janeHostsBob();
    ListView options = inviteOptions(menu);
    // The first option opens the call-a-guest list, where the seeded contact appears; the last row
    // is tapped and the first view whose content description is "Invite" is clicked.
    options.performItemClick(options.getChildAt(0), 0, 0);

    awaitText(menu, "Mark Hale");
    ListView guests = menu.findViewById(R.id.call_a_guest_list);
    guests.performItemClick(guests.getChildAt(guests.getCount() - 1), guests.getCount() - 1, 0);
    AppHost.run(200);
    ArrayList<View> invite = new ArrayList<>();
    menu.getWindow().getDecorView().findViewsWithText(invite, "Invite", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    invite.get(0).performClick();

    // The realm stub receives a dial request carrying the contact's number, and a toast confirms
    // the call.
    assertEquals("5553333", await(realm::received, DialParticipantRequest.class).getPhone());
    assertEquals("Calling your guest…", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aRaisedHandIsToastedOnlyWhileTheParticipantsTabIsOutOfSight() throws Exception {
    MainMenuActivity menu = janeHostsBob();

    // While the participants tab is in view, a raised hand brings no toast; after the pager moves
    // to page index 2, the same status does.
    bobsStatus("question");
    awaitView(menu, R.id.someone_has_question);
    assertNull(ShadowToast.getTextOfLatestToast());
    bobsStatus("none");
    AppHost.run(300);

    ((ViewPager) menu.findViewById(R.id.tabs_view_pager)).setCurrentItem(2);
    AppHost.run(300);
    bobsStatus("question");
    for (int i = 0; i < 100 && ShadowToast.getTextOfLatestToast() == null; i++) {
      AppHost.run(50);
    }
    assertEquals("Bob Roe raised a hand", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void someoneWhoStepsAwayIsMarkedSoOnTheList() throws Exception {
    MainMenuActivity menu = janeHostsBob();
    assertFalse(AppHost.texts(menu).contains("Stepped away"));

    // "away" marks the row "Stepped away", and "none" clears the mark.
    bobsStatus("away");
    awaitText(menu, "Stepped away");
    bobsStatus("none");
    awaitGone(menu, "Stepped away");
  }
}
