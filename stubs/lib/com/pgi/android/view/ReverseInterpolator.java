// Stand-in for the maker's com.pgi.android.view.ReverseInterpolator (library not served): plays an
// animation backwards by mapping input t to 1 - t.
package com.pgi.android.view;

import android.view.animation.Interpolator;

public class ReverseInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return 1f - input;
    }
}
