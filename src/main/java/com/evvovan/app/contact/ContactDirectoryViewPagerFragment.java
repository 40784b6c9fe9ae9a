/*
 * Fragment that hosts two contact list tabs in a view pager and collects the contacts picked in
 * them. onCreate builds the device and company list fragments, and a loader that counts company
 * contacts sets up the pager adapter once the count arrives. Selections reach toggleContact
 * through the ExitMeetingPresenter target, which keeps selectedContacts and drives an action mode.
 * Saving passes the selection to ContactIntents.addContactList, starts the returned intent as a
 * service and shows the contact list. Closing the mode with a non-empty selection asks whether to
 * discard it.
 */
package com.evvovan.app.contact;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.model.Authentication;
import com.evvovan.model.db.Contact;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;
import com.pgi.android.view.SlidingTabLayout;

import java.util.ArrayList;

import javax.inject.Inject;

import obfuscated.ContactIntents;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;

/**
 * Fragment showing the contact directory lists in the tabs of a view pager.
 *
 */
public class ContactDirectoryViewPagerFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        ExitMeetingPresenter, MessageDialogListener{

    private final static String TAG = ContactAddFragment.class.getSimpleName();

    @InjectView(R.id.contactDirectory_view_pager) ViewPager contactDirectoryViewPager;
    @InjectView(R.id.tabs_view_pager_indicator) SlidingTabLayout tabPageIndicator;

    @Inject NavigationController navigationController;
    @Inject ContactController contactController;
    @Inject Authentication authentication;

    /**
     * Index 0 lists device contacts and index 1 company contacts. Both are created in
     * onCreate(Bundle) with mode 2.
     */
    ContactDirectoryListFragment[] listFragments;
    ContactDirectoryPagerAdapter pagerAdapter;

    ActionMode actionMode;
    /**
     * Selection shared with the action mode callback. It is restored from saved state in
     * onCreateView and emptied by saveContacts.
     */
    ArrayList<Contact> selectedContacts;

    /**
     * One callback instance is reused whenever the mode starts: from toggleContact, from restored
     * state or from the dialog's negative button.
     */
    private ActionMode.Callback actionModeCallback = new ContactDirectoryViewPagerFragment$2(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("Contacts", selectedContacts);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Items are added only while the fragment's menu is marked visible through
        // setMenuVisibility.
        if(isMenuVisible()) {
            inflater.inflate(R.menu.menu_contact_directory_actionbar, menu);
            MenuItem item = menu.findItem(R.id.contact_list_action_search);
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint(getString(R.string.contactlist_search_hint));

            searchView.setOnQueryTextListener(new ContactDirectoryViewPagerFragment$1(this));
            searchView.setIconifiedByDefault(true);
        }
    }

    public static ContactDirectoryViewPagerFragment newInstance(){
        ContactDirectoryViewPagerFragment contactDirectoryViewPagerFragment = new ContactDirectoryViewPagerFragment();
        return contactDirectoryViewPagerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_contact_directory, container, false);
        ButterKnife.inject(this, rootView);

        tabPageIndicator.setTabLayouts(R.layout.tab_item_default, R.layout.tab_item_default);

        navigationController.onSectionSelected(2);

        if(savedInstanceState == null) {
            selectedContacts = new ArrayList<>();
        }
        else {
            selectedContacts = savedInstanceState.getParcelableArrayList("Contacts");

            // After recreation, a non-empty saved selection reopens the action mode so its count
            // shows again.
            if(selectedContacts != null && !selectedContacts.isEmpty())
                getHost().startActionMode(actionModeCallback);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader 19 counts the company contacts. It starts here, after onCreateView has bound the
        // pager and tab strip that onLoadFinished writes to.
        getLoaderManager().initLoader(19, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The two list fragments, device first and company second, are built once per pager
        // fragment. filterListFragments therefore has targets as soon as onCreate has run.
        listFragments = new ContactDirectoryListFragment[2];
        listFragments[0] = ContactDirectoryListFragment.newInstance(0, 2);
        listFragments[1] = ContactDirectoryListFragment.newInstance(1, 2);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(R.menu.menu_contact_directory_actionbar, menu);
    }

    @Override
    public void onPositiveClick(String tag, MessageDialogFragment messageDialogFragment) {
        contactController.showContactList();
    }

    @Override
    public void onNegativeClick(String tag, MessageDialogFragment messageDialogFragment) {
        // The dialog is shown from onDestroyActionMode, so the mode is already closed. A negative
        // answer reopens it with the selection unchanged.
        getHost().startActionMode(actionModeCallback);
    }

    @Override
    public void onCancel(String tag, MessageDialogFragment messageDialogFragment) {

    }

    @Override
    public void onDismissed(String tag, MessageDialogFragment messageDialogFragment) {

    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Asks for a single count(*) column, which onLoadFinished reads from the first row.
        return new CursorLoader(getActivity(), CompanyContactsContentProvider.CONTENT_URI, new String[]{"count(*) AS count"},
                null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Without a first row nothing changes, and the pager keeps any adapter it had. Otherwise
        // the count is passed to a new pager adapter and the tab strip is linked to the pager.
        if (data.moveToFirst()){
            int contactCount = data.getInt(0);
            pagerAdapter = new ContactDirectoryPagerAdapter(this, getChildFragmentManager(), contactCount);
            contactDirectoryViewPager.setAdapter(pagerAdapter);
            tabPageIndicator.setViewPager(contactDirectoryViewPager);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The pager is null once ButterKnife.reset has run in onDestroyView. The adapter with
        // count 0 is therefore set only while the view exists.
        pagerAdapter = new ContactDirectoryPagerAdapter(this, getChildFragmentManager(), 0);

        if (contactDirectoryViewPager != null) {
            contactDirectoryViewPager.setAdapter(pagerAdapter);
        }
    }

    /**
     * Shows the discard dialog only if contacts are still selected, and returns whether it did.
     * The answer comes back through onPositiveClick, which opens the contact list, or through
     * onNegativeClick.
     */
    protected boolean confirmDiscard() {
        int numberOfSelectedContacts = selectedContacts.size();
        boolean result = numberOfSelectedContacts > 0;
        if (result) {
            MessageDialogFragment.newInstance(R.string.go_back,
                    R.string.contact_confirm_create_lost, R.string.ok_caps_leading,
                    R.string.cancel_caps_leading, 2).show(getChildFragmentManager(), "TAG_CONFIRM_DIALOG");
        }
        return result;
    }

    @Override
    public void toggleContact(Contact mSelectedContact) {

        if(selectedContacts.contains(mSelectedContact)){
            selectedContacts.remove(mSelectedContact);
        } else {
            selectedContacts.add(mSelectedContact);
        }

        if (actionMode != null){
            actionMode.invalidate();
        } else {
            getHost().startActionMode(actionModeCallback);
        }
    }

    void filterListFragments(String filter) {

        // listFragments is null until onCreate(Bundle) runs, so filtering before then does nothing.
        if (listFragments != null){

            for (ContactDirectoryListFragment listFragment : listFragments) {
                // Each list ignores the call while it is not visible, so a hidden tab keeps its
                // old pattern.
                listFragment.applyFilter(filter);
            }
        }
    }

    final void saveContacts(){

        for (Contact contact : selectedContacts){
            contact.setId(authentication.getUserId());
        }

        // The intent is built and the service started before the list is cleared. Because clearing
        // happens before the action mode finishes, onDestroyActionMode then finds nothing to
        // confirm.
        Intent saveContactListIntent = ContactIntents.addContactList(selectedContacts, getActivity());
        getActivity().startService(saveContactListIntent);
        contactController.showContactList();
        selectedContacts.clear();
    }
}
