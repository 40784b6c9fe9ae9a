/*
 * Builds the pages of a tabbed pager from a fixed array of TabInfo entries. The page count equals
 * the array length, and each title is resolved from the tab's string resource. Each page fragment
 * is created by reflection from its class. The owning MeetingTabsFragment's menu visibility is
 * copied onto whichever page becomes primary.
 */
package com.evvovan.app.meeting;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import obfuscated.FragmentArgs;

class MeetingTabsAdapter extends FragmentPagerAdapter {

    final MeetingTabsFragment fragment;
    private final Context context;
    private final TabInfo[] tabs;

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            Class<? extends Fragment> fragmentClass = tabs[position].fragmentClass;
            // Needs an accessible no-argument constructor. If the class lacks one, or if creation
            // fails any other way, the exception is wrapped below with the failing position, e.g.
            // "at position 1".
            Fragment fragment = fragmentClass.newInstance();
            Bundle args = FragmentArgs.create(2);
            fragment.setArguments(args);
            return fragment;
        } catch (Exception e) {
            String message = String.format(
                    "Failed to instantiate the meeting tab fragment at position %d.", position);
            throw new RuntimeException(message, e);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(tabs[position].titleResId);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The superclass marks the primary page's menu as visible. This line then overrides it
        // with the parent's state, so a hidden parent menu stays hidden on the current page.
        super.setPrimaryItem(container, position, object);
        ((Fragment) object).setMenuVisibility(fragment.isMenuVisible());
    }

    /**
     * The tabs array is kept by reference, not copied, and its order fixes page positions 0 to
     * length-1.
     */
    MeetingTabsAdapter(MeetingTabsFragment fragment,
                       Context context,
                       FragmentManager fragmentManager,
                       TabInfo[] tabs) {
        super(fragmentManager);
        this.fragment = fragment;
        this.context = context;
        this.tabs = tabs;
    }
}
