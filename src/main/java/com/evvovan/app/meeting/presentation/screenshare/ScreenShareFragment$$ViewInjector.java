/*
 * Binds ScreenShareFragment's view field from an inflated layout. inject first lets the
 * PresentationFragment injector bind inherited views, then finds the surface by id and casts it.
 * reset undoes both steps, superclass first.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.view.SurfaceView;
import android.view.View;

import com.evvovan.R;

public class ScreenShareFragment$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment target, Object source) {
        com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // Throws if the id is missing; the quoted text names the field in that error, and a view
        // of another type fails the cast below.
        view = finder.findRequiredView(source, R.id.screen_share_surface, "field 'surfaceView'");
        target.surfaceView = (SurfaceView) view;
    }

    public static void reset(com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment target) {
        com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.reset(target);
        target.surfaceView = null;
    }
}
