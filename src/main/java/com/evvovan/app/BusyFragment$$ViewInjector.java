/*
 * Binds BusyFragment's cancel button and message text to views looked up by id through the
 * ButterKnife Finder, and attaches the two click listeners. reset clears only the two fields; the
 * listeners remain on the views.
 */
package com.evvovan.app;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class BusyFragment$$ViewInjector
{
    public static void inject(Finder finder, BusyFragment target, Object source)
    {
        View view;
        // The description string is used in the error raised when no view with this id is found.
        view = finder.findRequiredView(source, R.id.busystatus_action_cancel, "field 'cancel' and method 'onCancelAction'");
        target.cancel = (Button) view;
        view.setOnClickListener(new BusyFragment$$ViewInjector$1(target));

        target.message = (TextView) finder.findRequiredView(source, R.id.busystatus_message, "field 'message'");

        view = finder.findRequiredView(source, R.id.container, "method 'onViewAction'");
        view.setOnClickListener(new BusyFragment$$ViewInjector$2(target));
    }

    public static void reset(BusyFragment target)
    {
        target.cancel = null;
        target.message = null;
    }
}
