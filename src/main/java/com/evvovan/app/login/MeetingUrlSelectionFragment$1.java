/*
 * Stops deletions that reach into the fixed URL prefix of the room field: when the text starts
 * with the prefix and an edit replaces a range with nothing, beginning before the prefix ends, the
 * removed characters are returned so they stay.
 */
package com.evvovan.app.login;

import android.text.InputFilter;
import android.text.Spanned;

class MeetingUrlSelectionFragment$1 
  implements InputFilter {
  
  final String prefix;
  final MeetingUrlSelectionFragment fragment;

  MeetingUrlSelectionFragment$1(MeetingUrlSelectionFragment fragment, String prefix) {
    this.fragment = fragment;
    this.prefix = prefix;
  }

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                             int dstart, int dend) {
    if (dest != null && dest.toString().toLowerCase().startsWith(prefix)) {
      if(start == 0 && end == 0) {
          if (dstart < dend && dstart < prefix.length()) {
              // With an 8-character prefix, deleting 7..9 returns those two characters and cancels
              // the edit; deleting 8..9 falls through to null, which accepts the edit.
              return dest.subSequence(dstart, dend);
          }
      }
    }
    return null;
  }
}
