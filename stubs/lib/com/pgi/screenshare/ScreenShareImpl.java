// Stand-in for com.pgi.screenshare.ScreenShareImpl, the maker's screen-share viewer SDK (not
// available). It keeps the stream it was started on and the surface it is shown on, and draws the
// clear color onto that surface; it does not decode the shared screen's video.
package com.pgi.screenshare;

import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.Surface;

public class ScreenShareImpl implements ScreenShareSession {

    private Uri streamUri;
    private boolean started;
    private Surface surface;
    private int clearColor = Color.BLACK;

    public ScreenShareImpl() {
    }

    /** Opens the stream at baseUri/streamId. */
    public synchronized void start(Uri streamUri) {
        this.streamUri = streamUri;
        start();
    }

    /** Starts viewing the stream given earlier; without one the session stays stopped. */
    @Override
    public synchronized void start() {
        started = streamUri != null;
        redraw();
    }

    @Override
    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void stop() {
        started = false;
        streamUri = null;
    }

    @Override
    public synchronized void attachSurface(Surface surface) {
        this.surface = surface;
        redraw();
    }

    @Override
    public synchronized void updateSurface(Surface surface) {
        this.surface = surface;
        redraw();
    }

    @Override
    public synchronized void redraw() {
        if (surface != null && surface.isValid()) {
            Canvas canvas = surface.lockCanvas(null);
            try {
                canvas.drawColor(clearColor);
            } finally {
                surface.unlockCanvasAndPost(canvas);
            }
        }
    }

    @Override
    public synchronized void release() {
        surface = null;
    }

    @Override
    public synchronized void setClearColor(float red, float green, float blue, float alpha) {
        clearColor = Color.argb(Math.round(alpha * 255), Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255));
        redraw();
    }
}
