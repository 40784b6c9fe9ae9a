/*
 * Shows the dial-in phone numbers that are not marked primary in a list, along with the conference
 * passcode and a menu action that starts the audio connection. onAttach gets the phone DAO and
 * builds an adapter with no cursor, onCreateView binds the views and gives the list that adapter,
 * and onActivityCreated starts loader 401. The loader's rows reach the adapter through
 * onLoadFinished and are dropped again in onLoaderReset. Touches anywhere on the layout reset the
 * meeting's idle timeout.
 */
package com.evvovan.app.meeting;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.PhoneNumberContentProvider;
import com.evvovan.meeting.dao.PhoneNumberDao;

import javax.inject.Inject;

import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

public class MeetingMoreDialInFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>
{
	@InjectView(R.id.more_dial_in_list_view) ListView moreDialInListView;
	@InjectView(R.id.more_dial_in_layout)    LinearLayout moreDialInLayout;
	@InjectView(R.id.audio_key)              TextView audioKeyTextView;

	private PhoneNumberDao phoneNumberDao;

	private PhoneListCursorAdapter phoneListAdapter;

	@Inject
	NavigationController navController;
	@Inject
	AudioConnectionController audioConnectionController;
	@Inject
	Meeting meeting;
	@Inject
	ConferenceManager conferenceManager;

	public static MeetingMoreDialInFragment newInstance()
	{
		return new MeetingMoreDialInFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Without this flag the framework does not call onCreateOptionsMenu for this fragment, so
		// the done action would never appear.
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.fragment_more_dial_in, container, false);
		ButterKnife.inject(this, v);

		// phoneListAdapter is created in onAttach(Activity), so that call must run before this view
		// is built or the list gets a null adapter.
		moreDialInListView.setAdapter(phoneListAdapter);

		moreDialInLayout.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View view, MotionEvent event)
			{
				// Returning the reset result means a touch is consumed only when resetIdleTimeout
				// reports true; otherwise it passes on to other handlers.
				boolean handled = meeting.resetIdleTimeout();
				return handled;
			}
		});

		// Read once per view creation, so the shown passcode does not follow later changes until
		// the view is rebuilt.
		audioKeyTextView.setText(conferenceManager.getPasscode());

		return v;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Nulls the three view fields, so nothing may touch them after this until onCreateView
		// runs again.
		ButterKnife.reset(this);
	}

	// loads all phone numbers that are not the primary one
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args)
	{
		String selection = PhoneNumberDao.Properties.IsPrimary.columnName + "= ?";
		// The flag is matched through a bound argument, so only rows whose primary column equals 0
		// come back; id and args are ignored.
		String[] selectionArgs = new String[] { "0" };
		return new CursorLoader(getActivity(), PhoneNumberContentProvider.PHONE_NUMBER_CONTENT_URI, 
				phoneNumberDao.getAllColumns(), selection, selectionArgs, null);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		super.onCreateOptionsMenu(menu, inflater);
		// Inflates the done item only while the fragment's menu is visible.
		if (isMenuVisible())
		{
			inflater.inflate(R.menu.menu_audio_dial_in, menu);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case R.id.dial_in_done_action:
				audioConnectionController.connect();
				return true;

			// Only the done item is handled here; every other id goes to the superclass.
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		MeetingDao meetingDao = MeetingDao.get(activity);
		phoneNumberDao = meetingDao.getPhoneDao();
		// The adapter is built with null instead of a cursor; it gets its data later in
		// onLoadFinished(Loader<Cursor>, Cursor).
		phoneListAdapter = new PhoneListCursorAdapter(activity, null);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data)
	{
		phoneListAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader)
	{
		phoneListAdapter.swapCursor(null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Loader 401 is reused if one with that id already exists, otherwise onCreateLoader builds
		// it; this fragment is the callback in both cases.
		getLoaderManager().initLoader(401, null, this);
		navController.onSectionSelected(2);
		navController.showPrimaryScreen();
	}
}
