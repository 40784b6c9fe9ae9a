/*
 * Pages through welcome slides given as layout resource ids, one page per id. Each page is built
 * in createFragment from a shared container layout with the slide's own layout nested inside it.
 * The owning WelcomeSlidesFragment is kept in a field.
 */
package com.evvovan.app.launch;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evvovan.R;

import obfuscated.LayoutPagerAdapter;
import obfuscated.NestedLayoutFragment;

class WelcomeSlideAdapter extends LayoutPagerAdapter {

  final WelcomeSlidesFragment fragment;

  public WelcomeSlideAdapter(WelcomeSlidesFragment fragment, FragmentManager fragmentManager,
      int... layoutIds) {
    super(fragmentManager, layoutIds);
    this.fragment = fragment;
  }

  @Override
  protected Fragment createFragment(int layoutId) {
    // Every page uses the same container layout, with the page's slide layout nested inside.
    return NestedLayoutFragment.newNestedInstance(R.layout.fragment_welcome_slide_container, layoutId);
  }
}
