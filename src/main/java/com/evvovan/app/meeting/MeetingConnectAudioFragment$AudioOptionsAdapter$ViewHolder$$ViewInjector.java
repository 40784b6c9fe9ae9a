/*
 * Fills a row holder's header text and button from an inflated row view, requiring both ids to be
 * present; reset clears the two fields.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder target, Object source) {
    View view;
    // The adapter calls inject once per newly inflated row, so recycled rows keep the views found
    // the first time.
    view = finder.findRequiredView(source, R.id.audio_option_header, "field 'optionHeader'");
    target.optionHeader = (TextView) view;
    view = finder.findRequiredView(source, R.id.audio_option_button, "field 'optionButton'");
    target.optionButton = (Button) view;
  }

  public static void reset(MeetingConnectAudioFragment$AudioOptionsAdapter$ViewHolder target) {
    target.optionHeader = null;
    target.optionButton = null;
  }
}
