/*
 * Drives the screen share page once it has loaded: when a page finishes, the client calls into the
 * page's JavaScript to fetch the frame URL and then set its log level.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvovan.app.FeatureFlags;

class ScreenShareWebViewClient extends WebViewClient {

    final ScreenShareFragmentJS screenShareJs;

    ScreenShareWebViewClient(ScreenShareFragmentJS screenShareJs) {
        this.screenShareJs = screenShareJs;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The fragment's WebView may be null, in which case nothing is sent to the page.
        if(screenShareJs.webView!=null) {


            screenShareJs.webView.loadUrl("javascript:getFrameUrl()");
            // Dev mode passes getPremiumAudioLevel() as the level. Otherwise the page's
            // setScreenShareLogLevel() is called.
            if (FeatureFlags.isDevMode()) {
                // The level is concatenated into the script, so a level of 3 produces
                // setLogLevel(3).
                screenShareJs.webView.loadUrl("javascript:org.pgi.SSViewerController().setLogLevel(" + screenShareJs.getPremiumAudioLevel() + ")");
                System.out.print("" + screenShareJs.getPremiumAudioLevel());
            }
            else{
                screenShareJs.webView.loadUrl("javascript:setScreenShareLogLevel()");
            }
        }

    }

}
