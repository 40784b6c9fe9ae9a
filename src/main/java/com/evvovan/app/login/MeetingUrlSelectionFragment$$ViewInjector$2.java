/*
 * Forwards each click on the select button to the fragment's onRoomurlAction, whichever view was
 * passed in.
 */
package com.evvovan.app.login;

import android.view.View;

final class MeetingUrlSelectionFragment$$ViewInjector$2 implements View.OnClickListener {
  final MeetingUrlSelectionFragment fragment;

  MeetingUrlSelectionFragment$$ViewInjector$2(MeetingUrlSelectionFragment meetingUrlSelectionFragment) {
    fragment = meetingUrlSelectionFragment;
  }

  @Override public void onClick(android.view.View view) {
    fragment.onRoomurlAction();
  }
}
