/*
 * Binds the fragment's three view fields to views looked up by id in source, and reset clears them
 * again.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class MeetingConnectAudioFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.meeting.MeetingConnectAudioFragment target, Object source) {
    View view;
    // The quoted field name goes into the error raised when a required view is missing; each found
    // view is cast to the field's widget type.
    view = finder.findRequiredView(source, R.id.header_audio_main, "field 'mainHeader'");
    target.mainHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.header_audio_current_connection, "field 'currentConnectionHeader'");
    target.currentConnectionHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.list_audio_options, "field 'audioOptionsView'");
    target.audioOptionsView = (ListView) view;
  }

  /**
   * Once mainHeader is null, the fragment's render returns early.
   */
  public static void reset(com.evvovan.app.meeting.MeetingConnectAudioFragment target) {
    target.mainHeader = null;
    target.currentConnectionHeader = null;
    target.audioOptionsView = null;
  }
}
