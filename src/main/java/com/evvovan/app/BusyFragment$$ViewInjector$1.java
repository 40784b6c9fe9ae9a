/*
 * Click listener that forwards a tap on the cancel button to BusyFragment.onCancelAction.
 */
package com.evvovan.app;

import android.view.View;

final class BusyFragment$$ViewInjector$1 implements View.OnClickListener
{
    final BusyFragment fragment;

    BusyFragment$$ViewInjector$1(BusyFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onCancelAction();
    }
}
