/*
 * Binds the fragment's room name field and select button from an inflated layout, then attaches
 * the two forwarding listeners. reset clears the field references once the view is destroyed.
 */
package com.evvovan.app.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class MeetingUrlSelectionFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.login.MeetingUrlSelectionFragment target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so both views must exist
    // in the layout.
    view = finder.findRequiredView(source, R.id.room_name_text, "field 'roomNameText' and method 'onRoomNameEditAction'");
    target.roomNameText = (EditText) view;
    ((TextView) view).setOnEditorActionListener(
      new MeetingUrlSelectionFragment$$ViewInjector$1(target));
    view = finder.findRequiredView(source, R.id.button_select, "field 'selectButton' and method 'onRoomurlAction'");
    target.selectButton = (Button) view;
    view.setOnClickListener(
      new MeetingUrlSelectionFragment$$ViewInjector$2(target));
  }

  /**
   * Only the fragment's references are nulled; the listeners stay on the views.
   */
  public static void reset(com.evvovan.app.login.MeetingUrlSelectionFragment target) {
    target.roomNameText = null;
    target.selectButton = null;
  }
}
