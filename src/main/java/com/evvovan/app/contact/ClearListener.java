package com.evvovan.app.contact;

import android.widget.Button;

/**
 * Told by a ClearButton when its clear icon is tapped, so the button can be removed.
 */
public interface ClearListener {

	void removeContactButton(Button button);
}
