/*
 * Search box listener that sends every change of the query text to the fragment's list filter.
 */
package com.evvovan.app.contact;

import android.widget.SearchView;

class ContactDirectoryViewPagerFragment$1
    implements SearchView.OnQueryTextListener
{
   final ContactDirectoryViewPagerFragment fragment;

    ContactDirectoryViewPagerFragment$1(ContactDirectoryViewPagerFragment fragment)
    {        
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(String filter)
    {
        fragment.filterListFragments(filter);
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s)
    {
        // Returning false leaves the submit to the SearchView's default handling.
        return false;
    }
}
