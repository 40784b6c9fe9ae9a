/*
 * Click listener for the meet dialog's single-choice list: it turns the tapped position into a
 * meeting value and asks MainController either to invite the contact by email or to join the
 * contact's meeting URL.
 */
package com.evvovan.app.contact;

import android.content.DialogInterface;
import android.util.SparseArray;

class ContactDetailFragment$1 implements DialogInterface.OnClickListener {
  final SparseArray meetingOptionLabelMap;
  final ContactDetailFragment fragment;

  ContactDetailFragment$1(ContactDetailFragment fragment, SparseArray sparsearray) {
    this.fragment = fragment;
    meetingOptionLabelMap = sparsearray;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
      // which is a list position, not a meeting value, so keyAt maps it back; an unknown key
      // leaves the dialog open.
      switch (meetingOptionLabelMap.keyAt(which))
      {
          case ContactDetailFragment.MEETING_DETAIL_INVITE_VALUE:
              fragment.mainController.showInviteOthers(fragment.contact.getEmail());
              dialog.dismiss();
              break;

          case ContactDetailFragment.MEETING_DETAIL_JOIN_VALUE:
              String meetingUrl = fragment.contact.getFurl();
              fragment.mainController.joinMeetingUrl(meetingUrl);
              dialog.dismiss();
              break;
      }
  }
}
