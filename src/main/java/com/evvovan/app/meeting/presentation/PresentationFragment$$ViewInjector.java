/*
 * Binds a PresentationFragment's views and click handlers from a view hierarchy, and clears them
 * again. inject looks up each id through the ButterKnife Finder, stores the view in the matching
 * fragment field and attaches the two click forwarders. reset nulls the four view fields so the
 * fragment stops holding the old views.
 */
package com.evvovan.app.meeting.presentation;

import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;

public class PresentationFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final PresentationFragment target, Object source)
    {
        View view;
        // findRequiredView fails with the given description when an id is absent, so all five ids
        // must exist in the inflated layout.
        target.dvrBannerLayout = (ViewGroup) finder.findRequiredView(source, R.id.dvr_banner_layout,
                "field 'dvrBannerLayout'");
        target.rootLayout = (ViewGroup) finder.findRequiredView(source, R.id.presentation_layout_root,
                "field 'rootLayout'");
        view = finder.findRequiredView(source, R.id.presenter_avatar_image,
                "field 'presenterAvatarImageView' and method 'onClickPresenterAvatar'");
        target.presenterAvatarImageView = (NetworkImageView) view;
        view.setOnClickListener(new PresentationFragment$$ViewInjector$1(target));
        target.buttonLayout = (ViewGroup) finder.findRequiredView(source, R.id.presentation_end_button_layout,
                "field 'buttonLayout'");
        // The end button is looked up only to attach its listener and no field keeps it, so reset
        // has nothing of it to clear.
        view = finder.findRequiredView(source, R.id.presentation_end_button, "method 'onClickEnd'");
        view.setOnClickListener(new PresentationFragment$$ViewInjector$2(target));
    }

    public static void reset(PresentationFragment target)
    {
        target.dvrBannerLayout = null;
        target.rootLayout = null;
        target.presenterAvatarImageView = null;
        target.buttonLayout = null;
    }
}
