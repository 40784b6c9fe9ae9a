/*
 * Click listener for the mute button. Every click, whichever view it comes from, calls the
 * fragment's onMuteClicked().
 */
package com.evvovan.app.meeting.participant;

import android.view.View;

final class ParticipantDetailFragment$$ViewInjector$2 implements View.OnClickListener {
  final ParticipantDetailFragment fragment;

  ParticipantDetailFragment$$ViewInjector$2(ParticipantDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onMuteClicked();
  }
}
