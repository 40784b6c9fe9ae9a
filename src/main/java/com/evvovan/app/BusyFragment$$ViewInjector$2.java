/*
 * Click listener that forwards a tap on the container view to BusyFragment.onViewAction.
 */
package com.evvovan.app;

import android.view.View;

final class BusyFragment$$ViewInjector$2 implements View.OnClickListener
{
    final BusyFragment fragment;

    BusyFragment$$ViewInjector$2(BusyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onViewAction();
    }
}
