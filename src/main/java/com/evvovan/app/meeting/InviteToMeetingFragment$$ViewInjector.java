/*
 * Binds the fragment's guest ListView from a source view and attaches the item-click listener that
 * forwards to guestListSelected. The lookup is required, so a layout without call_a_guest_list
 * makes inject throw.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * A class calling methods to inject the Views and Resources of a class.
 */
public class InviteToMeetingFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteToMeetingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.call_a_guest_list, "field 'guestsListViews' and method 'guestListSelected'");
    target.guestsListViews = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new InviteToMeetingFragment$$ViewInjector$1(target)
    );
  }

  /**
   * Only the field is cleared; the listener stays on the view, which is discarded with the
   * fragment's view.
   */
  public static void reset(InviteToMeetingFragment target) {
    target.guestsListViews = null;
  }
}
