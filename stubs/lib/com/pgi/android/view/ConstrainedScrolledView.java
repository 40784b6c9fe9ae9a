// Stand-in for the maker's com.pgi.android.view.ConstrainedScrolledView (library not served). The
// app uses it as a vertical ScrollView around the contact pills (addView, fullScroll, post), so it
// is one.
package com.pgi.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ConstrainedScrolledView extends ScrollView {

    public ConstrainedScrolledView(Context context) {
        super(context);
    }

    public ConstrainedScrolledView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
