/*
 * Forwards every editor action from the room name field to the fragment's onRoomNameEditAction and
 * returns its result, which decides whether the action is consumed.
 */
package com.evvovan.app.login;

import android.view.KeyEvent;
import android.widget.TextView;

final class MeetingUrlSelectionFragment$$ViewInjector$1 implements TextView.OnEditorActionListener {
  final MeetingUrlSelectionFragment fragment;

  MeetingUrlSelectionFragment$$ViewInjector$1(MeetingUrlSelectionFragment meetingUrlSelectionFragment) {
    fragment = meetingUrlSelectionFragment;
  }

  @Override public boolean onEditorAction(TextView v, int id, KeyEvent event) {
    return fragment.onRoomNameEditAction(v, id, event);
  }
}
