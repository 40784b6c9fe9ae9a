/*
 * Lets the user pick one of the meeting's dial-in numbers from a list and start dialing in.
 * onAttach opens a DAO session and an empty cursor adapter, and the view puts that adapter into
 * the list. A CursorLoader over the phone-number content provider fills it, and onLoadFinished
 * also picks a default number. selectedPhoneNumber is set by that default, by list clicks or from
 * saved state; it is saved with the instance state and read when the dial-in button is pressed.
 */
package com.evvovan.app.meeting;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.dao.DaoMaster;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.PhoneNumberContentProvider;
import com.evvovan.meeting.dao.PhoneNumberDao;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

/**
 * Fragment listing the available dial-in numbers for joining the running
 * meeting by phone.
 */
public class MeetingDialInFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	private static final String TAG = MeetingDialInFragment.class.getSimpleName();

	private static final String KEY_SELECTED_PHONE_NUMBER = "selectedPhoneNumber";

	/**
	 * Primary numbers sort ahead of the rest, so row 0 of each loaded cursor is the one that gets
	 * checked and preselected in onLoadFinished, except for the first one after a restore.
	 */
	private static final String SORT_PRIMARYFIRST_SORT_ORDER = "IS_PRIMARY DESC";

	public static MeetingDialInFragment newInstance()
	{
		MeetingDialInFragment fragment = new MeetingDialInFragment();
		return fragment;
	}

	private PhoneListCursorAdapter adapter;

	/**
	 * Number the dial-in button uses; null until a load, a click or a restore sets it.
	 */
	private String selectedPhoneNumber;

	private final String sortOrder = SORT_PRIMARYFIRST_SORT_ORDER;

	private DaoMaster daoMaster;

	private DaoSession daoSession;

	private PhoneNumberDao phoneNumberDao;

	@InjectView(R.id.dial_in_list_view)
	ListView dialInListView;

	@Inject
	NavigationController navController;

	@Inject
	ConferenceManager conferenceManager;

	@Inject
	AudioConnectionController audioConnectionController;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View v = inflater.inflate(R.layout.fragment_dial_in, container, false);
		ButterKnife.inject(this, v);

		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// The adapter is created in onAttach, which runs before the view exists, so it is set by
		// the time it reaches the list.
		dialInListView.setAdapter(adapter);

		if (savedInstanceState != null)
		{
			selectedPhoneNumber = savedInstanceState.getString(KEY_SELECTED_PHONE_NUMBER);
		}
		else
		{
			// A fresh start checks row 0 to match the default number onLoadFinished will pick; a
			// restore keeps the saved number instead.
			dialInListView.setItemChecked(0, true);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// Loader id 0. When the activity is recreated, the existing loader is reused and its last
		// cursor is delivered again.
		getLoaderManager().initLoader(0, null, this);

		ActionBarController actionBar = getHost().getActionBarController();
		if (actionBar != null)
		{
			actionBar.setTitle(R.string.dial_in_caps_leading);
		}

		navController.onSectionSelected(2);
		navController.showPrimaryScreen();
	}

	@OnItemClick(R.id.dial_in_list_view)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		TextView dialInNumber = (TextView) view.findViewById(R.id.dial_in_number);
		// The number comes from the clicked row's visible text, not from the cursor.
		selectedPhoneNumber = dialInNumber.getText().toString();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		daoMaster = MeetingDao.get(activity).getDaoMaster();
		daoSession = daoMaster.newSession();
		phoneNumberDao = daoSession.getPhoneNumberDao();
		adapter = new PhoneListCursorAdapter(activity, null);
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// This sets dialInListView to null, which is why onLoadFinished checks it before use.
		ButterKnife.reset(this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		// The projection is the DAO's own column list, so readEntity in onLoadFinished can read
		// rows by index from offset 0. Rows whose type column equals the string "8" are excluded.
		return new CursorLoader(getActivity(), PhoneNumberContentProvider.PHONE_NUMBER_CONTENT_URI, phoneNumberDao.getAllColumns(), PhoneNumberDao.Properties.Type.columnName + "<>?", new String[]
		{ "8" }, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor newData)
	{
		// An empty result leaves the adapter's previous cursor and the current selection
		// untouched.
		if (newData.getCount() > 0)
		{
			Cursor oldData = adapter.swapCursor(newData);

			// The first load after a restore keeps the number restored from saved state.
			if (oldData == null && selectedPhoneNumber != null)
			{
				return;
			}

			// Every load past the restored one resets the checked row and the number to row 0,
			// replacing an earlier click. The view may already be gone when a load arrives.
			if (dialInListView != null)
			{
				dialInListView.setItemChecked(0, true);
			}

			// Set the first phone number as default dial-in number.
			selectedPhoneNumber = phoneNumberDao.readEntity((Cursor) adapter.getItem(0), 0).getNumber();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString(KEY_SELECTED_PHONE_NUMBER, selectedPhoneNumber);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		adapter.swapCursor(null);
	}

	@OnClick(R.id.dial_in_button)
	void onDialInClicked()
	{
		// Null or empty means no number was ever chosen, for example because no load returned
		// rows, so nothing is dialed.
		if (TextUtils.isEmpty(selectedPhoneNumber))
		{
			Log.d(TAG, "There are no phone numbers for dialing into the meeting.");
		}
		else
		{
			conferenceManager.startDialIn(selectedPhoneNumber);
			audioConnectionController.connect();
		}
	}
}
