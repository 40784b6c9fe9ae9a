/*
 * Connects the continue button in an inflated view to its fragment: inject finds the required
 * button through the Finder and forwards each click to onContinueClicked.
 */
package com.evvovan.app.login;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class AuthenticationListFragment$$ViewInjector {
    public static void inject(Finder finder, final com.evvovan.app.login.AuthenticationListFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                    View v
            ) {
                target.onContinueClicked();
            }
        });
    }

    /**
     * Empty because inject stores no view in the fragment.
     */
    public static void reset(com.evvovan.app.login.AuthenticationListFragment target) {
    }
}
