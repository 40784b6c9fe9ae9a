/*
 * Binds and clears MeetingJoiningFragment's two view fields for ButterKnife. inject looks up each
 * id in the given source and throws, naming the quoted field, if a view is missing. reset nulls
 * both fields so the destroyed view hierarchy is not retained.
 */
package com.evvovan.app.meeting;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class MeetingJoiningFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.meeting.MeetingJoiningFragment target, Object source) {
    target.joinMeetingLoadText = (TextView) finder.findRequiredView(source, R.id.joining_meeting_loading_text, "field 'joinMeetingLoadText'");
    target.partnerLogo = (ImageView) finder.findRequiredView(source, R.id.partner_logo, "field 'partnerLogo'");
  }

  public static void reset(com.evvovan.app.meeting.MeetingJoiningFragment target) {
    target.joinMeetingLoadText = null;
    target.partnerLogo = null;
  }
}
