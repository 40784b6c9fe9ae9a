/*
 * Click listener for the chat button. Every click, whichever view it comes from, calls the
 * fragment's onChatClicked().
 */
package com.evvovan.app.meeting.participant;

import android.view.View;

final class ParticipantDetailFragment$$ViewInjector$4 implements View.OnClickListener {
  final ParticipantDetailFragment fragment;

  ParticipantDetailFragment$$ViewInjector$4(ParticipantDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onChatClicked();
  }
}
