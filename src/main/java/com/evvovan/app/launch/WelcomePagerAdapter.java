/*
 * Supplies the outer welcome pager with exactly two pages: the slides fragment first and an empty
 * layout second. The empty page is what the user swipes toward, and WelcomeSlidesPagerFragment
 * watches that swipe to end the welcome flow.
 */
package com.evvovan.app.launch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evvovan.R;

import obfuscated.LayoutFragment;

class WelcomePagerAdapter extends FragmentPagerAdapter {

  final WelcomeSlidesPagerFragment fragment;

  public WelcomePagerAdapter(WelcomeSlidesPagerFragment fragment, FragmentManager fragmentManager) {
    super(fragmentManager);
    this.fragment = fragment;
  }

  @Override
  public int getCount() {
    return 2;
  }

  @Override
  public Fragment getItem(int position) {
    if (position == 0) {
      // Position 0 holds the slides fragment, and every other position, which here means only 1,
      // gets the blank page.
      return WelcomeSlidesFragment.newInstance(2);
    } else {
      return LayoutFragment.newInstance(R.layout.fragment_welcome_slide_empty);
    }
  }
}
