package com.evvovan.app.contact;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.evvovan.model.db.Contact;

/**
 * Rows of the contact list: the CONTACT cursor of ContactListFragment's loader, one row per
 * contact with its name, avatar and a host indicator when the contact has a meeting room.
 */
class ContactListAdapter extends CursorAdapter {
	private final ContactListFragment fragment;
	private final LayoutInflater inflater;

	public ContactListAdapter(ContactListFragment fragment, Context context, Cursor c) {
		super(context, c, 0);
		this.fragment = fragment;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = inflater.inflate(R.layout.listrow_contact_list, parent, false);
		ContactListFragment$ViewHolder holder = new ContactListFragment$ViewHolder();
		ButterKnife.inject(holder, view);
		holder.profileImage.setDefaultImageResId(R.drawable.avatar_default);
		holder.profileImage.setErrorImageResId(R.drawable.avatar_default);
		view.setTag(holder);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ContactListFragment$ViewHolder holder = (ContactListFragment$ViewHolder) view.getTag();
		// The loader's projection is the DAO's own columns, so the entity starts at offset 0.
		Contact contact = fragment.contactDao.readEntity(cursor, 0);

		holder.fullname.setText(fragment.nameFormatter.formatFullName(contact.getFirst_name(), contact.getLast_name()));
		holder.profileImage.setImageUrl(contact.getImage_url(), fragment.imageLoader);
		holder.hostIndicator.setVisibility(contact.isHost() ? View.VISIBLE : View.GONE);
	}
}
