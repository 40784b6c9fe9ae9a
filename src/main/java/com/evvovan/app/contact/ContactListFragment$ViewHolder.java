/*
 * Holds the three views of one contact list row, filled through @InjectView by the matching view
 * injector.
 */
package com.evvovan.app.contact;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

class ContactListFragment$ViewHolder {
	@InjectView(R.id.contactlist_fullname)
	TextView fullname;

	@InjectView(R.id.contactlist_imageurl)
	NetworkImageView profileImage;

	@InjectView(R.id.contactlist_hostindicator)
	ImageView hostIndicator;
}
