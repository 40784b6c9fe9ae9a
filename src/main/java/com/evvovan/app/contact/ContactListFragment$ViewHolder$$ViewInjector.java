/*
 * Fills a ContactListFragment$ViewHolder with the name text, profile image and host indicator
 * views found in source; reset nulls them again.
 */
package com.evvovan.app.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class ContactListFragment$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, ContactListFragment$ViewHolder target, Object source) {
    View view;
    // Each lookup throws if the row lacks the id, so every row layout passed here must contain all
    // three views.
    view = finder.findRequiredView(source, R.id.contactlist_fullname, "field 'fullname'");
    target.fullname = (TextView) view;
    view = finder.findRequiredView(source, R.id.contactlist_imageurl, "field 'profileImage'");
    target.profileImage = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.contactlist_hostindicator, "field 'hostIndicator'");
    target.hostIndicator = (ImageView) view;
  }

  public static void reset(ContactListFragment$ViewHolder target) {
    target.fullname = null;
    target.profileImage = null;
    target.hostIndicator = null;
  }
}
