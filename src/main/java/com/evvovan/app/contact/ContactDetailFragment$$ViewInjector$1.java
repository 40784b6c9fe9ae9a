/*
 * Click listener that the view injector sets on the meet button; it forwards each click to the
 * fragment's onMeetButtonClicked.
 */
package com.evvovan.app.contact;

import android.view.View;

final class ContactDetailFragment$$ViewInjector$1 implements View.OnClickListener {
  final ContactDetailFragment fragment;

  ContactDetailFragment$$ViewInjector$1(ContactDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onMeetButtonClicked();
  }
}
