/*
 * Shows the welcome slides in an inner ViewPager with one page per layout id in a resource array.
 * A circle indicator marks the pages until the last one, where a get-started button takes its
 * place. The adapter is built in onCreate and is reused when the view is recreated, while views
 * are bound in onCreateView and unbound in onDestroyView. The callbacks target lets the outer
 * pager page only while the last slide is current, and a button tap is passed on as
 * onGetStartedClicked.
 */
package com.evvovan.app.launch;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvovan.R;
import com.viewpagerindicator.CirclePageIndicator;

import obfuscated.BindingFragment;
import obfuscated.ResourceIdArrays;

public class WelcomeSlidesFragment extends BindingFragment<WelcomeSlidesCallbacks> {

  @InjectView(R.id.view_pager) protected ViewPager viewPager;
  @InjectView(R.id.view_pager_indicator) protected CirclePageIndicator viewPagerIndicator;
  @InjectView(R.id.button_get_started) protected Button getStartedButton;

  PagerAdapter pagerAdapter;
  /**
   * This listener is attached to the indicator, which takes over the pager's listener slot in
   * setViewPager and forwards page events to it.
   */
  private ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
    @Override
    public void onPageSelected(int position) {
      updateButtons();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      // Cross-fades across the last swipe. With 4 pages, scrolling from position 2 with offset
      // 0.25 sets the indicator alpha to 0.75 and the button alpha to 0.25.
      if (position == pagerAdapter.getCount() - 2) {
        viewPagerIndicator.setAlpha(1 - positionOffset);
        getStartedButton.setAlpha(0 + positionOffset);
        viewPagerIndicator.setVisibility(View.VISIBLE);
        getStartedButton.setVisibility(View.VISIBLE);
      }

      // Both the button and the outer pager are enabled only while the last slide is the current
      // item.
      boolean isLastPosition = isLastPage();
      getStartedButton.setEnabled(isLastPosition);

      if (hasTarget()) {
        getTarget().setPagingEnabled(isLastPosition);
      }
    }
  };

  public static WelcomeSlidesFragment newInstance(int priority) {
    WelcomeSlidesFragment fragment = new WelcomeSlidesFragment();
    fragment.setArguments(createArgs(priority));
    return fragment;
  }

  public WelcomeSlidesFragment() {
    super(WelcomeSlidesCallbacks.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter needs the child fragment manager and must exist before onCreateView passes it to
    // the pager.
    setupPager();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_welcome_slides, container, false);
    ButterKnife.inject(this, view);

    viewPager.setAdapter(pagerAdapter);
    viewPagerIndicator.setViewPager(viewPager);
    // The listener must be set on the indicator; setting it on the pager would replace the
    // indicator's own listener.
    viewPagerIndicator.setOnPageChangeListener(pageListener);

    return view;
  }

  @Override
  public void onStart() {
    super.onStart();
    // No page-selected event fires for the starting page, so visibility is set here when the
    // fragment starts.
    updateButtons();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.reset(this);
  }

  @OnClick(R.id.button_get_started)
  protected void onClickGetStarted() {
    if (hasTarget()) {
      getTarget().onGetStartedClicked();
    }
  }

  private void setupPager() {
    int[] layouts = ResourceIdArrays.obtainResourceIds(this, R.array.welcome_screen_layouts);
    pagerAdapter = new WelcomeSlideAdapter(this, getChildFragmentManager(), layouts);
  }

  final void updateButtons() {
    boolean isLastPage = isLastPage();

    // INVISIBLE rather than GONE keeps both views in the layout, so the alpha fade in
    // onPageScrolled needs no relayout.
    viewPagerIndicator.setVisibility(isLastPage ? View.INVISIBLE : View.VISIBLE);
    getStartedButton.setVisibility(isLastPage ? View.VISIBLE : View.INVISIBLE);
  }

  final boolean isLastPage() {
    // With 4 layouts the last page is index 3; with an empty array, index 0 never equals -1, so
    // this is false.
    return viewPager.getCurrentItem() == pagerAdapter.getCount() - 1;
  }
}
