/*
 * Fills the rows of a list of people who can be added as contacts, from one of two cursor shapes.
 * hasContactColumns picks the shape by checking for the company contact email column. Company rows
 * carry name, phone, email, picture URL, company and position directly. Device contact rows give
 * only a display name and name parts, and pass the contact id to the fragment's
 * loadContactDetails. For either shape, bindView builds a fresh Contact and stores it on the row's
 * ContactRelativeLayout, and it shows the host indicator only for company rows.
 */
package com.evvovan.app.contact;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.Contact;
import com.evvovan.volley.NetworkImageViewWithLocalBitmap;

import java.util.Arrays;

import obfuscated.NameFormatter;

/**
 * Keeps the owning fragment so rows can use its imageLoader and its loadContactDetails method.
 */
class ContactAddAdapter extends CursorAdapter {
	private LayoutInflater inflater;
	final ContactAddFragment fragment;

	public ContactAddAdapter(ContactAddFragment fragment, Context context, Cursor c, int flags) {
		super(context, c, flags);
		this.fragment = fragment;
		// newView depends on this inflater, so it must be created here before the adapter renders
		// any row.
		initInflater(context);
	}

	@Override
	public long getItemId(int position) {
		Cursor c = getCursor();
		// Reads _id from the row at position. Returns 0 when there is no cursor or no such row.
		return c != null && c.moveToPosition(position) ? c.getLong(c.getColumnIndexOrThrow("_id")) : 0;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the row the list's layout params
		// without adding it; the list attaches the row itself.
		View view = inflater.inflate(R.layout.listrow_contact_add_list, parent, false);

		View imageView = view.findViewById(R.id.contactadd_image);
		// Default and error images are set only when the layout really holds a NetworkImageView,
		// and only once per new row; recycled rows keep them.
		if (imageView instanceof NetworkImageView) {
			NetworkImageView networkImageView = (NetworkImageView) imageView;
			networkImageView.setDefaultImageResId(R.drawable.avatar_default);
			networkImageView.setErrorImageResId(R.drawable.avatar_default);
		}

		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Contact addContac = new Contact();
		boolean isContact = false;

		TextView contactInfo = (TextView) view.findViewById(R.id.contactadd_info);
		// Cleared first because rows are recycled: without this, a device row would keep the info
		// text of the company row last bound to the same view.
		contactInfo.setText(null);

		String firstName, lastName, fullname, phone, email, imageUrl, company, position;
		if (hasContactColumns(cursor)) {
			NetworkImageViewWithLocalBitmap imageView = (NetworkImageViewWithLocalBitmap) view.findViewById(R.id.contactadd_image);
			// Resetting to the default avatar before loadImage stops a recycled row from briefly
			// showing another person's picture.
			imageView.setImageResource(R.drawable.avatar_default);
			firstName = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.First_name.columnName));
			lastName = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Last_name.columnName));

			NameFormatter nf = new NameFormatter(context);
			fullname = nf.formatFullName(firstName, lastName);
			phone = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Phone.columnName));
			email = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Email.columnName));
			imageUrl = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Image_url.columnName));
			company = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Company.columnName));
			position = cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Position.columnName));
			isContact = true;
			// The info line prefers email and falls back to phone: an empty or null email shows
			// the phone, and a null phone then shows empty text.
			if (!TextUtils.isEmpty(email)) {
				contactInfo.setText(email);
			} else {
				contactInfo.setText(phone);
			}
			imageView.loadImage(imageUrl, this.fragment.imageLoader);
		} else {
			// Raw device column names: in StructuredName rows data2 is the given (first) name and
			// data3 the family (last) name.
			fullname = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
			firstName = cursor.getString(cursor.getColumnIndexOrThrow("data2"));
			lastName = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
			// These five fields are not in this cursor, so they are set to empty strings rather
			// than left null in the Contact built below.
			email = "";
			phone = "";
			imageUrl = "";
			company = "";
			position = "";
			// Long.parseLong throws NumberFormatException if contact_id is null or not numeric.
			// The id is passed to the fragment together with this row's position and view.
			Long contactId = Long.parseLong(cursor.getString(cursor.getColumnIndex("contact_id")));
			fragment.loadContactDetails(contactId, cursor.getPosition(), view);
		}

		// A new Contact on every bind keeps each row's data separate even when views are recycled.
		addContac.setEmail(email);
		addContac.setFirst_name(firstName);
		addContac.setLast_name(lastName);
		addContac.setPhone(phone);
		addContac.setCompany(company);
		addContac.setImage_url(imageUrl);
		addContac.setPosition(position);

		TextView contactName = (TextView) view.findViewById(R.id.contactadd_fullname);
		contactName.setText(fullname);

		ContactRelativeLayout contactRelativeLayout = (ContactRelativeLayout) view.findViewById(R.id.contactadd_list_layout);
		// The row layout keeps this object, so code holding the row view can read it back through
		// getContactData.
		contactRelativeLayout.setContactData(addContac);

		View hostIndicator = view.findViewById(R.id.contactadd_hostindicator);
		hostIndicator.setVisibility(isContact ? View.VISIBLE : View.GONE);
	}

	/**
	 * Only the email column is checked. If it is present but another company column is missing,
	 * the getColumnIndexOrThrow calls in bindView throw IllegalArgumentException. A device cursor
	 * logs an error on every bind and returns false.
	 */
	private boolean hasContactColumns(Cursor c) {
		// Make sure we are dealing with the correct cursor
		if (!Arrays.asList(c.getColumnNames()).contains(CompanyContactDao.Properties.Email.columnName)) {
			Log.e(ContactAddFragment.TAG, "Cursor: " + " " + c.toString() + " does not contain fields required by contacts");
			return false;
		}
		return true;
	}

	private void initInflater(Context context) {
		inflater = LayoutInflater.from(context);
	}

}
