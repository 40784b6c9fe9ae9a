// Stand-in for the maker's com.pgi.android.view.LockingViewPager (library not served): a support
// ViewPager whose swiping can be locked. While locked it ignores touch paging; setCurrentItem still
// works.
package com.pgi.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockingViewPager extends ViewPager {

    private boolean scrollingLocked;

    public LockingViewPager(Context context) {
        super(context);
    }

    public LockingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingLocked(boolean locked) {
        this.scrollingLocked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !scrollingLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !scrollingLocked && super.onTouchEvent(event);
    }
}
