/*
 * Binds the fragment's views from an inflated layout and routes the send button's clicks to
 * onSendChatClicked; reset drops those view references again. Each findRequiredView call fails
 * when its id is absent, and the quoted text names the field or method in that failure.
 */
package com.evvovan.app.meeting.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class ChatConversationFragment$$ViewInjector {
  public static void inject(Finder finder, final ChatConversationFragment target, Object source) {
    target.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout, "field 'dvrBannerLayout'");
    target.listView = (ListView) finder.findRequiredView(source, R.id.chat_message_list, "field 'listView'");
    target.chatMessageField = (EditText) finder.findRequiredView(source, R.id.chat_message_field, "field 'chatMessageField'");
    target.chatEmptyView = (LinearLayout) finder.findRequiredView(source, R.id.chat_empty_view, "field 'chatEmptyView'");
    View view;
    // The send button is looked up once and used both as a field value and as the click source, so
    // the listener and the field always refer to the same view.
    view = finder.findRequiredView(source, R.id.send_chat_button, "field 'sendChatButton' and method 'onSendChatClicked'");
    target.sendChatButton = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View clicked) {
        target.onSendChatClicked(clicked);
      }
    });
    target.chatEmptyText = (TextView) finder.findRequiredView(source, R.id.chat_empty_message_text, "field 'chatEmptyText'");
  }

  /**
   * Clears every field that inject sets, so the fragment holds no views once its layout is gone.
   */
  public static void reset(ChatConversationFragment target) {
    target.dvrBannerLayout = null;
    target.listView = null;
    target.chatMessageField = null;
    target.chatEmptyView = null;
    target.sendChatButton = null;
    target.chatEmptyText = null;
  }
}
