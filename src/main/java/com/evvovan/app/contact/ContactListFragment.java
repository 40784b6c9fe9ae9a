/*
 * Shows the user's synced contacts in a searchable list, backed by a CursorLoader over the
 * contacts content provider. onAttach opens the sync database and DAO, and onCreateView builds the
 * list with an empty adapter and a progress spinner. onActivityCreated starts loader 10, whose
 * results go into the adapter and switch between the list, the empty state and the no-results
 * text. Typing in the action bar search view rewrites searchQuery and restarts the same loader. A
 * content observer hides the spinner on provider changes, and each resume requests a contacts
 * sync.
 */
package com.evvovan.app.contact;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.FeatureFlags;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.AuthenticatorService;
import com.evvovan.model.syncservice.ContactsContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;
import com.evvovan.model.syncservice.SyncUtils;
import com.pgi.android.view.ViewUtils;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.NameFormatter;

public class ContactListFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String LOG_TAG = ContactListFragment.class.getSimpleName();

	/**
	 * Four LIKE placeholders, one per column, all bound to the same searchQuery in onCreateLoader,
	 * so a row matches when its first name, last name, email or phone matches the pattern.
	 */
	private static String contactSelection = ContactDao.Properties.First_name.columnName + " LIKE?"
			+ " OR "
			+ ContactDao.Properties.Last_name.columnName + " LIKE?"
			+ " OR "
			+ ContactDao.Properties.Email.columnName + " LIKE?"
			+ " OR "
			+ ContactDao.Properties.Phone.columnName + " LIKE?";

	private ContactListAdapter contactsAdapter;
	protected LayoutInflater layoutInflater;

	NameFormatter nameFormatter; // For Display Name format
	private ContentObserver contentObserver;
	private String searchQuery;

	@Inject protected LoginManager loginManager;
	@Inject ContactController contactController;

	@ComponentScope @Inject protected RequestQueue requestQueue;
	@ComponentScope @Inject protected ImageLoader imageLoader;

	@InjectView(R.id.no_results) protected TextView noSearchResults;
	@InjectView(R.id.contact_empty_layout) protected LinearLayout contactEmptyLayout;

	@InjectView(R.id.contactlist_list) protected ListView listView;
	@InjectView(R.id.contact_sync_progress_bar) ProgressBar progressSpinner;

	@InjectView(R.id.list_content) LinearLayout listContent;

	/** Search menu */
	SearchView searchView;
	MenuItem searchMenuItem;

	/** Sync parm */
	private SyncDatabase syncManager;
	/**
	 * Handle returned by ContentResolver.addStatusChangeListener in onResume; it is null while no
	 * listener is registered.
	 */
	private Object syncHandle;
	ContactDao contactDao;
	/**
	 * True while the empty state is showing; onCreateOptionsMenu reads it to hide search when
	 * there are no contacts.
	 */
	private boolean emptyVisible;

	/**
	 * Sync SyncObserver
	 */
	private SyncStatusObserver syncStatusObserver = new SyncStatusObserver() {
		@Override public void onStatusChanged(int which) {
			getActivity().runOnUiThread(new Runnable() {
				@Override public void run() {
					if (AuthenticatorService.getAccount() == null) {
					}
				}
			});
		}
	};

	/** Create new instance of contact list fragment */
	public static ContactListFragment newInstance() {
		ContactListFragment contactListFragment = new ContactListFragment();
		return contactListFragment;
	}

	/** Setup create for contact list fragment */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onCreateLoader and onItemClick use contactDao and syncManager, so both must be set here,
		// before the loader starts in onActivityCreated.
		this.nameFormatter = NameFormatter.create(activity);
		syncManager = SyncDatabase.create(activity);
		syncManager.getReadableDatabase2();
		contactDao = syncManager.getContactDao2();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		
		// With a null Handler the callback runs on whatever thread sends the notification, so the
		// view change is posted to the UI thread. The isVisible check skips it when the fragment
		// is not shown.
		contentObserver = new ContentObserver(null) {
			@Override
			public void onChange(boolean selfChange) {
				getActivity().runOnUiThread(new Runnable() {
					@Override public void run() {
						if (ContactListFragment.this.isVisible()) {
							showProgress(false);
						}
					}
				});
			}
		};
		// "%" is the no-filter pattern, and onLoadFinished treats exactly this value as not
		// searching.
		searchQuery = "%";
		// Paired with the unregister call in onDestroy(); both must stay in step so the observer is
		// not left registered.
		getActivity().getContentResolver().registerContentObserver(
				ContactsContentProvider.CONTENT_URI, false, contentObserver);
	}

	/** Layout of contact list fragment */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		// ButterKnife fills the @InjectView fields from this view, so no view field may be used
		// before this call.
		View contactListView = View.inflate(getActivity(), R.layout.fragment_contact_list, null);
		ButterKnife.inject(this, contactListView);
		layoutInflater = inflater;

		// The spinner stays up until a non-empty load or a provider change hides it.
		showProgress(true);

		// Starts with no cursor; onLoadFinished supplies one through swapCursor.
		contactsAdapter = new ContactListAdapter(this, getActivity(), null);
		listView.setAdapter(contactsAdapter);

		return contactListView;
	}

	@Override 
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Id 10 must match the restartLoader call in filterContacts, so a search replaces this
		// loader instead of starting a second one. It starts here, after onCreateView, because
		// onLoadFinished uses the injected views.
		getLoaderManager().initLoader(10, null, this);
	}

	/** On click action for add contact button if contact list is empty */
	@OnClick(R.id.button_add_contacts)
	public void onEmptyButtonClicked() {
		contactController.showAddContact();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Watch for sync state changes
		syncStatusObserver.onStatusChanged(0);
		// Listens for both active and pending sync changes.
		final int mask = ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE |
				ContentResolver.SYNC_OBSERVER_TYPE_PENDING;
		// The handle is kept so onPause() can remove this listener; it is nulled there so removal
		// happens only once.
		syncHandle = ContentResolver.addStatusChangeListener(mask, syncStatusObserver);
		// The hosting activity must implement ActionBarHost, or this cast throws
		// ClassCastException; a null controller leaves the title unchanged.
		ActionBarController abc = ((ActionBarHost) getActivity()).getActionBarController();
		if (abc != null) {
			abc.setTitle(R.string.fragment_contact_list_title);
		}
		startSync();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (syncHandle != null) {
			ContentResolver.removeStatusChangeListener(syncHandle);
			syncHandle = null;
		}
	}

	/** Contact list menu item */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater);

		// When the menu is hidden, nothing is inflated and searchMenuItem keeps whatever value it
		// had.
		if (!isMenuVisible()) {
			return;
		}
		menuInflater.inflate(R.menu.menu_contact_list_actionbar, menu);

		searchMenuItem = menu.findItem(R.id.contact_list_action_search);
		searchView = (SearchView) searchMenuItem.getActionView();
		searchView.setQueryHint(getString(R.string.contactlist_search_hint));

		SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Two exact query strings toggle feature flags and clear the query instead of
				// filtering; any other text, null included, goes to filterContacts.
				if (newText != null && newText.equals("^/jsScreenShare")) {
					FeatureFlags.toggleTestMode();
					Toast.makeText(getActivity(), "JS SS now " + Boolean.valueOf(FeatureFlags.isTestMode()).toString(), Toast.LENGTH_LONG).show();
					searchView.setQuery("", false);
				} else if (newText != null && newText.equals("^/logLevel")) {
					FeatureFlags.toggleDevMode();
					Toast.makeText(getActivity(), "Log Level now " + Boolean.valueOf(FeatureFlags.isDevMode()).toString(), Toast.LENGTH_LONG).show();
					searchView.setQuery("", false);
				} else {
					filterContacts(newText);
				}
				return true;
			}
		};

		searchView.setOnQueryTextListener(listener);
		searchView.setIconifiedByDefault(true); // Always Search Icon

		// We do not show the search option if the list contains no data. In this case
		// the empty state takes over the presentation to inform user to add contacts
		searchMenuItem.setVisible(!emptyVisible);
	}

	/**
	 * Handles the selection of optionsMenu items.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;

		switch (item.getItemId()) {
		case R.id.contact_list_action_addcontact:
			contactController.showAddContact();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * User selected a contact, the selected contact data is sent to the contact controller.
	 */
	@OnItemClick(R.id.contactlist_list)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Offset 0 matches the loader's projection, contactDao.getAllColumns(), which puts the
		// entity's columns from index 0. The cast assumes the adapter item is the cursor moved to
		// this row.
		Contact contactData = contactDao.readEntity((Cursor) listView.getItemAtPosition(position), 0);
		contactController.showDetail(contactData);
	}

	/**
	 * Cursor creation
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Order comes from the sync database's name clause over first and last name. The selection
		// args repeat searchQuery once for each of the four placeholders.
		String contactOrderBy = syncManager.buildOrderByNameClause(
				ContactDao.Properties.First_name.columnName,
				ContactDao.Properties.Last_name.columnName);

		// Now create and return a CursorLoader that will take care of creating a
		// Cursor for the data
		return new CursorLoader(getActivity(), ContactsContentProvider.CONTENT_URI,
				contactDao.getAllColumns(),
				contactSelection,
				new String[] { this.searchQuery, this.searchQuery, this.searchQuery, this.searchQuery },
				contactOrderBy);
	}

	/**
	 * Cursor finished updating
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Only a non-empty result hides the spinner here; after an empty result it stays up until
		// the content observer fires.
		if (data.getCount() > 0) {
			showProgress(false);
		}

		if (data.getCount() == 0) {
			// Any query other than the bare "%" counts as searching. For example, no rows for
			// "jo%" shows the no-results text and hides the empty state, while no rows for "%"
			// shows the empty state.
			boolean isSearching = !this.searchQuery.equals("%");

			ViewUtils.setVisibleIfInteresting(noSearchResults, isSearching, View.GONE);
			setEmptyState(!isSearching);
		} else {
			noSearchResults.setVisibility(View.GONE);
			setEmptyState(false);
		}

		contactsAdapter.swapCursor(data);
	}

	/**
	 * Shows the empty state for a count of zero, and hides it for a positive count only if it is
	 * showing; a negative count changes nothing.
	 */
	public void updateEmptyState(int count) {
		if (count == 0) {
			setEmptyState(true);
		} else if (count > 0 && emptyVisible) {
			setEmptyState(false);
		}
	}

	/**
	 * Cursor reset
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// The adapter must stop using the old cursor here, because the loader is releasing it.
		contactsAdapter.swapCursor(null);
	}

	public void filterContacts(CharSequence query) {
		// Builds a prefix pattern: "jo" becomes "jo%", while null or "" becomes "%", the same as
		// no filter.
		searchQuery = "";

		if (!TextUtils.isEmpty(query)) {
			searchQuery = query.toString();
		}
		searchQuery += "%";

		// Restarting discards the current load and runs onCreateLoader again with the new
		// searchQuery.
		getLoaderManager().restartLoader(10, null, this);
	}

	/**
	 * When view destroyed, we no longer need butter knife injection.
	 */
	@Override
	public void onDestroyView() {
		// After reset the view fields are null; setEmptyState checks contactEmptyLayout for this
		// case.
		ButterKnife.reset(this);
		super.onDestroyView();
	}

	/**
	 * When fragment ends, stop watching contacts provider
	 */
	@Override
	public void onDestroy() {
		// Matches the registration in onCreate; getActivity() must still return the activity here.
		getActivity().getContentResolver().unregisterContentObserver(contentObserver);
		super.onDestroy();
	}

	/**
	 * Spinner and list content are shown opposite each other: true shows only the spinner, false
	 * only the list content.
	 */
	private void showProgress(boolean b) {
		ViewUtils.setVisibleIfInteresting(progressSpinner, b, View.GONE);
		ViewUtils.setVisibleIfInteresting(listContent, !b, View.GONE);
	}

	private void setEmptyState(boolean b) {
		// Returns early when the views are not injected, for example after onDestroyView.
		if (contactEmptyLayout == null) {
			return;
		}
		if (b) {
			emptyVisible = b;
			// The list is hidden or shown only while the fragment is visible, but the empty layout
			// is always updated.
			if (isVisible()) {
				listView.setVisibility(View.GONE);
			}
			contactEmptyLayout.setVisibility(View.VISIBLE);
		} else {
			emptyVisible = false;
			if (isVisible()) {
				listView.setVisibility(View.VISIBLE);
			}
			contactEmptyLayout.setVisibility(View.GONE);
		}

		// Ensure search menu item only visible if we have contacts
		if (searchMenuItem != null) {
			// searchMenuItem is null until the options menu is created; onCreateOptionsMenu then
			// applies emptyVisible itself.
			searchMenuItem.setVisible(!b);
		}
	}

	/**
	 * Called on every resume, so each return to this screen requests a fresh contacts sync.
	 */
	private void startSync() {
		SyncUtils.requestContactsSync();
	}

}
