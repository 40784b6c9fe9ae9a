// Stand-in for the maker's video streaming SDK class com.pgi.streamer.Streamer (library and its
// native video engine not served). It keeps the streaming state the app reads: the downstream it
// was asked to play, whether the user's camera is broadcasting, full-size preview and
// picture-in-picture, and which camera is used. No video is decoded, captured or sent; a connect
// reports loading and then success when it was given a stream URL, on the main thread, to the
// registered callback.
package com.pgi.streamer;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class Streamer {

    public interface Callback {
        void onStreamerLoading();

        void onStreamerFinished(boolean success);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Callback callback;
    private GLSurfaceView surfaceView;

    private String downstreamUrl;
    private boolean decoding;
    private String publishUrl;
    private int publishRotation;
    private boolean broadcasting;
    private boolean showingFullSizePreview;
    private boolean showingPip;
    private boolean frontCamera = true;

    public void bindGLSurfaceView(GLSurfaceView view) {
        surfaceView = view;
    }

    public void unbindGLSurfaceView() {
        surfaceView = null;
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public void unregisterCallback() {
        callback = null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * The downstream is released when the screen stops; the broadcast is ended by the app itself.
     */
    public void onStop() {
        decoding = false;
    }

    /**
     * Plays the stream at url in place of the full-size preview. The callback hears loading, then
     * the result: success when a URL was given.
     */
    public void connectToStream(final String url) {
        downstreamUrl = url;
        decoding = false;
        showingFullSizePreview = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onStreamerLoading();
                }
                decoding = !TextUtils.isEmpty(downstreamUrl);
                if (callback != null) {
                    callback.onStreamerFinished(decoding);
                }
            }
        });
    }

    public boolean isDecoding() {
        return decoding;
    }

    public boolean isShowingDownstream() {
        return decoding;
    }

    public void startBroadcasting(int rotation, String url) {
        publishRotation = rotation;
        publishUrl = url;
        broadcasting = true;
    }

    public void stopBroadcasting() {
        broadcasting = false;
        showingFullSizePreview = false;
        showingPip = false;
    }

    public boolean isBroadcasting() {
        return broadcasting;
    }

    public void showFullSizePreview() {
        showingFullSizePreview = true;
        showingPip = false;
    }

    public boolean isShowingFullSizePreview() {
        return showingFullSizePreview;
    }

    /**
     * The user's own camera can be shown small while it broadcasts and is not already full size.
     */
    public boolean canShowPip() {
        return broadcasting && !showingFullSizePreview;
    }

    public void showPip() {
        showingPip = broadcasting;
    }

    public void hidePip() {
        showingPip = false;
    }

    public boolean isShowingPip() {
        return showingPip;
    }

    public void flipCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
