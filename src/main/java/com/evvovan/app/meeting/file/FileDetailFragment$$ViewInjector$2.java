/*
 * Click listener for the presentation end button. It holds the fragment and forwards each click,
 * with its view, to onClickEnd.
 */
package com.evvovan.app.meeting.file;

import android.view.View;

final class FileDetailFragment$$ViewInjector$2 implements View.OnClickListener {

  final FileDetailFragment fragment;



  FileDetailFragment$$ViewInjector$2(FileDetailFragment fragment) {
    this.fragment = fragment;
  }



  @Override
  public void onClick(View view) {
    fragment.onClickEnd(view);
  }
}
