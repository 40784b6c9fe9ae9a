/*
 * Binds the three view fields of MeetingTabsFragment to views found in an inflated layout through
 * ButterKnife's Finder; reset clears the same three fields again.
 */
package com.evvovan.app.meeting;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;
import com.pgi.android.view.SlidingTabLayout;

public class MeetingTabsFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.meeting.MeetingTabsFragment target, Object source) {
    // findRequiredView throws instead of returning null when the id is missing, so after inject
    // all three fields are non-null. The quoted string names the field in that failure message.
    target.tabsViewPager = (ViewPager) finder.findRequiredView(source, R.id.tabs_view_pager, "field 'tabsViewPager'");
    target.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout, "field 'dvrBannerLayout'");
    target.tabsPageIndicator = (SlidingTabLayout) finder.findRequiredView(source, R.id.tabs_view_pager_indicator, "field 'tabsPageIndicator'");
  }

  public static void reset(com.evvovan.app.meeting.MeetingTabsFragment target) {
    // Reached through ButterKnife.reset in onDestroyView(); afterwards every view field is null.
    target.tabsViewPager = null;
    target.dvrBannerLayout = null;
    target.tabsPageIndicator = null;
  }
}
