/*
 * ButterKnife view binder for ContactDirectoryViewPagerFragment. inject finds the pager and tab
 * strip in the source view and assigns them, and reset clears both so the fragment holds no views
 * after onDestroyView.
 */
package com.evvovan.app.contact;

import android.support.v4.view.ViewPager;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;
import com.pgi.android.view.SlidingTabLayout;

public class ContactDirectoryViewPagerFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.contact.ContactDirectoryViewPagerFragment target, Object source) {
    // findRequiredView throws an exception naming the field if the id is missing from the layout.
    target.contactDirectoryViewPager = (ViewPager) finder.findRequiredView(source, R.id.contactDirectory_view_pager, "field 'contactDirectoryViewPager'");
    target.tabPageIndicator = (SlidingTabLayout) finder.findRequiredView(source, R.id.tabs_view_pager_indicator, "field 'tabPageIndicator'");
  }

  public static void reset(com.evvovan.app.contact.ContactDirectoryViewPagerFragment target) {
    target.contactDirectoryViewPager = null;
    target.tabPageIndicator = null;
  }
}
