/*
 * Binds MeetingPasswordEntryFragment to its inflated layout: inject finds each required view by
 * id, stores the text and password fields on the target, and attaches listeners that forward
 * editor actions and continue clicks; reset clears the stored fields.
 */
package com.evvovan.app.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

/**
 * Injects and resets the views of {@link MeetingPasswordEntryFragment} and binds its listeners.
 * <p>
 * This class is created by the Butter Knife annotation processor and
 * should not be modified.
 */
public class MeetingPasswordEntryFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final com.evvovan.app.meeting.MeetingPasswordEntryFragment target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.text_primary, "field 'textPrimary'");
		target.textPrimary = (android.widget.TextView) view;
		view = finder.findRequiredView(source, R.id.field_password, "field 'fieldPassword' and method 'onPasswordEditAction'");
		target.fieldPassword = (android.widget.EditText) view;
		((android.widget.TextView) view).setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
			public boolean onEditorAction(
					android.widget.TextView textView,
					int actionId,
					android.view.KeyEvent event) {
				// The fragment's return value decides whether the editor action is consumed.
				return target.onPasswordEditAction(textView, actionId, event);
			}
		});
		// The continue button is looked up only to attach its click listener and is never stored.
		view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
		view.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(
					android.view.View clickedView) {
				target.onContinueClicked();
			}
		});
	}

	/**
	 * Clears only the two fields; listeners attached in inject are left in place.
	 */
	public static void reset(com.evvovan.app.meeting.MeetingPasswordEntryFragment target) {
		target.textPrimary = null;
		target.fieldPassword = null;
	}
}
