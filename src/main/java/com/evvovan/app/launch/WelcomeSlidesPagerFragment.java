/*
 * Hosts the welcome flow in a lockable outer pager with two pages: the slides fragment and an
 * empty page. As WelcomeSlidesCallbacks, it lets the inner slides fragment unlock paging on the
 * last slide and report the get-started tap. Its WelcomeListener target is told the welcome is
 * finished either when the user drags a third of the way toward the empty page or when get started
 * is tapped. hasAdvanced limits the drag path to a single notification.
 */
package com.evvovan.app.launch;

import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvovan.R;
import com.pgi.android.view.LockingViewPager;

import obfuscated.BindingFragment;

/**
 * A fragment that pages from the welcome slides to an empty page and notifies its
 * {@link WelcomeListener} once the user swipes past the slides or taps get started
 */
public class WelcomeSlidesPagerFragment extends BindingFragment<WelcomeListener>
    implements WelcomeSlidesCallbacks {
  private LockingViewPager pager;
  private FragmentPagerAdapter pagerAdapter;

  boolean hasAdvanced;

  private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Fires partway through the drag, before the page settles. For example, an offset of 0.4
      // from page 0 fires it, while 0.3 does not.
      if (position == 0 && positionOffset > 0.333F && !hasAdvanced) {
        getTarget().onWelcomeFinished();
        // Later scroll events from the same drag would match again, so this flag blocks repeat
        // calls.
        hasAdvanced = true;
      }
    }
  };

  public static WelcomeSlidesPagerFragment newInstance(int priority) {
    WelcomeSlidesPagerFragment fragment = new WelcomeSlidesPagerFragment();
    fragment.setArguments(createArgs(priority));
    return fragment;
  }

  public WelcomeSlidesPagerFragment() {
    super(WelcomeListener.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built once per fragment with the child fragment manager, so the nested slide fragments
    // belong to this fragment.
    pagerAdapter = new WelcomePagerAdapter(this, getChildFragmentManager());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_welcome_slides_pager, container, false);

    pager = (LockingViewPager)view.findViewById(R.id.view_pager);
    pager.setAdapter(pagerAdapter);
    pager.setOnPageChangeListener(pageListener);

    return view;
  }

  @Override
  public void setPagingEnabled(boolean enabled) {
    // The flag is inverted: enabled true unlocks scrolling, so the outer swipe is possible only
    // after the inner fragment allows it.
    pager.setScrollingLocked(!enabled);
  }

  @Override
  public void onGetStartedClicked() {
    WelcomeListener target = getTarget();
    // Unlike the drag path, this call is guarded against a missing target.
    if (target != null) {
      target.onWelcomeFinished();
    }
  }
}
