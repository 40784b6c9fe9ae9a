// Stand-in for com.pgi.screenshare.ScreenShareSession, the maker's screen-share viewer SDK (not
// available): the view of one shared-screen stream that a fragment draws onto its surface.
package com.pgi.screenshare;

import android.view.Surface;

public interface ScreenShareSession {

    void start();

    boolean isStarted();

    void attachSurface(Surface surface);

    void updateSurface(Surface surface);

    void redraw();

    void release();

    void setClearColor(float red, float green, float blue, float alpha);
}
