package com.evvovan.app.meeting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.Meeting;

import javax.inject.Inject;

import obfuscated.InputMethodHelper;
import obfuscated.NameFormatter;

/**
 * Asks for the password of a locked meeting. A correct password only hides the keyboard here.
 */
public class MeetingPasswordEntryFragment extends InjectingFragment
{
	@InjectView(R.id.text_primary)    TextView textPrimary;
	@InjectView(R.id.field_password)  EditText fieldPassword;

	@Inject
	Meeting meeting;
	@Inject
	NavigationController navController;

	private String primaryText;

	public static MeetingPasswordEntryFragment newInstance()
	{
		return new MeetingPasswordEntryFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		NameFormatter nameFormatter = NameFormatter.create(getActivity());
		String name = nameFormatter.formatRoomInfo(meeting.getRoomInfo());
		// Computed once per onCreate(Bundle) and reused for every view built afterwards.
		// TextUtils.isEmpty is true for both null and "", and either picks the no-names string.
		primaryText = !TextUtils.isEmpty(name) ?
				getString(R.string.meeting_password_entry_text_primary, new Object[] { name }) :
				getString(R.string.meeting_password_entry_text_primary_no_names);	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_meeting_password_entry, container, false);
		ButterKnife.inject(this, view);

		// primaryText is set in onCreate(Bundle), so it must run first or this shows nothing.
		textPrimary.setText(primaryText);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Sets the locked-meeting title after the superclass call.
		getHost().getActionBarController().setTitle(R.string.meeting_locked_caps_leading);

		navController.onSectionSelected(2);
		navController.showPrimaryScreen();
	}

	@OnEditorAction(R.id.field_password)
	boolean onPasswordEditAction(TextView view, int action, KeyEvent event)
	{
		// always return true whether we handle the action or not, since we still want to consume the input
		checkPassword();
		return true;
	}

	@OnClick(R.id.button_continue)
	void onContinueClicked()
	{
		checkPassword();
	}

	private void checkPassword()
	{
		// The text is checked exactly as typed, without trimming, so surrounding spaces count
		// toward the password.
		String password = fieldPassword.getText().toString();
		// if the password isn't correct, display an error and re-focus the edit text field 
		if (!meeting.verifyPassword(password))
		{
			fieldPassword.setError(getString(R.string.meeting_password_incorrect));
			fieldPassword.requestFocus();
		}
		// otherwise, hide the keyboard
		else
		{
			InputMethodHelper imh = InputMethodHelper.getInstance(getActivity());
			// The window token comes from the password field, so the field must still be attached
			// when this runs.
			imh.hideKeyboard(fieldPassword.getWindowToken());
		}
	}
}
