/*
 * Click listener for the dismiss button. Every click, whichever view it comes from, calls the
 * fragment's onDismissClicked().
 */
package com.evvovan.app.meeting.participant;

import android.view.View;

final class ParticipantDetailFragment$$ViewInjector$3 implements View.OnClickListener {
  final ParticipantDetailFragment fragment;

  ParticipantDetailFragment$$ViewInjector$3(ParticipantDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onDismissClicked();
  }
}
