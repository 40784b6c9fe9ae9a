/*
 * Pairs a tab's title string resource with the fragment class used for that tab's page.
 * MeetingTabsAdapter creates that class by reflection, so it needs an accessible no-argument
 * constructor.
 */
package com.evvovan.app.meeting;

import android.support.v4.app.Fragment;

class TabInfo {
    public final int titleResId;
    public final Class<? extends Fragment> fragmentClass;

    public TabInfo(int titleResId, Class<? extends Fragment> fragmentClass) {
        this.titleResId = titleResId;
        this.fragmentClass = fragmentClass;
    }
}
