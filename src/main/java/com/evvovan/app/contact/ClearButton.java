package com.evvovan.app.contact;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.Button;

import com.evvovan.R;

/**
 * Button that shows a clear icon as its end drawable while selected and reports taps on that icon
 * to the listener.
 */
public class ClearButton extends Button {

	private Drawable clearDrawable;
	private Drawable savedEndDrawable;
	private ClearListener clearListener;

	public ClearButton(Context context, ClearListener listener) {
		super(context);
		clearDrawable = getResources().getDrawable(R.drawable.abc_ic_clear);
		clearListener = listener;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		updateClearIcon(selected);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean retval = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isSelected()) { // Clear button is active and we have to determine X location

				final float x = event.getX();
				// The tap zone is the icon's intrinsic width, measured from the right edge. For
				// example, width 300 and icon 48 accept taps with x above 252.
				final int clickArea = getWidth() - clearDrawable.getIntrinsicWidth();

				if (clickArea < x && clearListener != null) {
					clearListener.removeContactButton(this);
					retval = true;
					break;
				}
			}
			// Not a touch on the clear icon: handled as a normal touch
		default:
			retval = super.onTouchEvent(event);
			break;
		}
		return retval;
	}

	private void updateClearIcon(boolean showClearIcon) {
		if (showClearIcon) { // Setup clear button
			// Index 2 is the end (right) compound drawable; it is saved before being replaced.
			Drawable currentEnd = getCompoundDrawables()[2];
			if (currentEnd != clearDrawable) {
				savedEndDrawable = currentEnd;
			}
			setCompoundDrawablesWithIntrinsicBounds(null, null, clearDrawable, null);
		} else { // Restore to original state
			// When the clear icon is not shown, the current end drawable is left in place.
			if (getCompoundDrawables()[2] == clearDrawable) {
				setCompoundDrawablesWithIntrinsicBounds(null, null, savedEndDrawable, null);
				savedEndDrawable = null;
			}
		}
	}
}
