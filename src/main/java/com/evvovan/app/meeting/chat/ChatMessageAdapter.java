package com.evvovan.app.meeting.chat;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.evvovan.meeting.dao.ChatMessage;
import com.evvovan.meeting.dao.Participant;

/**
 * Binds the rows of a conversation. Each row comes from the chat table joined with the sender's
 * participant row (see ChatConversationFragment's loader 11), so the message is read at offset 0
 * and the participant right after the chat columns. A row shows the self bubble when the sender
 * is the current user, the other bubble otherwise.
 */
class ChatMessageAdapter extends CursorAdapter {
  final ChatConversationFragment fragment;

  ChatMessageAdapter(ChatConversationFragment fragment, Context context, Cursor cursor) {
    super(context, cursor, 0);
    this.fragment = fragment;
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {
    View view = LayoutInflater.from(context).inflate(R.layout.listrow_chat_message, parent, false);
    ChatConversationFragment.ViewHolder holder = new ChatConversationFragment.ViewHolder();
    ButterKnife.inject(holder, view);
    view.setTag(holder);
    return view;
  }

  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ChatConversationFragment.ViewHolder holder = (ChatConversationFragment.ViewHolder) view.getTag();
    ChatMessage message = fragment.chatDao.readEntity(cursor, 0);
    Participant sender = fragment.participantDao.readEntity(cursor, fragment.chatDao.getAllColumns().length);

    boolean self = sender.getIsSelf();
    holder.fromSelf.setVisibility(self ? View.VISIBLE : View.GONE);
    holder.fromOther.setVisibility(self ? View.GONE : View.VISIBLE);

    String name = fragment.nameFormatter.formatFullName(sender.getGivenName(), sender.getFamilyName());
    String time = message.getTimeStamp() == null ? "" : fragment.dateFormat.format(message.getTimeStamp());
    if (self) {
      holder.nameSelf.setText(name);
      holder.textSelf.setText(message.getChatText());
      holder.timeSelf.setText(time);
      holder.imageSelf.setDefaultImageResId(R.drawable.avatar_default);
      holder.imageSelf.setErrorImageResId(R.drawable.avatar_default);
      holder.imageSelf.setImageUrl(sender.getImageUrl(), fragment.imageLoader);
    } else {
      holder.nameOther.setText(name);
      holder.textOther.setText(message.getChatText());
      holder.timeOther.setText(time);
      holder.imageOther.setDefaultImageResId(R.drawable.avatar_default);
      holder.imageOther.setErrorImageResId(R.drawable.avatar_default);
      holder.imageOther.setImageUrl(sender.getImageUrl(), fragment.imageLoader);
      // A shown message from someone else counts as read; the own messages never counted as
      // unread.
      if (!message.getIsRead()) {
        fragment.chatManager.markAsRead(message);
      }
    }
  }
}
