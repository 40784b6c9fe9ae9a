// Stand-in for the maker's view helper com.pgi.android.view.ViewUtils (library not served).
// Visibility helpers, alpha fades that really animate, and a dp-to-pixel conversion.
package com.pgi.android.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Shows the view when visible is true; otherwise gives it hiddenVisibility (GONE or INVISIBLE).
     */
    public static void setVisible(View view, boolean visible, int hiddenVisibility) {
        view.setVisibility(visible ? View.VISIBLE : hiddenVisibility);
    }

    /**
     * Shows the view only while it has something of interest to show; otherwise gives it
     * hiddenVisibility.
     */
    public static void setVisibleIfInteresting(View view, boolean interesting, int hiddenVisibility) {
        setVisible(view, interesting, hiddenVisibility);
    }

    /**
     * Shows the text view when it holds text and hides it (GONE) when its text is empty.
     */
    public static void updateVisibility(TextView textView) {
        setVisible(textView, !TextUtils.isEmpty(textView.getText()), View.GONE);
    }

    /**
     * Shows or hides the menu item with the given id; a menu without that item is left alone.
     */
    public static void setMenuItemVisible(Menu menu, int itemId, boolean visible) {
        MenuItem item = menu.findItem(itemId);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    public static Animator fadeIn(View view) {
        return fadeIn(view, true);
    }

    /**
     * Animates the view's alpha from its current value to 1. With changeVisibility the view is
     * made VISIBLE when the animation starts.
     */
    public static Animator fadeIn(final View view, final boolean changeVisibility) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f);
        animator.setDuration(getFadeDuration(view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (changeVisibility) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        });
        return animator;
    }

    /**
     * Animates the view's alpha from its current value to 0. With changeVisibility the view is
     * made INVISIBLE when the animation ends without being cancelled.
     */
    public static Animator fadeOut(final View view, final boolean changeVisibility) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f);
        animator.setDuration(getFadeDuration(view));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (changeVisibility && !cancelled) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        });
        return animator;
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    private static long getFadeDuration(View view) {
        return view.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }
}
