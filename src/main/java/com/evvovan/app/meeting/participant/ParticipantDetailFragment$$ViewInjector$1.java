/*
 * Click listener for the add-contact button. Every click, whichever view it comes from, calls the
 * fragment's onAddContactClicked().
 */
package com.evvovan.app.meeting.participant;

import android.view.View;

final class ParticipantDetailFragment$$ViewInjector$1 implements View.OnClickListener {
  final ParticipantDetailFragment fragment;

  ParticipantDetailFragment$$ViewInjector$1(ParticipantDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.onAddContactClicked();
  }
}
