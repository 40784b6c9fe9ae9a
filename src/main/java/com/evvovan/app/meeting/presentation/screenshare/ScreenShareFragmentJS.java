/*
 * Shows a shared screen inside a WebView that loads a bundled HTML page, instead of drawing to a
 * native surface. onCreateView binds the view and configures the WebView. It also exposes a
 * ScreenShareJsInterface holding this fragment to the page. When ScreenShareManager has a
 * screen-share reference, it composes streamUrl from that reference and the meeting's own user.
 * The injected objects supply the URL parts, the presenter id and the premium audio level, and the
 * action-bar title is set once the activity exists.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.net.api.StagedApiOperator;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.LoadingAware;

public class ScreenShareFragmentJS extends PresentationFragment implements LoadingAware {
    private static final String TAG = ScreenShareFragmentJS.class.getSimpleName();
    @InjectView(R.id.screen_share_webview)
    WebView webView;
    /**
     * Stays null unless onCreateView finds screenShareRef set; the public strings below are the
     * fixed pieces it is built from.
     */
    public String streamUrl;
    public String httpsScheme = "https://";
    public String ssifPath = "static/ssif.html?server=";
    public String rtmpsScheme = "rtmps://";
    public String imssPath = "/imss";
    public String scaling = "100";
    public String paramSeparator = "&";
    public String localPageUrl = "file:///android_asset/jsScreenShare.html";

    @Inject
    protected ScreenShareManager screenShareManager;
    @Inject
    ConferenceManager conferenceManager;
    @Inject
    Meeting meeting;
    @Inject
    StagedApiOperator stagedApiOperator;

    public static ScreenShareFragmentJS newInstance() {
        return new ScreenShareFragmentJS();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement ActionBarHost or this cast throws; a null controller
        // just skips setting the title.
        ActionBarController actionBarController = ((ActionBarHost) getActivity()).getActionBarController();
        if (actionBarController != null) {
            actionBarController.setTitle(R.string.screen_share_caps_leading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View main = inflater.inflate(R.layout.fragment_screen_share_js, container, false);
        ButterKnife.inject(this, main);

        webView.setWebViewClient(new ScreenShareWebViewClient(this));

        final WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the interface added below to be callable; pinch zoom is
        // allowed while the on-screen zoom buttons stay hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Visible to page scripts as SetVariables; it gets this fragment and the application
        // context.
        webView.addJavascriptInterface(new ScreenShareJsInterface(this, getActivity().getApplicationContext()), "SetVariables");
        webView.setDrawingCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onPermissionRequest(final PermissionRequest request) {
                request.grant(request.getResources());
                return;
            }
        });

        if (screenShareManager.screenShareRef != null) {
            streamUrl = httpsScheme + screenShareManager.screenShareRef.getBaseUri().replace(rtmpsScheme, "").replace("imss", "") + ssifPath + screenShareManager.screenShareRef.getBaseUri().replace(rtmpsScheme, "").replace(imssPath, "") + paramSeparator + "screenName=" + screenShareManager.screenShareRef.getStreamId() + paramSeparator + "phone=" + Uri.encode(meeting.getSelfUserRef().getPhone()) + "&user=" + Uri.encode(meeting.getSelfUserRef().getFirstName()) + paramSeparator + Uri.encode(meeting.getSelfUserRef().getLastName()) + paramSeparator + "scaling=" + scaling;
        }
        // Loads the bundled page whether or not streamUrl was built.
        webView.loadUrl(localPageUrl);

        System.out.print(streamUrl);
        return main;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public int getPremiumAudioLevel() {
        // meeting must already be injected when this is called.
        return meeting.getPremiumAudioLevel();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public Object[] getModules() {
        // Supplies a PresentationController that ends the screen share for this fragment's graph.
        return new Object[]{new ScreenShareFragmentJsModule()};
    }

    @Override
    protected long getPresenterId() {
        // Delegates to the manager, so the presenter shown is the most recent one it recorded.
        return screenShareManager.getRecentPresenterId();
    }
}
