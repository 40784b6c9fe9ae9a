/*
 * Robolectric tests of meeting chat between Jane's app and a second realm connection for Bob,
 * whose received messages collect in bobGot. Each test opens Bob's connection with enter, signs
 * Jane in and joins his room through inBobsMeeting. It then works the chat tab by text:
 * openConversation taps a partner row, and send fills the field and presses send. Checks look at
 * what the realm stub received, what reached Bob, the texts on Jane's screen, toasts, and the
 * unread dot on the tab's title. The dot test first resets ChatManager's static unreadCount by
 * reflection.
 */
package com.evvovan.app.meeting.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.menu.MainMenuActivity;
import com.evvovan.meeting.ChatManager;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.ChatBroadcast;
import obfuscated.ChatRequest;
import obfuscated.LogoutRequest;
import obfuscated.PrivateMessageBroadcast;
import obfuscated.PrivateMessageRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chat in a meeting: to everyone and in private, between Jane's app and Bob's connection. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MeetingTestBase {

  /**
   * A copy-on-write list can be iterated by the await lambdas while new messages are appended,
   * without copying it first.
   */
  private final List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();

  @Test
  public void janeChatsWithEveryoneAndSeesBobsAnswer() throws Exception {
    // Bob's connection is kept so that the test can send as Bob and check what Bob received.
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();

    openConversation(menu, "Everyone");
    // The empty send comes first, and the awaited ChatRequest must still be "Hello all", so the
    // empty text is expected not to produce that request.
    send(menu, "");
    send(menu, "Hello all");

    assertEquals("Hello all", await(realm::received, ChatRequest.class).getChatText());
    // The broadcast to Bob names Jane as sender and repeats the text.
    ChatBroadcast toBob = await(() -> bobGot, ChatBroadcast.class);
    assertEquals(jane.id, toBob.getUserId());
    assertEquals("Hello all", toBob.getChatText());
    awaitText(menu, "Hello all");

    // Bob's reply, sent straight on his connection, must appear on Jane's screen.
    bobsApp.send(ChatRequest.createChatReq(bob.room.realmId, bob.id, "Hi Jane"));
    awaitText(menu, "Hi Jane");
  }

  @Test
  public void janeAndBobChatInPrivate() throws Exception {
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();

    openConversation(menu, "Bob Roe");
    send(menu, "Just you");

    PrivateMessageRequest request = await(realm::received, PrivateMessageRequest.class);
    // The private request is addressed to Bob's id alone.
    assertEquals(Collections.singletonList(bob.id), request.getToUserIds());
    PrivateMessageBroadcast toBob = await(() -> bobGot, PrivateMessageBroadcast.class);
    assertEquals(jane.id, toBob.getFromUserId());
    assertEquals("Just you", toBob.getChatText());
    awaitText(menu, "Just you");

    // Bob's private reply names Jane as its sole recipient.
    bobsApp.send(PrivateMessageRequest.createPrivateMessageReq(bob.room.realmId, "Only you", jane.id));
    awaitText(menu, "Only you");
  }

  @Test
  public void aMessageFromBobShowsTheChatDotUntilReadAndAPrivateOneAToastUnlessTheChatIsShown() throws Exception {
    // unreadCount is private, so reflection opens it. setInt gets a null target because the field
    // is static.
    Field unread = ChatManager.class.getDeclaredField("unreadCount");
    unread.setAccessible(true);
    unread.setInt(null, 0); // static: earlier tests' meetings may leave it off zero
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();
    // Before any message arrives, the chat tab has no dot.
    assertFalse(hasDot(menu));

    bobsApp.send(ChatRequest.createChatReq(bob.room.realmId, bob.id, "Anyone?"));
    // A message to everyone sets the dot but shows no toast.
    awaitDot(menu, true);
    assertNull(ShadowToast.getLatestToast());
    bobsApp.send(PrivateMessageRequest.createPrivateMessageReq(bob.room.realmId, "Psst", jane.id));
    // A private message raises a toast; the loop polls up to 100 rounds for it.
    for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
      AppHost.run(50);
    }
    assertEquals("New message from Bob Roe", ShadowToast.getTextOfLatestToast());

    // With the chat tab open, a second private message adds no toast, so the count stays 1.
    find(menu.getWindow().getDecorView(), "Chat").performClick();
    AppHost.run(300);
    bobsApp.send(PrivateMessageRequest.createPrivateMessageReq(bob.room.realmId, "Still there?", jane.id));
    AppHost.run(500);
    assertEquals(1, ShadowToast.shownToastCount());

    openConversation(menu, "Everyone");
    awaitText(menu, "Anyone?");
    menu.onBackPressed();
    AppHost.run(300);
    // Reading Everyone alone keeps the dot, because Bob's private messages are still unread.
    // Opening his conversation and leaving clears it.
    assertTrue(hasDot(menu));
    openConversation(menu, "Bob Roe");
    awaitText(menu, "Still there?");
    menu.onBackPressed();
    awaitDot(menu, false);
  }

  @Test
  public void aConversationWithSomeoneWhoLeftCannotSendAndTheChatTabDropsThem() throws Exception {
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();
    openConversation(menu, "Bob Roe");
    send(menu, "Bye");
    awaitText(menu, "Bye");

    // Disconnecting Bob's connection makes him leave the meeting. His open conversation then shows
    // that he left and turns sending off.
    bobsApp.disconnect();
    awaitText(menu, "Bob Roe has left the meeting");
    EditText field = menu.findViewById(R.id.chat_message_field);
    assertFalse(field.isEnabled());
    assertEquals("Sending disabled", field.getHint().toString());
    menu.onBackPressed();
    AppHost.run(300);
    // After Bob leaves, the tab lists only Everyone.
    assertEquals(Collections.singletonList("Everyone"), partners(menu));
  }

  @Test
  public void aMeetingsChatIsGoneOnceJaneLeavesIt() throws Exception {
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();
    openConversation(menu, "Everyone");
    bobsApp.send(ChatRequest.createChatReq(bob.room.realmId, bob.id, "Before"));
    awaitText(menu, "Before");
    menu.onBackPressed();
    // Ending the meeting asks for confirmation, and confirming it sends a LogoutRequest to the
    // realm.
    tap(menu, "End meeting");
    AppHost.run(100);
    ((AlertDialog) dialog(menu).getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    await(realm::received, LogoutRequest.class);

    // Rejoining the same room shows the empty-chat prompt without the earlier "Before" message.
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    openConversation(menu, "Everyone");
    awaitText(menu, "Send a message to everyone in the meeting.");
    assertFalse(AppHost.texts(menu).contains("Before"));
  }

  private MainMenuActivity inBobsMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    return menu;
  }

  /** Opens the chat tab and taps a conversation in it. */
  private static void openConversation(MainMenuActivity menu, String name) throws Exception {
    // The tab is found by its "Chat" title text.
    find(menu.getWindow().getDecorView(), "Chat").performClick();
    ListView list = awaitView(menu, R.id.chat_partner_list);
    // Polls up to 100 rounds for a row showing the name. Only rows that are laid out as list
    // children are searched. A match is clicked, and the method waits for the message field before
    // returning.
    for (int attempt = 0; attempt < 100; attempt++) {
      for (int i = 0; i < list.getChildCount(); i++) {
        if (find(list.getChildAt(i), name) != null) {
          list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
          awaitView(menu, R.id.chat_message_field);
          return;
        }
      }
      AppHost.run(50);
    }
    // The error lists the screen's texts, to show which conversations were there.
    throw new AssertionError("no conversation " + name + " in " + AppHost.texts(menu));
  }

  /** Whether the chat tab's title shows the unread dot. */
  private static boolean hasDot(MainMenuActivity menu) {
    // getCompoundDrawables returns left, top, right and bottom, so index 2 is the drawable to the
    // right of the title. A non-null value means the dot is shown.
    return ((TextView) find(menu.getWindow().getDecorView(), "Chat")).getCompoundDrawables()[2] != null;
  }

  private static void awaitDot(MainMenuActivity menu, boolean shown) throws Exception {
    // Polls up to 100 rounds for the dot to reach the wanted state, then asserts it.
    for (int i = 0; i < 100 && hasDot(menu) != shown; i++) {
      AppHost.run(50);
    }
    assertEquals(shown, hasDot(menu));
  }

  /** The names the chat tab lists. */
  private static List<String> partners(MainMenuActivity menu) {
    ListView list = menu.findViewById(R.id.chat_partner_list);
    List<String> names = new java.util.ArrayList<>();
    // Reads the name1 text of each laid-out row, so only rows on screen are listed.
    for (int i = 0; i < list.getChildCount(); i++) {
      names.add(((TextView) list.getChildAt(i).findViewById(R.id.name1)).getText().toString());
    }
    return names;
  }

  private static void send(MainMenuActivity menu, String text) {
    ((EditText) menu.findViewById(R.id.chat_message_field)).setText(text);
    menu.findViewById(R.id.send_chat_button).performClick();
  }

  /** The shown view with the text. */
  private static View find(View view, String text) {
    // A hidden view ends the search before its children are visited. isShown already covers every
    // ancestor, so this prunes subtrees without changing what is found.
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
