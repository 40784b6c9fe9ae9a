/*
 * A LinearLayout that carries a checked flag and shows it through its drawable state, so a
 * state-list background can draw a checked look. onCreateDrawableState adds state_checked while
 * the flag is set, and drawableStateChanged pushes the resulting state into the background and
 * redraws.
 */
package com.evvovan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout
{
    private CheckedChangeListener listener;
    private boolean checked = false;

    public CheckableLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        // Returning what onTouchEvent returns means that whenever the layout handles the touch
        // itself, the gesture is taken away from its children.
        return onTouchEvent(event);
    }

    private static final int[] checkedStateAttrs = {android.R.attr.state_checked};

    @Override
    protected int[] onCreateDrawableState(int extraSpace)
    {
        // One extra slot is reserved so mergeDrawableStates has room to write state_checked into
        // the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (checked)
        {
            mergeDrawableStates(drawableState, checkedStateAttrs);
        }
        return drawableState;
    }

    @Override
    protected void drawableStateChanged()
    {
        super.drawableStateChanged();

        final Drawable backgroundDrawable = getBackground();
        if (backgroundDrawable != null)
        {
            backgroundDrawable.setState(getDrawableState());
            invalidate();
        }
    }
}
