package com.evvovan.app.meeting.chat;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvovan.AppHost;
import com.evvovan.R;
import com.evvovan.app.meeting.MeetingContainerFragment;
import com.evvovan.app.meeting.MeetingTestBase;
import com.evvovan.app.menu.MainMenuActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.ChatBroadcast;
import obfuscated.ChatRequest;
import obfuscated.PrivateMessageBroadcast;
import obfuscated.PrivateMessageRequest;
import obfuscated.RealmConnection;
import obfuscated.RealmMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat in a meeting: to everyone and in private, between Jane's app and Bob's connection. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends MeetingTestBase {

  private final List<RealmMessage> bobGot = new CopyOnWriteArrayList<>();

  @Test
  public void janeChatsWithEveryoneAndSeesBobsAnswer() throws Exception {
    RealmConnection bobsApp = enter(bob, "pw", bobGot);
    MainMenuActivity menu = inBobsMeeting();

    openConversation(menu, "Everyone");
    send(menu, "Hello all");

    assertEquals("Hello all", await(realm::received, ChatRequest.class).getChatText());
    ChatBroadcast toBob = await(() -> bobGot, ChatBroadcast.class);
    assertEquals(jane.id, toBob.getUserId());
    assertEquals("Hello all", toBob.getChatText());
    awaitText(menu, "Hello all");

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
    assertEquals(Collections.singletonList(bob.id), request.getToUserIds());
    PrivateMessageBroadcast toBob = await(() -> bobGot, PrivateMessageBroadcast.class);
    assertEquals(jane.id, toBob.getFromUserId());
    assertEquals("Just you", toBob.getChatText());
    awaitText(menu, "Just you");

    bobsApp.send(PrivateMessageRequest.createPrivateMessageReq(bob.room.realmId, "Only you", jane.id));
    awaitText(menu, "Only you");
  }

  private MainMenuActivity inBobsMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    return menu;
  }

  /** Opens the chat tab and taps a conversation in it. */
  private static void openConversation(MainMenuActivity menu, String name) throws Exception {
    click(menu.getWindow().getDecorView(), "Chat");
    ListView list = awaitView(menu, R.id.chat_partner_list);
    for (int attempt = 0; attempt < 100; attempt++) {
      for (int i = 0; i < list.getChildCount(); i++) {
        if (click(list.getChildAt(i), name) != null) {
          list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
          awaitView(menu, R.id.chat_message_field);
          return;
        }
      }
      AppHost.run(50);
    }
    throw new AssertionError("no conversation " + name + " in " + AppHost.texts(menu));
  }

  private static void send(MainMenuActivity menu, String text) {
    ((EditText) menu.findViewById(R.id.chat_message_field)).setText(text);
    menu.findViewById(R.id.send_chat_button).performClick();
  }

  /** The shown view with the text, clicked (or only found, inside a list row). */
  private static View click(View view, String text) {
    if (!view.isShown()) {
      return null;
    }
    if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
      view.performClick();
      return view;
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        View found = click(((android.view.ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
