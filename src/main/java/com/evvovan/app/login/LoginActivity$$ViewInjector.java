/*
 * Binds LoginActivity's layout views to its fields and unbinds them. inject looks up each id
 * through the Finder, and findRequiredView fails with the quoted field name when the id is absent.
 * reset nulls the same seven fields, matching the ButterKnife.reset call in onDestroy.
 */
package com.evvovan.app.login;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvovan.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LoginActivity target, Object source) {
    target.contentBusy = finder.findRequiredView(source, R.id.content_busy, "field 'contentBusy'");
    target.actionBarSpacer = finder.findRequiredView(source, R.id.spacer_action_bar, "field 'actionBarSpacer'");
    target.roomInfoContainer = finder.findRequiredView(source, R.id.room_info_container, "field 'roomInfoContainer'");
    // Only fields declared with a narrower type than View are cast.
    target.roomInfoProgress = (ProgressBar) finder.findRequiredView(source, R.id.room_info_progress, "field 'roomInfoProgress'");
    target.roomInfoText = (TextView) finder.findRequiredView(source, R.id.room_info_text, "field 'roomInfoText'");
    target.contentMain = (LinearLayout) finder.findRequiredView(source, R.id.content_main, "field 'contentMain'");
    target.contentLogin = finder.findRequiredView(source, R.id.content_login, "field 'contentLogin'");
  }

  public static void reset(LoginActivity target) {
    target.contentBusy = null;
    target.actionBarSpacer = null;
    target.roomInfoContainer = null;
    target.roomInfoProgress = null;
    target.roomInfoText = null;
    target.contentMain = null;
    target.contentLogin = null;
  }
}
