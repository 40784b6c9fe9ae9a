// Stand-in for the maker's com.pgi.android.view.SlidingTabLayout (library not served): a
// horizontally scrolling strip with one tab per page of a ViewPager. A tab shows the adapter's page
// title, selects its page when clicked, follows the pager's current page, and can show an
// indicator drawable (for example the unread-chat dot).
package com.pgi.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SlidingTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private final SparseBooleanArray indicatorsSelected = new SparseBooleanArray();

    private int[] tabLayoutIds = new int[0];
    private int textViewId;
    private int indicatorDrawableId;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Every tab is inflated from tabLayoutId. Its title goes into the view with textViewId, or into
     * the tab itself when textViewId is 0. The indicator drawable is shown beside the title of a
     * tab whose indicator is selected (0 for none).
     */
    public void setTabViewIds(int tabLayoutId, int textViewId, int indicatorDrawableId) {
        this.tabLayoutIds = new int[] { tabLayoutId };
        this.textViewId = textViewId;
        this.indicatorDrawableId = indicatorDrawableId;
    }

    /**
     * Tab i is inflated from tabLayoutIds[i]; tabs past the end use the last layout. Each tab's
     * root view shows the title.
     */
    public void setTabLayouts(int... tabLayoutIds) {
        this.tabLayoutIds = tabLayoutIds;
        this.textViewId = 0;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        tabStrip.removeAllViews();
        if (viewPager == null) {
            return;
        }
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollToTab(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        populateTabStrip();
    }

    /**
     * Shows or hides the indicator drawable on the tab at position; the state is kept when the
     * tabs are rebuilt.
     */
    public void setIndicatorSelected(int position, boolean selected) {
        indicatorsSelected.put(position, selected);
        if (position >= 0 && position < tabStrip.getChildCount()) {
            applyIndicator(position);
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTabView(i);
            TextView title = getTitleView(tab);
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            applyIndicator(i);
        }
        selectTab(viewPager.getCurrentItem());
    }

    private View createTabView(int position) {
        int layoutId = tabLayoutIds.length == 0 ? 0 : tabLayoutIds[Math.min(position, tabLayoutIds.length - 1)];
        if (layoutId != 0) {
            return LayoutInflater.from(getContext()).inflate(layoutId, tabStrip, false);
        }
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        int padding = ViewUtils.dpToPx(getContext(), 12f);
        tab.setPadding(padding, padding, padding, padding);
        return tab;
    }

    private TextView getTitleView(View tab) {
        if (textViewId != 0) {
            View view = tab.findViewById(textViewId);
            return view instanceof TextView ? (TextView) view : null;
        }
        return tab instanceof TextView ? (TextView) tab : null;
    }

    private void applyIndicator(int position) {
        TextView title = getTitleView(tabStrip.getChildAt(position));
        if (title != null && indicatorDrawableId != 0) {
            title.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                    indicatorsSelected.get(position) ? indicatorDrawableId : 0, 0);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        scrollToTab(position, 0f);
    }

    private void scrollToTab(int position, float positionOffset) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null) {
            return;
        }
        int x = tab.getLeft() + Math.round(positionOffset * tab.getWidth());
        scrollTo(x, 0);
    }
}
