/*
 * Fills a chat row holder with its views. Each row layout carries both a self and an other variant
 * of the container, name, text, time stamp and profile image. All ten are looked up as required
 * views, so a row layout lacking any of them fails at inject time.
 */
package com.evvovan.app.meeting.chat;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class ChatConversationFragment$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChatConversationFragment.ViewHolder target, Object source) {
    // The two containers are stored as plain View; every other lookup is cast to its widget type,
    // and a view of another type under that id throws ClassCastException here.
    target.fromSelf = finder.findRequiredView(source, R.id.chat_message_from_self, "field 'fromSelf'");
    target.fromOther = finder.findRequiredView(source, R.id.chat_message_from_other, "field 'fromOther'");
    target.nameSelf = (TextView) finder.findRequiredView(source, R.id.chat_name_self, "field 'nameSelf'");
    target.nameOther = (TextView) finder.findRequiredView(source, R.id.chat_name_other, "field 'nameOther'");
    target.textSelf = (TextView) finder.findRequiredView(source, R.id.chat_text_self, "field 'textSelf'");
    target.textOther = (TextView) finder.findRequiredView(source, R.id.chat_text_other, "field 'textOther'");
    target.timeSelf = (TextView) finder.findRequiredView(source, R.id.chat_time_stamp_self, "field 'timeSelf'");
    target.timeOther = (TextView) finder.findRequiredView(source, R.id.chat_time_stamp_other, "field 'timeOther'");
    target.imageSelf = (NetworkImageView) finder.findRequiredView(source, R.id.profile_thumbnail_self, "field 'imageSelf'");
    target.imageOther = (NetworkImageView) finder.findRequiredView(source, R.id.profile_thumbnail_other, "field 'imageOther'");
  }

  /**
   * Nulls all ten references that inject sets.
   */
  public static void reset(ChatConversationFragment.ViewHolder target) {
    target.fromSelf = null;
    target.fromOther = null;
    target.nameSelf = null;
    target.nameOther = null;
    target.textSelf = null;
    target.textOther = null;
    target.timeSelf = null;
    target.timeOther = null;
    target.imageSelf = null;
    target.imageOther = null;
  }
}
