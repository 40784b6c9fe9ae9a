/*
 * Enables the select button only while the room field holds text past the prefix, and collapses a
 * prefix typed or pasted again after it. onTextChanged records the new text and afterTextChanged,
 * which runs after it, reads that record.
 */
package com.evvovan.app.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MeetingUrlSelectionFragment$2 
  implements TextWatcher {

  
  private String lastText;

  final String prefix;
  final MeetingUrlSelectionFragment fragment;

  MeetingUrlSelectionFragment$2(MeetingUrlSelectionFragment fragment, String prefix) {
    this.fragment = fragment;
    this.prefix = prefix;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    lastText = s == null ? "" : s.toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
                                int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    boolean enabled = fragment.roomNameText.getText().length() > prefix.length();
    fragment.selectButton.setEnabled(enabled);
    if(lastText.length() > prefix.length()) {
        // Example: for prefix P, the text P + " P" + "room" gives the suffix P + "room" after
        // trimming; every case-insensitive P is removed, leaving P + "room".
        String suffix = lastText.substring(prefix.length(), lastText.length()).trim();
        if(!TextUtils.isEmpty(suffix) && suffix.toLowerCase().startsWith(prefix.toLowerCase())) {
            suffix = suffix.replaceAll("(?i)"+prefix, "");
            String newText = prefix + suffix;
            // setText runs this watcher again; by then the prefix has been stripped from the
            // suffix, so the inner pass finds nothing to collapse unless the removal formed a new
            // one.
            fragment.roomNameText.setText(newText);
            fragment.roomNameText.setSelection(newText.length());
        }
    }
  }
}
