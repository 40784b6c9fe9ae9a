// Stand-in for the maker's com.pgi.android.view.SwitcherFragments (library not served): finds the
// fragment a FragmentPagerAdapter created for a page, by the tag that adapter gives it
// ("android:switcher:" + view pager id + ":" + position).
package com.pgi.android.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public final class SwitcherFragments {

    private SwitcherFragments() {
    }

    /**
     * Null when the adapter has not created the fragment for that position yet.
     */
    public static Fragment findViewPagerFragment(FragmentManager manager, int viewPagerId, int position) {
        return manager.findFragmentByTag("android:switcher:" + viewPagerId + ":" + position);
    }
}
