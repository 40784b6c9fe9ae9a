/*
 * Looks up the section label TextView in a header row and stores it in the holder; reset nulls it
 * again. The adapter's newView calls inject once per inflated header row, and the holder then
 * lives on as the row's tag.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * A class calling methods to inject the Views and Resources of a class.
 */
public class InviteToMeetingFragment$GuestListAdapter$GuestHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteToMeetingFragment.GuestListAdapter.GuestHeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guest_section_header, "field 'guestSectionHeader'");
    target.guestSectionHeader = (TextView) view;
  }

  public static void reset(InviteToMeetingFragment.GuestListAdapter.GuestHeaderViewHolder target) {
    target.guestSectionHeader = null;
  }
}
