/*
 * Binds the four views of a guest row into a GuestViewHolder and wires the add-contact button to
 * the holder's onAddContactClicked; reset nulls all four fields. Each lookup is required, so a row
 * layout missing any of these ids makes inject throw with the field named in its message. The
 * adapter's newView calls inject once per inflated guest row.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

/**
 * A class calling methods to inject the Views and Resources of a class.
 */
public class InviteToMeetingFragment$GuestListAdapter$GuestViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final InviteToMeetingFragment.GuestListAdapter.GuestViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guest_profile_image_view, "field 'guestImage'");
    target.guestImage = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.guest_name_text_view, "field 'guestName'");
    target.guestName = (TextView) view;
    view = finder.findRequiredView(source, R.id.guest_number, "field 'guestNumber'");
    target.guestNumber = (TextView) view;
    // The same view serves as the addGuest field and as the click source.
    view = finder.findRequiredView(source, R.id.add_guest_to_evvovan_contact, "field 'addGuest' and method 'onAddContactClicked'");
    target.addGuest = (ImageView) view;
    view.setOnClickListener(
      new InviteToMeetingFragment$GuestListAdapter$GuestViewHolder$$ViewInjector$1(target)
    );
  }

  public static void reset(InviteToMeetingFragment.GuestListAdapter.GuestViewHolder target) {
    target.guestImage = null;
    target.guestName = null;
    target.guestNumber = null;
    target.addGuest = null;
  }
}
