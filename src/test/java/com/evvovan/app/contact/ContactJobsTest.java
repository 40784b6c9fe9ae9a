/*
 * Drives the contacts screens of the main menu end to end under Robolectric. Each test starts a
 * local WebApiServer with one account and room, signs in through the real login screen, runs the
 * app's sync service as the system would, then taps, types and picks menu items. Saves are queued
 * as intents to the app's intent service, which runService starts by hand, and each test checks
 * both the rows shown and what the server holds. The helpers share the server, account and
 * controller fields, and AppHost.run is called after each step so posted work and network replies
 * land before anything is read.
 */
package com.evvovan.app.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.model.db.Contact;
import com.evvovan.model.syncservice.AuthenticatorService;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;
import com.evvovan.model.syncservice.ContactsContentProvider;
import com.evvovan.model.syncservice.ContactsSyncService;
import com.evvovan.stubs.AsyncQueryShadow;
import com.evvovan.stubs.PhoneContactsProvider;
import com.evvovan.stubs.ServiceIntentShadow;
import com.evvovan.stubs.SyncStatusShadow;
import com.evvovan.stubs.WebApiServer;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowDialog;

/** The contacts screens of the main menu, one test per job. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {SyncStatusShadow.class, ServiceIntentShadow.class, AsyncQueryShadow.class}, qualifiers = "h800dp")
public class ContactJobsTest {

  // Started fresh before every test and closed after it; one test also closes it early to make a
  // sync fail.
  private WebApiServer server;
  // Contacts added to this account are what a sync downloads, and held() reads them back after a
  // save.
  private WebApiServer.Account jane;
  // Set only by signIn; stop() tears the activity down only when a test got that far.
  private ActivityController<MainMenuActivity> controller;

  @Before
  public void startServer() throws Exception {
    server = WebApiServer.start();
    server.useForApp();
    // These credentials are the ones signIn types on the login screen.
    jane = server.addAccount("evvovan-com", "", "HOST", "jane@example.com", "secret", "Jane", "Doe");
    server.addRoom(jane, "janedoe");
  }

  @After
  public void stop() {
    if (controller != null) {
      // Runs the activity down through pause, stop and destroy, in Android's order, before the
      // server closes.
      controller.pause().stop().destroy();
    }
    server.close();
  }

  @Test
  public void theListShowsTheSyncedContactsAndSearchFiltersThem() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    server.addContact(jane, "Ann", "Lee", "ann@example.com", "5559876");
    MainMenuActivity menu = signIn();

    sync(ContactsContentProvider.AUTHORITY);
    // Rows are not in insertion order: Ann, added second, is listed first.
    assertEquals(List.of("Ann Lee", "Bob Roe"), rows(menu));

    SearchView search = (SearchView) optionsItem(menu, R.id.contact_list_action_search).getActionView();
    // false only sets the text without submitting it; "bo" leaves only Bob Roe.
    search.setQuery("bo", false);
    // Gives the filter's query time to run and the list to redraw before the rows are read.
    AppHost.run(200);
    assertEquals(List.of("Bob Roe"), rows(menu));
  }

  @Test
  public void aTappedContactShowsItsDetails() throws Exception {
    ObjectNode bob = server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    // The extra fields are set on the server's JSON for the contact before the sync copies it; the
    // assertion below expects the number with a +1 prefix although no phone_intl_prefix is set
    // here.
    bob.put("company", "Acme").put("position", "Engineer").put("phone_ext", "42");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);

    tapRow(menu, "Bob Roe");

    assertTrue(AppHost.texts(menu).containsAll(List.of("Bob Roe", "Engineer", "Acme", "bob@example.com", "+1 5551234")));
  }

  @Test
  public void aNewContactTypedOnTheAddScreenIsSavedOnTheServer() throws Exception {
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);

    menu.findViewById(R.id.button_add_contacts).performClick();
    AppHost.run(200);
    ((EditText) menu.findViewById(R.id.contactadd_search_text)).setText("Carl Poe carl@example.com");
    AppHost.run(200);
    ListView list = menu.findViewById(R.id.contactadd_list);
    // The test clicks the last row, the footer, to create a contact from the typed text; its first
    // word then shows in the first-name field.
    int footer = list.getCount() - 1;
    list.performItemClick(list.getAdapter().getView(footer, null, list), footer, footer);
    AppHost.run(200);
    assertEquals("Carl", ((EditText) menu.findViewById(R.id.contactedit_firstname)).getText().toString());
    ((EditText) menu.findViewById(R.id.contactedit_phone)).setText("5550000");
    select(menu, R.id.contact_action_accept);

    // Nothing reaches the server until runService starts the intent the accept action queued.
    runService(menu);
    assertEquals("[Carl Poe carl@example.com 5550000]", held());
    assertEquals(List.of("Carl Poe"), rows(menu));
  }

  @Test
  public void anEditedContactIsSavedOnTheServerAfterAnExpiredTokenIsRenewed() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    tapRow(menu, "Bob Roe");
    // Expiring the tokens after the sync keeps the sync itself working; only the save meets the
    // refusal.
    server.expireApiTokens(); // the save is refused once (401) and resent after a key exchange

    select(menu, R.id.contact_detail_action_editcontact);
    ((EditText) menu.findViewById(R.id.contactedit_lastname)).setText("Rowe");
    select(menu, R.id.contact_action_accept);

    runService(menu);
    assertEquals("[Bob Rowe bob@example.com 5551234]", held());
    assertEquals(List.of("Bob Rowe"), rows(menu));
  }

  @Test
  public void aDeletedContactIsGoneFromTheServerAndTheList() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    server.addContact(jane, "Ann", "Lee", "ann@example.com", "5559876");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    tapRow(menu, "Bob Roe");

    select(menu, R.id.contact_detail_action_deletecontact);
    // Deletion asks for confirmation; the positive button confirms it.
    clickDialog(menu, AlertDialog.BUTTON_POSITIVE);

    runService(menu);
    assertEquals("[Ann Lee ann@example.com 5559876]", held());
    assertEquals(List.of("Ann Lee"), rows(menu));
  }

  @Test
  public void callingAContactDialsItsNumberAndExtension() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234").put("phone_intl_prefix", "1").put("phone_ext", "42");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    // The host's part: the device has a dialer.
    ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Call");
    IntentFilter calls = new IntentFilter(Intent.ACTION_CALL);
    calls.addCategory(Intent.CATEGORY_DEFAULT);
    calls.addDataScheme("tel");
    // Without an activity matching ACTION_CALL with tel data the app would find no dialer; the
    // filter carries CATEGORY_DEFAULT because an implicit start only matches filters that declare
    // it.
    shadowOf(menu.getPackageManager()).addActivityIfNotPresent(dialer);
    shadowOf(menu.getPackageManager()).addIntentFilterForActivity(dialer, calls);
    tapRow(menu, "Bob Roe");

    menu.findViewById(R.id.contact_detail_phone_button).performClick();
    clickDialog(menu, AlertDialog.BUTTON_POSITIVE);

    Intent call = shadowOf(menu).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    // Worked example: prefix "1" and number "5551234" give "+15551234", then ",*,," and the
    // extension "42", closed by "#".
    assertEquals("+15551234,*,,42#", call.getData().getSchemeSpecificPart());
  }

  @Test
  public void inviteOpensTheInvitationToTheContact() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    tapRow(menu, "Bob Roe");

    menu.findViewById(R.id.contact_detail_meet_button).performClick();
    // Options are matched by their exact list text.
    chooseInDialog("Invite to your meeting");

    // The invitation is found by this tag and must arrive prefilled with the contact's email.
    DialogFragment invite = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag("TAG_FRAGMENT_INVITE_OTHERS");
    assertTrue(invite instanceof InviteOthersFragment);
    assertEquals("bob@example.com", ((EditText) invite.getDialog().findViewById(R.id.invite_others_recipients)).getText().toString());
  }

  @Test
  public void joinOpensTheContactsMeeting() throws Exception {
    WebApiServer.Account bobAccount = server.addAccount("evvovan-com", "", "HOST", "bob@example.com", "pw", "Bob", "Roe");
    server.addRoom(bobAccount, "bobroom");
    // The furl points at the second account's room on the same server, so the join has a real room
    // to look up.
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234").put("furl", server.baseUrl("evvovan-com") + "/bobroom");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    tapRow(menu, "Bob Roe");

    menu.findViewById(R.id.contact_detail_meet_button).performClick();
    chooseInDialog("Join Bob Roe's meeting");

    // The meeting entry looks the room up.
    for (int i = 0; i < 100 && !server.received().toString().contains("meeting_url {furl=/bobroom}"); i++) {
      AppHost.run(50);
    }
    // The loop above polls the server's log for at most 100 × 50 ms, 5 s; this then checks the
    // whole request line, with the furl reduced to its path.
    assertTrue(server.received().toString().contains("GET evvovan-com/services/client/meeting_url {furl=/bobroom}"));
  }

  @Test
  public void theCompanyTabListsTheDirectoryAndAddsTheSelectedPeople() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    // Bob is in the directory too, but already a contact: the tab leaves him out.
    server.addCompanyContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    server.addCompanyContact(jane, "Dana", "Fox", "dana@example.com", "5552222");
    server.addCompanyContact(jane, "Eve", "Kim", "eve@example.com", "5553333");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    // Both authorities are synced: one fills the contact list, the other the company directory.
    sync(CompanyContactsContentProvider.AUTHORITY);
    select(menu, R.id.contact_list_action_addcontact);

    menu.findViewById(R.id.contactadd_directory_view).performClick();
    AppHost.run(300);
    ViewPager pager = menu.findViewById(R.id.contactDirectory_view_pager);
    // Page index 1 of the directory pager is the company tab.
    assertEquals("evvoVan contacts", pager.getAdapter().getPageTitle(1).toString());
    pager.setCurrentItem(1);
    AppHost.run(200);
    ListView company = ((ContactDirectoryListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getListView();
    assertEquals(List.of("Dana Fox", "Eve Kim"), rowTexts(company, R.id.contactadd_fullname));
    // Position 1 is Eve, since Dana is at 0; the selection is what the action mode's add acts on.
    company.performItemClick(company.getChildAt(1), 1, 1);
    AppHost.run(200);
    // The action mode's add
    ContactDirectoryViewPagerFragment directory = (ContactDirectoryViewPagerFragment) contactScreen(menu);
    // Selecting the add item from the action mode's menu stands in for tapping it.
    directory.actionMode.getMenu().performIdentifierAction(R.id.contact_list_action_add, 0);

    runService(menu);
    // The server keeps the existing contact and gains only Eve, the one selected.
    assertEquals("[Bob Roe bob@example.com 5551234, Eve Kim eve@example.com 5553333]", held());
    assertEquals(List.of("Bob Roe", "Eve Kim"), rows(menu));
  }

  @Test
  public void peopleFoundOnTheAddScreenBecomePillsAndAreSaved() throws Exception {
    server.addCompanyContact(jane, "Maya", "Lind", "maya@example.com", "5552222");
    // The phone contacts provider is registered under the platform ContactsContract authority, so
    // the add screen finds Mark there while Maya comes from the company directory.
    Robolectric.buildContentProvider(PhoneContactsProvider.class).create(ContactsContract.AUTHORITY).get()
        .addPerson("Mark", "Hale", "mark@example.com", "5553333");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    sync(CompanyContactsContentProvider.AUTHORITY);
    menu.findViewById(R.id.button_add_contacts).performClick();
    AppHost.run(200);

    for (String name : List.of("Mark Hale", "Maya Lind")) {
      ((EditText) menu.findViewById(R.id.contactadd_search_text)).setText("ma");
      AppHost.run(300);
      ListView list = menu.findViewById(R.id.contactadd_list);
      int row = rowTexts(list, R.id.contactadd_fullname).indexOf(name);
      list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
      AppHost.run(200);
    }
    // Each picked person adds one child view to the select panel, so two picks give two.
    assertEquals(2, ((ViewGroup) menu.findViewById(R.id.contactadd_select_panel)).getChildCount());
    select(menu, R.id.contact_action_accept);

    runService(menu);
    assertEquals("[Mark Hale mark@example.com 5553333, Maya Lind maya@example.com 5552222]", held());
    assertEquals(List.of("Mark Hale", "Maya Lind"), rows(menu));
  }

  @Test
  public void peopleHandedToTheAddScreenBecomePillsAndAreSaved() throws Exception {
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    // The fragment in navigation_content is the contacts container, whose showAddContact hands
    // people straight to the add screen.
    Fragment container = menu.getSupportFragmentManager().findFragmentById(R.id.navigation_content);

    ((ContactContainerFragment) container).showAddContact(
        List.of(new Contact(null, "Bob", "Roe", "bob@example.com", "5551234", null, null, null, null, null, null)));
    AppHost.run(200);

    // One person handed in gives one pill.
    assertEquals(1, ((ViewGroup) menu.findViewById(R.id.contactadd_select_panel)).getChildCount());
    select(menu, R.id.contact_action_accept);
    runService(menu);
    assertEquals("[Bob Roe bob@example.com 5551234]", held());
  }

  // ---- the rules the jobs rest on ----

  @Test
  public void anIncompleteContactIsNotSentAndTheMissingFieldsAreNamed() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    tapRow(menu, "Bob Roe");
    select(menu, R.id.contact_detail_action_editcontact);

    ((EditText) menu.findViewById(R.id.contactedit_lastname)).setText("");
    ((EditText) menu.findViewById(R.id.contactedit_email)).setText("");
    select(menu, R.id.contact_action_accept);

    // No service intent was queued, so nothing was sent to the server.
    assertEquals(null, shadowOf(menu).getNextStartedService());
    AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Incomplete contact", shadowOf(prompt).getTitle().toString());
    // Both emptied fields are named, joined exactly as written here.
    assertEquals("Please fill in these fields: Last name , Email", shadowOf(prompt).getMessage().toString());
    // The server's copy of the contact is unchanged.
    assertEquals("[Bob Roe bob@example.com 5551234]", held());
  }

  @Test
  public void aSyncReplacesTheListAndAFailedOneKeepsIt() throws Exception {
    server.addContact(jane, "Bob", "Roe", "bob@example.com", "5551234");
    MainMenuActivity menu = signIn();
    sync(ContactsContentProvider.AUTHORITY);
    assertEquals(List.of("Bob Roe"), rows(menu));

    server.addContact(jane, "Ann", "Lee", "ann@example.com", "5559876");
    sync(ContactsContentProvider.AUTHORITY);
    assertEquals(List.of("Ann Lee", "Bob Roe"), rows(menu));

    // With the server closed the third sync's requests fail, yet sync still sees onFinished
    // called, and the list keeps both rows.
    server.close();
    sync(ContactsContentProvider.AUTHORITY);
    assertEquals(List.of("Ann Lee", "Bob Roe"), rows(menu));
  }

  // ---- the person's and the host's part ----

  private MainMenuActivity signIn() throws Exception {
    // The real login activity is launched and given 300 ms so the form exists before typing.
    android.app.Activity login = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), 300);
    ((EditText) login.findViewById(R.id.credentials_email)).setText("jane@example.com");
    ((EditText) login.findViewById(R.id.credentials_password)).setText("secret");
    login.findViewById(R.id.credentials_action_signin).performClick();
    // Waits up to 5 s for the login to start the next activity; that intent, not a new one, builds
    // the main menu, so it carries whatever the login put in it.
    Intent intent = AppHost.nextStarted(login, 5000);
    controller = Robolectric.buildActivity(MainMenuActivity.class, intent).setup();
    AppHost.run(200);
    return controller.get();
  }

  /** As Android's sync manager: binds the app's sync service and runs a sync for the app's account. */
  private void sync(String authority) throws Exception {
    // The private static field is reached by reflection and cleared before binding a new service.
    Field shared = ContactsSyncService.class.getDeclaredField("syncAdapter");
    shared.setAccessible(true);
    shared.set(null, null); // the adapter of an earlier test's application
    IBinder binder = Robolectric.buildService(ContactsSyncService.class).create().get().onBind(new Intent());
    CountDownLatch done = new CountDownLatch(1);
    ShadowBinder.setCallingUid(Process.SYSTEM_UID); // the sync manager calls from the system
    // The sync is started through the binder interface as the system would call it; onFinished
    // counts the latch down and heartbeats are ignored.
    ISyncAdapter.Stub.asInterface(binder).startSync(new ISyncContext.Stub() {
      @Override public void sendHeartbeat() {
      }

      @Override public void onFinished(SyncResult result) {
        done.countDown();
      }
    }, authority, AuthenticatorService.getAccount(), new Bundle());
    // Clears the calling uid so later binder calls no longer appear to come from the system.
    ShadowBinder.reset();
    // The app's requests deliver their answers on the main looper, which runs meanwhile.
    for (int i = 0; i < 200 && done.getCount() > 0; i++) {
      AppHost.run(50);
    }
    // The loop allows at most 200 × 50 ms, 10 s; a sync that has not finished by then fails the
    // test here.
    assertEquals(0, done.getCount());
    // A further 200 ms lets the list reload from the synced data.
    AppHost.run(200);
  }

  private static MenuItem optionsItem(MainMenuActivity menu, int id) {
    MenuItem item = shadowOf(menu).getOptionsMenu().findItem(id);
    // Fails at once if the current screen hides the item.
    assertTrue(item.isVisible());
    return item;
  }

  /** Taps an action-bar item. */
  private static void select(MainMenuActivity menu, int id) throws Exception {
    // The menu is rebuilt first so the item looked up belongs to the screen now showing.
    menu.invalidateOptionsMenu();
    AppHost.run(100);
    // FEATURE_OPTIONS_PANEL routes the item as an options menu selection.
    menu.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, optionsItem(menu, id));
    AppHost.run(200);
  }

  private static void tapRow(MainMenuActivity menu, String name) throws Exception {
    ListView list = menu.findViewById(R.id.contactlist_list);
    // A name not among the laid-out rows gives index -1.
    int row = rows(menu).indexOf(name);
    list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    AppHost.run(300);
  }

  private static Fragment contactScreen(MainMenuActivity menu) {
    Fragment container = menu.getSupportFragmentManager().findFragmentById(R.id.navigation_content);
    // The contacts screen is nested: the container fragment hosts it in its own child fragment
    // manager under the same id.
    return container.getChildFragmentManager().findFragmentById(R.id.navigation_content);
  }

  private static void clickDialog(MainMenuActivity menu, int button) throws Exception {
    AppHost.run(100);
    // Only the latest dialog is used, so this must follow the action that opened it.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    dialog.getButton(button).performClick();
    AppHost.run(200);
  }

  private static void chooseInDialog(String option) throws Exception {
    AppHost.run(100);
    ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    for (int i = 0; i < options.getCount(); i++) {
      // Each option is compared by its adapter item's text.
      if (option.equals(options.getAdapter().getItem(i).toString())) {
        options.performItemClick(options.getAdapter().getView(i, null, options), i, i);
        AppHost.run(300);
        return;
      }
    }
    // The failure names the option and how many options there were.
    throw new AssertionError("no option " + option + " in " + options.getCount());
  }

  /** As Android: runs the app's intent service for the intent the screen started. */
  private void runService(MainMenuActivity menu) throws Exception {
    Intent intent = shadowOf(menu).getNextStartedService();
    // The screen must have queued its job for the app's intent service and nothing else.
    assertEquals(ApplicationIntentService.class.getName(), intent.getComponent().getClassName());
    int before = server.received().size();
    // Start id 1 with flags 0 hands the intent to the service; the loop then waits up to 100 × 50
    // ms, 5 s, for the server's request log to grow.
    Robolectric.buildService(ApplicationIntentService.class, intent).create().startCommand(0, 1);
    for (int i = 0; i < 100 && server.received().size() == before; i++) {
      AppHost.run(50);
    }
    // Another 500 ms lets the app apply the reply and refresh the list.
    AppHost.run(500);
  }

  /** Jane's contacts as the server holds them: "first last email phone". */
  private String held() {
    // Formats each stored contact as first, last, email and phone joined by spaces;
    // path().asText() gives "" for a missing field, and the list prints as "[a, b]".
    return server.contacts(jane).stream().map(c -> c.path("first_name").asText() + " " + c.path("last_name").asText()
        + " " + c.path("email").asText() + " " + c.path("phone").asText()).collect(Collectors.toList()).toString();
  }

  private static List<String> rowTexts(ListView list, int id) {
    List<String> rows = new ArrayList<>();
    // Only child views, the rows laid out on screen, are read; rows scrolled off would be missed,
    // and the class runs on an 800dp-high screen.
    for (int i = 0; i < list.getChildCount(); i++) {
      rows.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    }
    return rows;
  }

  private static List<String> rows(MainMenuActivity menu) {
    // Reads the full-name text of each row of the contact list.
    return rowTexts(menu.findViewById(R.id.contactlist_list), R.id.contactlist_fullname);
  }
}
