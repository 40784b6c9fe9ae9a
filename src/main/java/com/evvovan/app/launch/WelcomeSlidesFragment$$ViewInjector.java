/*
 * Uses Butter Knife to connect WelcomeSlidesFragment to its views. inject looks up the pager, the
 * page indicator and the get-started button by id in source, assigns them to the fragment's fields
 * and sends button clicks to onClickGetStarted. reset clears those fields when the view is
 * destroyed.
 */
package com.evvovan.app.launch;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;
import com.viewpagerindicator.CirclePageIndicator;

public class WelcomeSlidesFragment$$ViewInjector {
  public static void inject(Finder finder, final com.evvovan.app.launch.WelcomeSlidesFragment target, Object source) {
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field in that error.
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPagerIndicator = (CirclePageIndicator) finder.findRequiredView(source, R.id.view_pager_indicator, "field 'viewPagerIndicator'");
    View view;
    // One lookup serves both the button field and the click binding named in the description.
    view = finder.findRequiredView(source, R.id.button_get_started, "field 'getStartedButton' and method 'onClickGetStarted'");
    target.getStartedButton = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.onClickGetStarted();
        }
      });
  }

  /**
   * Called from onDestroyView so the fragment does not keep destroyed views.
   */
  public static void reset(com.evvovan.app.launch.WelcomeSlidesFragment target) {
    target.viewPager = null;
    target.viewPagerIndicator = null;
    target.getStartedButton = null;
  }
}
