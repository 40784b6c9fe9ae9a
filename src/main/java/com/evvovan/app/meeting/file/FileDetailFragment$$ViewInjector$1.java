/*
 * Click listener for the presentation start button. It holds the fragment and forwards each click,
 * with its view, to onClickStart.
 */
package com.evvovan.app.meeting.file;

import android.view.View;

final class FileDetailFragment$$ViewInjector$1 implements View.OnClickListener {

  final FileDetailFragment fragment;



  FileDetailFragment$$ViewInjector$1(FileDetailFragment fragment) {
    this.fragment = fragment;
  }



  @Override
  public void onClick(View view) {
    fragment.onClickStart(view);
  }
}
