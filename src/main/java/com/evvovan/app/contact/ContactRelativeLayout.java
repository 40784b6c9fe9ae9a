package com.evvovan.app.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evvovan.model.db.Contact;

// This RelativeLayout should be used with database layout
public class ContactRelativeLayout extends RelativeLayout {
	/** Primary key for ContactRelativeLayout */
	private String contactKey;
	/**
	 * Set by ContactAddAdapter on every bind; because rows are recycled, it reflects the last
	 * bound cursor row.
	 */
	private Contact contactData;

	/**
	 * Constructor
	 */
	public ContactRelativeLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Gets the primary key for this group
	 */
	public String getContactKey() {
		return contactKey;
	}

	/**
	 * Sets the primary key for this group
	 */
	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;

		// Both setters invalidate and request layout on every call, even when the value is
		// unchanged.
		invalidate();
		requestLayout();
	}

	/** Gets contact data for this contact view */
	public Contact getContactData() {
		return contactData;
	}

	/** Sets contact data for this contact view */
	public void setContactData(Contact contactData) {
		this.contactData = contactData;

		invalidate();
		requestLayout();
	}
}
