/*
 * Exposes meeting and screen share values to the page loaded in the screen share WebView, and
 * carries one acknowledgement back into the app. Each annotated method reads its fragment's fields
 * when called instead of caching them, so results follow whatever share and user the fragment
 * holds at that moment.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evvovan.app.FeatureFlags;

public class ScreenShareJsInterface {

    final ScreenShareFragmentJS fragment;
    Context mContext;

    ScreenShareJsInterface(ScreenShareFragmentJS fragment, Context context){
        this.fragment = fragment;
        mContext = context;
    }

    /**
     * WebView runs methods marked JavascriptInterface on its own background thread, not on the UI
     * thread.
     */
    @JavascriptInterface
    public String setBaseUri() {

        return fragment.screenShareManager.screenShareRef.getBaseUri();
    }

    @JavascriptInterface
    public String setStreamId(){

        return fragment.screenShareManager.screenShareRef.getStreamId();
    }

    @JavascriptInterface
    public String setPhoneNumber(){

        return fragment.meeting.getSelfUserRef().getPhone();
    }

    @JavascriptInterface
    public String setScreenName(){

        return fragment.screenShareManager.screenShareRef.getStreamId();
    }
    @JavascriptInterface
    public String setFirstName(){

        return fragment.meeting.getSelfUserRef().getFirstName();
    }
    @JavascriptInterface
    public String setLastName(){

        return fragment.meeting.getSelfUserRef().getLastName();
    }

    @JavascriptInterface
    public String setApiServer() {
        return fragment.stagedApiOperator.getApiServer();
    }

    @JavascriptInterface
    public String getFrameUri(){

        return fragment.streamUrl;
    }

    /**
     * Forwards the page's first-frame signal to the screen share manager.
     */
    @JavascriptInterface
    public void sendFirstFrameAck(){
        fragment.screenShareManager.sendAck();
    }

    /**
     * Returns true only in dev mode.
     */
    @JavascriptInterface
    public boolean restoreLogLevel(){
        return  FeatureFlags.isDevMode();
    }
}
