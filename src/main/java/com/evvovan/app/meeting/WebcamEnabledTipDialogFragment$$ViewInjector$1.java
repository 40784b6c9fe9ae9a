/*
 * Click listener that forwards any click to the dialog's dismiss-text handler; the clicked view is
 * ignored.
 */
package com.evvovan.app.meeting;

import android.view.View;

final class WebcamEnabledTipDialogFragment$$ViewInjector$1 implements View.OnClickListener {
    final WebcamEnabledTipDialogFragment fragment;
    WebcamEnabledTipDialogFragment$$ViewInjector$1(WebcamEnabledTipDialogFragment fragment) {
        this.fragment = fragment;
    }
    public void onClick(View p0) {
        fragment.onDismissTextClicked();
    }
}
