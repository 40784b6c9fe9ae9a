/*
 * Forwards clicks on the presenter avatar view to onClickPresenterAvatar of the fragment it was
 * built with.
 */
package com.evvovan.app.meeting.presentation;

import android.view.View;

final class PresentationFragment$$ViewInjector$1 implements View.OnClickListener
{
    final PresentationFragment fragment;

    PresentationFragment$$ViewInjector$1(PresentationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onClickPresenterAvatar(view);
    }
}
