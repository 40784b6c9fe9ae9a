/*
 * List fragment that shows contacts of one kind, picked by the contactType argument. Type 1 lists
 * company directory contacts whose email is not in the CONTACT table, and any other value lists
 * name rows from the device contacts provider. onAttach opens the sync database and DAO, and
 * onCreate sets the default filter and the helper objects. onCreateView then starts the loader,
 * whose cursor feeds ContactDirectoryAdapter. Row clicks pass through ContactValidator to the
 * ExitMeetingPresenter target, and applyFilter restarts the loader with a new LIKE pattern.
 */
package com.evvovan.app.contact;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingListFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;

import javax.inject.Inject;

import obfuscated.ContactInfoQueryHandler;
import obfuscated.ContactValidator;

/**
 * Shows a list of {@link com.evvovan.model.db.Contact}s to the user: either company directory
 * contacts that are not yet in the contact list, or contacts from the device address book.
 */
public class ContactDirectoryListFragment extends InjectingBindingListFragment<ExitMeetingPresenter> implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final Uri DATA_CONTENT_URI = ContactsContract.Data.CONTENT_URI;

    /**
     * One id serves both initLoader and restartLoader, so a restart replaces the running load.
     */
    private int loaderId = 0;

    ContactInfoQueryHandler contactAddHandler;
    ContactDirectoryAdapter cursorAdapter;

    ContactValidator contactSelector;
    SyncDatabase contactSyncService;
    CompanyContactDao companyContactDao;
    @Inject @ComponentScope protected ImageLoader imageLoader;

    /**
     * LIKE pattern bound into both loader queries. It is set to "%" in onCreate and extended by
     * applyFilter, so it always ends with "%".
     */
    String filterPattern;

    private static String WILDCARD = "%";

    private int contactType;

    private Uri contactUri;

    private String[] projection;

    public ContactDirectoryListFragment() {
        super(ExitMeetingPresenter.class);
    }

    /**
     * mode is passed to the superclass's createArgs, and contactType is added to the same bundle.
     * Both onCreate and onCreateView read contactType back.
     */
    public static ContactDirectoryListFragment newInstance(int contactType, int mode){
        ContactDirectoryListFragment contactDirectoryListFragment = new ContactDirectoryListFragment();
        Bundle bundle = createArgs(mode);
        bundle.putInt("contactType", contactType);
        contactDirectoryListFragment.setArguments(bundle);
        return contactDirectoryListFragment;
    }


    public void onContactAddClick(Long contactId, int position, View view){
        contactAddHandler.queryContactDetails(contactId, position, view);
        contactAddHandler.loadAvatar(contactId, view.findViewById(R.id.contactadd_image));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        cursorAdapter = new ContactDirectoryAdapter(this, getActivity(), null, 0);
        setListAdapter(cursorAdapter);

        contactType = getArguments().getInt("contactType");

        // Only 1 selects the company directory. Every other value, including the 0 used by the
        // device tab, uses the Data table of the device contacts provider.
        if (contactType == 1){
            contactUri = CompanyContactsContentProvider.CONTENT_URI;
            projection = companyContactDao.getAllColumns();
        } else {
            contactUri = DATA_CONTENT_URI;
            projection = null;
        }

        // The loader starts after contactType is read, since onCreateLoader branches on it. After
        // a configuration change, initLoader reconnects to the existing loader instead of creating
        // one.
        getLoaderManager().initLoader(loaderId, null, this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // look up the ListView
        ListView contactListView = getListView();

        // let several contacts be checked at once
        contactListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Empty-result text added beside the list in its parent. setEmptyView makes the ListView
        // show it, and hide the list, while the adapter has no rows.
        TextView emptyText = new TextView(getActivity());
        emptyText.setText(getString(R.string.no_matching_results_caps_leading));

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        emptyText.setPadding(0, Math.round(getResources().getDimension(R.dimen.margin_large)), 0, 0);
        emptyText.setLayoutParams(params);
        emptyText.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyText.setVisibility(View.GONE);
        ((ViewGroup) getListView().getParent()).addView(emptyText);
        getListView().setEmptyView(emptyText);

        // The listener keeps the list so it can uncheck rows the validator rejects.
        contactListView.setOnItemClickListener(new ContactDirectoryListFragment$1(this, contactListView));

        contactListView.setDivider(getResources().getDrawable(R.drawable.divider_vertical_light_gray));
        contactListView.setDividerHeight(getResources().getInteger(R.integer.divider_height));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With "%" the first load is unfiltered, except for null name columns, which LIKE never
        // matches.
        filterPattern = WILDCARD;

        contactType = getArguments().getInt("contactType");

        contactAddHandler = new ContactInfoQueryHandler(getActivity());
        contactSelector = new ContactValidator(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // These are set up in onAttach, which runs before onCreate and onCreateView. The DAO is
        // therefore ready when onCreateView reads its columns and when a loader queries it.
        contactSyncService = SyncDatabase.create(activity);
        contactSyncService.getReadableDatabase2();
        companyContactDao = contactSyncService.getDaoMaster2().newSession().getCompanyContactDao();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The device query keeps only structured-name rows, whose data2 and data3 hold given and
        // family name, and binds filterPattern to both LIKE tests. For example, "ann%" lists
        // anyone whose given or family name starts with ann.
        if (contactType == 1){
            return new ContactDirectoryListFragment$2(this, getActivity());
        } else {
            return new CursorLoader(getActivity(), contactUri, null,
                    "(data3 LIKE? OR data2 LIKE?) AND " + ContactsContract.Data.MIMETYPE + " = ?",
                    new String[]{filterPattern, filterPattern, "vnd.android.cursor.item/name"},
                    contactSyncService.buildOrderByNameClause("data2", "data3"));
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Unlike changeCursor, swapCursor does not close the old cursor; the loader owns and
        // closes it.
        cursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        cursorAdapter.swapCursor(null);
    }

    /**
     * Ignored unless isVisible() holds, and the old pattern then stays. A null filter becomes "%"
     * and lists everything; "ann" becomes "ann%".
     */
    protected void applyFilter(String filter) {
        if (isVisible()) {
            filterPattern = filter == null ? "" : filter.toString();
            filterPattern += WILDCARD;
            // restartLoader discards the old load so the query runs with the new pattern.
            // initLoader would keep returning the existing result.
            getLoaderManager().restartLoader(loaderId, null, this);
        }

    }
}
