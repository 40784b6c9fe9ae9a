/*
 * Click listener that the view injector sets on the phone button; it forwards each click to the
 * fragment's onPhoneButtonClicked.
 */
package com.evvovan.app.contact;

import android.view.View;

final class ContactDetailFragment$$ViewInjector$2 implements View.OnClickListener {
  final ContactDetailFragment fragment;

  ContactDetailFragment$$ViewInjector$2(ContactDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.onPhoneButtonClicked();
  }
}
