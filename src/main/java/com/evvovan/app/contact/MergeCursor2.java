package com.evvovan.app.contact;

import android.database.Cursor;
import android.database.MergeCursor;

/**
 * A MergeCursor whose column names fall back to a given projection while it is on no row of any
 * of its cursors (for example when all of them are empty); otherwise the names are those of the
 * cursor holding the current row.
 */
class MergeCursor2 extends MergeCursor {

	private final String[] projection;

	public MergeCursor2(Cursor[] cursors, String[] projection) {
		super(cursors);
		this.projection = projection;
	}

	@Override
	public String[] getColumnNames() {
		String[] columnNames = super.getColumnNames();
		return columnNames.length == 0 ? projection : columnNames;
	}
}
