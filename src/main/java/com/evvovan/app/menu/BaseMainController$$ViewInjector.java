/*
 * Binds the controller's drawerLayout field to the drawer_layout view found in the source, and
 * nulls it on reset, for ButterKnife.inject and ButterKnife.reset.
 */
package com.evvovan.app.menu;

import android.support.v4.widget.DrawerLayout;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class BaseMainController$$ViewInjector
{
    public static void inject(Finder finder, BaseMainController target, Object source)
    {
        target.drawerLayout =(DrawerLayout)finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    }

    public static void reset(BaseMainController target)
    {
        target.drawerLayout = null;
    }
}
