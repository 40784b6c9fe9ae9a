package com.evvovan.app.meeting;

import android.database.ContentObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.dao.PhoneNumberContentProvider;
import com.pgi.android.view.ViewUtils;

import javax.inject.Inject;

import obfuscated.ActionBarController;

/**
 * Shows the dial-in number and audio key for joining the running meeting, for
 * devices without telephony.
 */
public class MeetingDialInNoTelephonyFragment extends InjectingBindingFragment<ParticipantsListener>
{
	/**
	 * The value only travels through createArgs into the arguments bundle.
	 */
	public static MeetingDialInNoTelephonyFragment newInstance(int secondsAdded)
	{
		MeetingDialInNoTelephonyFragment fragment = new MeetingDialInNoTelephonyFragment();
		fragment.setArguments(createArgs(secondsAdded));
		return fragment;
	}

	ContentObserver contentObserver;

	@Inject
	NavigationController navController;

	@Inject
	ConferenceManager conferenceManager;

	@Inject
	AudioConnectionController audioConnectionController;

	/**
	 * The primary number to dial into the meeting.
	 */
	@InjectView(R.id.primary_access_number)
	TextView primaryAccessNumberTextView;

	/**
	 * The audio key associated with the user.
	 */
	@InjectView(R.id.audio_key)
	TextView audioKeyTextView;

	/**
	 * Button to display/show all other available dial in phone numbers.
	 */
	@InjectView(R.id.more_dial_in_numbers)
	Button moreDialInButton;

	@InjectView(R.id.device_cant_dial_layout)
	LinearLayout deviceCantDialLayout;

	@Inject
	Meeting meeting;

	public MeetingDialInNoTelephonyFragment()
	{
		// hasTarget and getTarget below work with this callbacks type.
		super(ParticipantsListener.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The observer is registered in onCreate and removed in onDestroy, so it outlives view
		// recreation. With a null handler, onChange runs on the dispatching thread. The false flag
		// limits notifications to the exact URI.
		contentObserver = new MeetingDialInNoTelephonyFragment$1(this, null);
		getActivity().getContentResolver().registerContentObserver(PhoneNumberContentProvider.PHONE_NUMBER_CONTENT_URI,
				false, contentObserver);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_dial_in_without_telephony, container, false);
		ButterKnife.inject(this, v);

		// The views must be injected first, since updateDialInNumbers writes to them.
		updateDialInNumbers();
		audioKeyTextView.setText(conferenceManager.getPasscode());

		// Any touch on this layout resets the meeting idle timeout.
		deviceCantDialLayout.setOnTouchListener(new MeetingDialInNoTelephonyFragment$2(this));
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// Update Action Bar
		ActionBarController actionBar = getHost().getActionBarController();
		if (actionBar != null)
		{
			actionBar.setTitle(R.string.dial_in_caps_leading);
		}

		navController.onSectionSelected(2);

		// Update Navigation Panel
		navController.showPrimaryScreen();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);

		// The done action is only added while the fragment is visible.
		if (isVisible())
		{
			inflater.inflate(R.menu.menu_audio_dial_in, menu);
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		/*
		 * Stop listening for changes on dial-in numbers.
		 */
		getActivity().getContentResolver().unregisterContentObserver(contentObserver);
	}

	/**
	 * Update primary dial-in number and control the displaying of the button
	 * that calls to see all other available dial in numbers depending on the
	 * current number of numbers.
	 */
	/* package */final void updateDialInNumbers()
	{
		// Without a primary number, the text view keeps whatever it already showed.
		if (conferenceManager.getPrimaryPhoneNumber() != null)
		{
			primaryAccessNumberTextView.setText(conferenceManager.getPrimaryPhoneNumber().getNumber());
		}
		// The button is removed with GONE unless the meeting has more than one dial-in number.
		ViewUtils.setVisibleIfInteresting(moreDialInButton, conferenceManager.getPhoneNumberCount() > 1, View.GONE);
	}

	@OnClick(R.id.more_dial_in_numbers)
	void onMoreDialInNumberClicked()
	{
		// With no target attached, the click does nothing.
		if(hasTarget()){
			getTarget().onParticipantsChanged();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean itemHandled = false;
		switch (item.getItemId())
		{
			case R.id.dial_in_done_action:
				// The done action connects audio and consumes the item. Every other item goes to
				// the superclass.
				audioConnectionController.connect();
				itemHandled = true;
				break;

			default:
				itemHandled = super.onOptionsItemSelected(item);
		}
		return itemHandled;
	}
}
