/*
 * Forwards clicks on a guest row's add-contact button to onAddContactClicked of the holder it was
 * built with, passing the clicked view on unchanged.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class InviteToMeetingFragment$GuestListAdapter$GuestViewHolder$$ViewInjector$1 implements View.OnClickListener {
  final InviteToMeetingFragment.GuestListAdapter.GuestViewHolder holder;

  InviteToMeetingFragment$GuestListAdapter$GuestViewHolder$$ViewInjector$1(InviteToMeetingFragment.GuestListAdapter.GuestViewHolder holder) {
    this.holder = holder;
  }

  @Override public void onClick(View view) {
    holder.onAddContactClicked(view);
  }
}
