/*
 * Wires the dialog's "got it" view to its click handler. The view is required, so lookup fails if
 * the layout lacks that id.
 */
package com.evvovan.app.meeting;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

public class WebcamEnabledTipDialogFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.evvovan.app.meeting.WebcamEnabledTipDialogFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.got_it_dismiss, "method 'onDismissTextClicked'");
        view.setOnClickListener(new WebcamEnabledTipDialogFragment$$ViewInjector$1(target));
    }

    /**
     * Empty because no view fields are bound, only a click listener, so there is nothing to clear.
     */
    public static void reset(com.evvovan.app.meeting.WebcamEnabledTipDialogFragment target) {
    }
}
