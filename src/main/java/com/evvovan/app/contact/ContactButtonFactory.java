package com.evvovan.app.contact;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.evvovan.R;
import com.evvovan.model.db.Contact;

import obfuscated.NameFormatter;

/**
 * Builds the "pill" buttons of the picked contacts: a ClearButton showing the contact's name with
 * its avatar at the end, tagged with the Contact itself.
 */
class ContactButtonFactory {

	private final Context context;
	private final NameFormatter nameFormatter;

	public ContactButtonFactory(Context context) {
		this.context = context;
		this.nameFormatter = NameFormatter.create(context);
	}

	/**
	 * The avatar sits in the end slot, which ClearButton swaps for its clear icon while the pill is
	 * selected and restores afterwards. A null avatar gets the default one.
	 */
	public Button createButton(ClearListener listener, Contact contact, Drawable avatar) {
		ClearButton button = new ClearButton(context, listener);
		button.setText(nameFormatter.formatFullName(contact.getFirst_name(), contact.getLast_name()));
		button.setTag(contact);
		button.setCompoundDrawablesWithIntrinsicBounds(null, null, toButtonImage(avatar), null);
		return button;
	}

	/**
	 * Draws the avatar into a square bitmap of contact_button_image_size, so the pill keeps that
	 * size whatever the source image is.
	 */
	private Drawable toButtonImage(Drawable avatar) {
		Resources resources = context.getResources();
		if (avatar == null) {
			avatar = resources.getDrawable(R.drawable.avatar_default);
		}
		int size = Math.round(resources.getDimension(R.dimen.contact_button_image_size));
		Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A copy is drawn, so the bounds of the caller's drawable (e.g. a list row's image) stay.
		Drawable image = avatar.getConstantState() != null ? avatar.getConstantState().newDrawable(resources) : avatar;
		image.setBounds(0, 0, size, size);
		image.draw(canvas);
		return new BitmapDrawable(resources, bitmap);
	}
}
