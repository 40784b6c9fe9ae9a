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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.ChatBroadcast;
import obfuscated.ChatRequest;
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

  private MainMenuActivity inBobsMeeting() throws Exception {
    MainMenuActivity menu = signIn();
    joinRoom(menu, "bobroom");
    awaitContent(menu, MeetingContainerFragment.class);
    return menu;
  }

  /** Opens the chat tab and taps a conversation in it. */
  private static void openConversation(MainMenuActivity menu, String name) throws Exception {
    click(menu.getWindow().getDecorView(), "Chat");
    awaitText(menu, name);
    ListView list = menu.findViewById(R.id.chat_partner_list);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (click(list.getChildAt(i), name) != null) {
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
        awaitView(menu, R.id.chat_message_field);
        return;
      }
    }
    throw new AssertionError("no conversation " + name);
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
