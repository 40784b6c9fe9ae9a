package com.evvovan.app.contact;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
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
 * Rows of one directory page: company contacts (COMPANY_CONTACT columns, told apart by their email
 * column) or device contacts (StructuredName rows of ContactsContract.Data, whose email and phone
 * are looked up per row). Each row's ContactRelativeLayout carries the Contact the row shows.
 */
class ContactDirectoryAdapter extends CursorAdapter {
	private final LayoutInflater inflater;
	final ContactDirectoryListFragment fragment;

	public ContactDirectoryAdapter(ContactDirectoryListFragment fragment, Context context, Cursor c, int flags) {
		super(context, c, flags);
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.listrow_contact_add_list, parent, false);

		NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.contactadd_image);
		imageView.setDefaultImageResId(R.drawable.avatar_default);
		imageView.setErrorImageResId(R.drawable.avatar_default);

		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Contact contact = new Contact();

		TextView contactInfo = (TextView) view.findViewById(R.id.contactadd_info);
		// Rows are recycled; a device row gets its email or phone later from the lookup.
		contactInfo.setText(null);

		String fullname;
		boolean isCompanyContact = hasCompanyColumns(cursor);
		if (isCompanyContact) {
			NetworkImageViewWithLocalBitmap imageView = (NetworkImageViewWithLocalBitmap) view.findViewById(R.id.contactadd_image);
			imageView.setImageResource(R.drawable.avatar_default);

			contact.setFirst_name(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.First_name.columnName)));
			contact.setLast_name(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Last_name.columnName)));
			contact.setEmail(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Email.columnName)));
			contact.setPhone(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Phone.columnName)));
			contact.setImage_url(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Image_url.columnName)));
			contact.setCompany(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Company.columnName)));
			contact.setPosition(cursor.getString(cursor.getColumnIndexOrThrow(CompanyContactDao.Properties.Position.columnName)));

			fullname = new NameFormatter(context).formatFullName(contact.getFirst_name(), contact.getLast_name());
			// Email is preferred; the phone number shows only when there is no email.
			contactInfo.setText(!TextUtils.isEmpty(contact.getEmail()) ? contact.getEmail() : contact.getPhone());
			imageView.loadImage(contact.getImage_url(), fragment.imageLoader);
		} else {
			// StructuredName: data2 is the given name and data3 the family name.
			fullname = cursor.getString(cursor.getColumnIndexOrThrow("display_name"));
			contact.setFirst_name(cursor.getString(cursor.getColumnIndexOrThrow("data2")));
			contact.setLast_name(cursor.getString(cursor.getColumnIndexOrThrow("data3")));
			contact.setEmail("");
			contact.setPhone("");
			contact.setImage_url("");
			contact.setCompany("");
			contact.setPosition("");
		}

		((TextView) view.findViewById(R.id.contactadd_fullname)).setText(fullname);

		ContactRelativeLayout contactRelativeLayout = (ContactRelativeLayout) view.findViewById(R.id.contactadd_list_layout);
		contactRelativeLayout.setContactData(contact);

		view.findViewById(R.id.contactadd_hostindicator).setVisibility(isCompanyContact ? View.VISIBLE : View.GONE);

		if (!isCompanyContact) {
			// The lookup fills the row's Contact (set above) with the email and phone when they
			// arrive, and loads the device avatar.
			Long contactId = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow("contact_id")));
			fragment.onContactAddClick(contactId, cursor.getPosition(), view);
		}
	}

	private boolean hasCompanyColumns(Cursor c) {
		return Arrays.asList(c.getColumnNames()).contains(CompanyContactDao.Properties.Email.columnName);
	}
}
