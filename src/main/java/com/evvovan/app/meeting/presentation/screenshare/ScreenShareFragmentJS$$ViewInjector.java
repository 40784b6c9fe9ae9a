/*
 * Binds ScreenShareFragmentJS's WebView from an inflated layout. The PresentationFragment injector
 * handles inherited views first, then the web view is found by id and cast. reset reverses both
 * steps, superclass first.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.view.View;
import android.webkit.WebView;

import com.evvovan.R;

public class ScreenShareFragmentJS$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS target, Object source) {
        com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // Throws if the id is absent, naming webView in the error; a view that is not a WebView
        // fails the cast.
        view = finder.findRequiredView(source, R.id.screen_share_webview, "field 'webView'");
        target.webView = (WebView) view;
    }

    public static void reset(com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS target) {
        com.evvovan.app.meeting.presentation.PresentationFragment$$ViewInjector.reset(target);
        target.webView = null;
    }
}
