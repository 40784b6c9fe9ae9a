/*
 * Hosts the contact screens in a child FragmentManager, swapping list, detail, add, edit and
 * directory fragments into R.id.navigation_content and tracking the one shown in currentFragment.
 * Its module exposes this instance as ContactController and ContactEditController to the fragments
 * that module injects. Each navigation method sets currentFragment, commits a transaction and
 * calls applyCurrentVisibility, so the child's menu follows this fragment's menu visibility.
 * syncNavigation reports the back-stack state to the NavigationController. An add form in progress
 * is kept in savedAddState when the user leaves it for edit or directory, and the next
 * showAddContact restores it.
 */
package com.evvovan.app.contact;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.model.db.Contact;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.LoadingAware;

public class ContactContainerFragment extends InjectingFragment implements ContactController, LoadingAware
{
    /**
     * Child manager taken from getChildFragmentManager in onCreate; every transaction here goes
     * through it, so it must be set before any show method runs.
     */
    private FragmentManager fragmentManager;
    private Fragment    currentFragment;
    @Inject
    NavigationController navController;
    /**
     * State captured from a ContactAddFragment by saveAddFragmentState; while it is non-null, the
     * next showAddContact applies it and then clears it.
     */
    private Fragment.SavedState savedAddState;

    public static ContactContainerFragment newInstance()
    {
        ContactContainerFragment fragment = new ContactContainerFragment();
        return fragment;
    }

    @Override
    public Object[] getModules()
    {
        // Copies the parent's modules and appends one bound to this instance, so ContactController
        // resolves to this container for every class that module injects.
        ArrayList<Object> modules = new ArrayList<Object>(Arrays.asList(super.getModules()));
        modules.add(new ContactContainerFragmentModule(this));
        return modules.toArray();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // onCreate runs before this, so fragmentManager is already set; the view id stored in
        // onSaveInstanceState finds the restored child again.
        if (savedInstanceState != null)
        {
            int index = savedInstanceState.getInt("activeFragment");
            currentFragment = fragmentManager.findFragmentById(index);
        }

        View rootView = inflater.inflate(R.layout.fragment_container, container, false);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fragmentManager = getChildFragmentManager();
        setHasOptionsMenu(true);

        // The list is added only on first creation; after recreation the manager restores its
        // children itself, and onCreateView finds the current one.
        if (savedInstanceState == null)
        {
            currentFragment = ContactListFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.navigation_content, currentFragment, "ContactListFragment").commit();
            applyCurrentVisibility();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ActionBarHost or this cast throws; a null controller
        // only skips setting the title.
        ActionBarHost host = (ActionBarHost)getActivity();
        ActionBarController controller = host.getActionBarController();

        if (controller != null)
        {
            controller.setTitle(R.string.fragment_contact_list_title);
        }

        navController.showSecondaryScreen();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        syncNavigation();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (currentFragment != null)
        {
            // Stores the child's container view id, which onCreateView later passes to
            // findFragmentById.
            outState.putInt("activeFragment", currentFragment.getId());
        }
    }

    @Override
    public void showEditContact(Contact contact)
    {
        // Unlike showContactEdit, this does not save an open add form before replacing it.
        hideKeyboard();
        currentFragment = ContactEditFragment.newInstance(contact);
        fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactEditFragment").addToBackStack("ContactEditFragment").commit();
        applyCurrentVisibility();
    }
    
    @Override
    public void showDirectory()
    {
        // Must run before currentFragment changes, because it saves only when the add form is the
        // current fragment.
        saveAddFragmentState();
        hideKeyboard();
        currentFragment = ContactDirectoryViewPagerFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactDirectoryFragment").addToBackStack("ContactDirectoryFragment").commit();
        applyCurrentVisibility();
    }

    @Override
    public void closeContactEdit()
    {
        // Acts only when the edit screen is current; getTag returns the tag given in its
        // transaction.
        if ("ContactEditFragment".equals(currentFragment.getTag()))
        {
            showContactList();
        }
    }

    @Override
    public void showContactList()
    {
        // If a list is still registered under its tag, the later screens sit above it on the back
        // stack, so the stack is popped immediately to return to it instead of adding a second
        // list.
        Fragment oldList = fragmentManager.findFragmentByTag("ContactListFragment");

        if (oldList instanceof ContactListFragment)
        {
            currentFragment = oldList;
            fragmentManager.popBackStackImmediate(null, 1);
        }
        else
        {
            currentFragment = ContactListFragment.newInstance();
            fragmentManager.beginTransaction().add(R.id.navigation_content, currentFragment, "ContactListFragment").commit();
        }

        syncNavigation();
    }

    @Override
    public void showDetail(Contact contact)
    {
        currentFragment = ContactDetailFragment.newInstance(contact);
        // commitAllowingStateLoss lets this commit even after state has been saved, at the cost of
        // the transaction being lost on restore.
        fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactDetailFragment").setTransition(4097).addToBackStack("ContactDetailFragment").commitAllowingStateLoss();
        applyCurrentVisibility();
        syncNavigation();
    }
    
    @Override
    public void showAddContact()
    {
        showAddContact(null);
    }

    public void showAddContact(List<Contact> list)
    {
        if (list == null)
            currentFragment = ContactAddFragment.newInstance();
        else
            currentFragment = ContactAddFragment.newInstanceWithContacts(list);

        // The saved state is applied before the new fragment is attached, the back stack is popped
        // back to the earlier ContactAddFragment entry, and then the new form replaces the
        // content, so the stack holds a single add entry.
        if (savedAddState != null)
        {
            currentFragment.setInitialSavedState(savedAddState);
            fragmentManager.popBackStackImmediate("ContactAddFragment", 1);
            fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactAddFragment").addToBackStack("ContactAddFragment").commit();
            savedAddState = null;
        }
        else
        {
            fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactAddFragment").addToBackStack("ContactAddFragment").commit();
        }
        
        applyCurrentVisibility();
    }

    @Override
    public void showContactEdit(Contact contact)
    {
        saveAddFragmentState();
        currentFragment = ContactEditFragment.newInstance(contact);
        fragmentManager.beginTransaction().replace(R.id.navigation_content, currentFragment, "ContactEditFragment")
                .addToBackStack("ContactEditFragment")
                .commit();
        applyCurrentVisibility();
    }

    /**
     * Called on resume, on visibility-hint changes and after navigation, so the selected section
     * follows the back stack.
     */
    public void syncNavigation()
    {
        if (isVisible() && getUserVisibleHint())
        {
            // Item 2 is set when the count from fragmentManager.getBackStackEntryCount() is above
            // zero, otherwise item 3. Nothing is set unless both checks pass.
            navController.onSectionSelected(fragmentManager.getBackStackEntryCount() > 0 ? 2 : 3);
        }
    }

    /**
     * Pops the back stack of the first child fragment that hosts content and makes its new
     * content fragment the current one.
     */
    public boolean popNestedFragment()
    {
        // Stays false when no child holds content or there is nothing to pop.
        Boolean handled = false;

        for (Fragment fragment : fragmentManager.getFragments())
        {
            // A child's getFragmentManager is the manager holding it, here this container's child
            // manager, so this checks whether the content slot is filled.
            if (fragment.getFragmentManager().findFragmentById(R.id.navigation_content) != null)
            {
                handled = fragment.getFragmentManager().popBackStackImmediate();
                syncNavigation();
                // After an immediate pop, the slot holds the fragment that was beneath, and that
                // fragment becomes current.
                currentFragment = fragment.getFragmentManager().findFragmentById(R.id.navigation_content);
                // If back navigation lands on the add form while a saved state waits, it is
                // rebuilt from that state through showAddContact.
                discardSavedAddState();
                applyCurrentVisibility();
                hideKeyboard();
                break;
            }
        }
        
        return handled;
    }
    
    @Override
    public void setMenuVisibility(boolean visible)
    {
        super.setMenuVisibility(visible);
        // Passes the new flag down so the shown child's options menu matches this fragment.
        applyCurrentVisibility();
    }
    
    private void applyCurrentVisibility()
    {
        if (currentFragment != null)
            currentFragment.setMenuVisibility(isMenuVisible());
    }
    
    @Override
    public void setUserVisibleHint(boolean shown)
    {
        super.setUserVisibleHint(shown);
        syncNavigation();
    }

    private void saveAddFragmentState()
    {
        if (currentFragment instanceof ContactAddFragment)
            savedAddState = fragmentManager.saveFragmentInstanceState(currentFragment);
    }

    private void discardSavedAddState()
    {
        if (currentFragment instanceof ContactAddFragment && savedAddState != null)
        {
            showAddContact(null);
            savedAddState = null;
        }
    }

    private void hideKeyboard()
    {
        // Needs an attached activity and a created view, since getView is null before onCreateView
        // and after onDestroyView.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    @Override
    public boolean isLoading() { return false; }

    /**
     * Returns whether the back step was consumed. Edit and directory screens get confirmDiscard
     * first, and a true result counts as consumed without popping. For example, a current
     * ContactEditFragment whose confirmDiscard returns false pops to the screen beneath and
     * returns the pop result.
     */
    @Override
    public boolean isEmpty()
    {
        boolean popped = false;
        
        if (currentFragment instanceof ContactEditFragment)
        {
            ContactEditFragment fragment = (ContactEditFragment) currentFragment;
            if (!fragment.confirmDiscard())
                popped = popNestedFragment();
            else
                popped = true;
        }
        else if (currentFragment instanceof ContactDirectoryViewPagerFragment)
        {
            ContactDirectoryViewPagerFragment fragment = (ContactDirectoryViewPagerFragment) currentFragment;
            if (!fragment.confirmDiscard())
                popped = popNestedFragment();
            else
                popped = true;
        }
        else
            popped = popNestedFragment();
        
        return popped;
    }
}
