/*
 * Binds the three TextViews of a dial-in row's view holder to views in the row layout through
 * ButterKnife's Finder; reset nulls them again.
 */
package com.evvovan.app.meeting;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class PhoneListCursorAdapter$PhoneNumberViewHolder$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.meeting.PhoneListCursorAdapter.PhoneNumberViewHolder target, Object source) {
    // findRequiredView throws when an id is absent, so every row layout used with this holder must
    // contain all three views.
    target.locationTextView = (TextView) finder.findRequiredView(source, R.id.dial_in_location, "field 'locationTextView'");
    target.tollFreeTextView = (TextView) finder.findRequiredView(source, R.id.dial_in_toll_free, "field 'tollFreeTextView'");
    target.dialInNumberTextView = (TextView) finder.findRequiredView(source, R.id.dial_in_number, "field 'dialInNumberTextView'");
  }

  public static void reset(com.evvovan.app.meeting.PhoneListCursorAdapter.PhoneNumberViewHolder target) {
    target.locationTextView = null;
    target.tollFreeTextView = null;
    target.dialInNumberTextView = null;
  }
}
