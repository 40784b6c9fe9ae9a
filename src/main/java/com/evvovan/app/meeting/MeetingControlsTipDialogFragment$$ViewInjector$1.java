/*
 * Click listener that forwards a tap on the dismiss_tip view to the fragment's
 * onDismissTextClicked method.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class MeetingControlsTipDialogFragment$$ViewInjector$1 implements View.OnClickListener {
  final MeetingControlsTipDialogFragment fragment;

  MeetingControlsTipDialogFragment$$ViewInjector$1(MeetingControlsTipDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(
    android.view.View view
  ) {
    fragment.onDismissTextClicked();
  }
}
