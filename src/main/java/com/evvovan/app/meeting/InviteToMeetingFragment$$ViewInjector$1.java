/*
 * Forwards item clicks from the guest list to guestListSelected of the fragment it was built with,
 * passing parent, view, position and id unchanged.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.AdapterView;

final class InviteToMeetingFragment$$ViewInjector$1 implements AdapterView.OnItemClickListener {
  final InviteToMeetingFragment fragment;

  InviteToMeetingFragment$$ViewInjector$1(InviteToMeetingFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.guestListSelected(parent, view, position, id);
  }
}
