/*
 * Forwards clicks on the end-presentation button to onClickEnd of the fragment it was created
 * with.
 */
package com.evvovan.app.meeting.presentation;

import android.view.View;

final class PresentationFragment$$ViewInjector$2 implements View.OnClickListener
{
    final PresentationFragment fragment;

    PresentationFragment$$ViewInjector$2(PresentationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.onClickEnd(view);
    }
}
