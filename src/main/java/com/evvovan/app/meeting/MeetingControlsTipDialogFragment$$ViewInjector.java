/*
 * Binds the tip fragment's views after inflation: inject finds the dismiss_tip view in the source
 * and attaches a click listener, and reset clears nothing because no view fields are kept.
 */
package com.evvovan.app.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * A <code>ViewInjector</code> for the MeetingControlsTipDialogFragment.
 */
public class MeetingControlsTipDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MeetingControlsTipDialogFragment target, Object source) {
    View view;

    // findRequiredView fails if the layout lacks dismiss_tip, and the string names the target
    // method in that error.
    view = finder.findRequiredView(source, R.id.dismiss_tip, "method 'onDismissTextClicked'");
    view.setOnClickListener(
      new MeetingControlsTipDialogFragment$$ViewInjector$1(target)
    );
  }

  public static void reset(MeetingControlsTipDialogFragment target) {
  }
}
