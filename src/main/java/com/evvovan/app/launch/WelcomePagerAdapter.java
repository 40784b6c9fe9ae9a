package com.evvovan.app.launch;

import android.support.v4.app.Fragment;
import android.support.v4.app.aa;
import android.support.v4.app.w;

import com.evvovan.R;

import obfuscated.LayoutFragment;

/**
 * Outer pager with the slides on page 0 and an empty page after them. Swiping toward the empty
 * page ends the welcome.
 */
class WelcomePagerAdapter extends aa {

  final WelcomeSlidesPagerFragment fragment;

  public WelcomePagerAdapter(WelcomeSlidesPagerFragment fragment, w fragmentManager) {
    super(fragmentManager);
    this.fragment = fragment;
  }

  @Override
  public int b() {
    // Always two pages; position 0 gives the slides and any other position gives the empty page.
    return 2;
  }

  @Override
  public Fragment a(int position) {
    if (position == 0) {
      return WelcomeSlidesFragment.newInstance(2);
    } else {
      return LayoutFragment.newInstance(R.layout.fragment_welcome_slide_empty);
    }
  }
}
