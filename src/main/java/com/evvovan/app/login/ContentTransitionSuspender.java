/*
 * Turns off contentMain's layout transition while an animation runs. The start callback saves the
 * activity's current LayoutTransition and sets none, and the end callback puts the saved one back.
 */
package com.evvovan.app.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;

class ContentTransitionSuspender extends AnimatorListenerAdapter
{
    final LoginActivity         activity;
    private LayoutTransition    savedTransition;

    ContentTransitionSuspender(LoginActivity activity)
    {
        this.activity = activity;
    }

    // @formatter:off
    @Override
    public void onAnimationStart(Animator animation)
    // @formatter:on
    {
        super.onAnimationStart(animation);
        // Starts and ends must alternate on one instance, because a second start before an end
        // would save null.
        this.savedTransition = this.activity.contentMain.getLayoutTransition();
        this.activity.contentMain.setLayoutTransition(null);
    }

    // @formatter:off
    @Override
    public void onAnimationEnd(Animator animation)
    // @formatter:on
    {
        super.onAnimationEnd(animation);
        // Animator also calls onAnimationEnd after a cancel, so the transition is restored either
        // way.
        this.activity.contentMain.setLayoutTransition(this.savedTransition);
    }
}
