/*
 * Shows a shared screen by handing a SurfaceView's surface to a ScreenShareSession taken from the
 * injected ScreenShareManager. The session is fetched in onCreate and started in onCreateView. It
 * then receives surface create, change and redraw events through the SurfaceHolder callback, which
 * is registered from onStart to onStop. It is released when the surface or the view goes away.
 * Each of these steps, and background-colour changes from the superclass, re-applies the
 * fragment's background colour as the session's clear colour through updatePresenterAvatar.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.ScreenShareManager;
import com.pgi.screenshare.ScreenShareSession;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.LoadingAware;

public class ScreenShareFragment extends PresentationFragment implements SurfaceHolder.Callback2, LoadingAware {
    @InjectView(R.id.screen_share_surface)
    SurfaceView surfaceView;
    /**
     * Null until onCreate; every method that uses it checks for null first, except onCreateView.
     */
    private ScreenShareSession session;

    @Inject
    ScreenShareManager screenShareManager;

    public static ScreenShareFragment newInstance() {
        return new ScreenShareFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // screenShareManager must already be injected by now, or this throws NullPointerException.
        session = screenShareManager.getScreenShare();
        updatePresenterAvatar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarController actionBarController = ((ActionBarHost) getActivity()).getActionBarController();
        updatePresenterAvatar();
        if (actionBarController != null) {
            actionBarController.setTitle(R.string.screen_share_caps_leading);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View main = inflater.inflate(R.layout.fragment_screen_share, container, false);
        ButterKnife.inject(this, main);
        updatePresenterAvatar();
        // No null check here, so this relies on onCreate having set session; the ack goes out only
        // if start left the session started.
        session.start();
        if (session.isStarted())
            screenShareManager.sendAck();
        return main;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Added here and removed in onStop, so surface events reach the session only while the
        // fragment is started.
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        surfaceView.getHolder().removeCallback(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // release can also run from surfaceDestroyed, so both paths may reach the same session.
        if (session != null) {
            session.release();
        }
        ButterKnife.reset(this);
    }

    @Override
    public Object[] getModules() {
        // A new module on each call; it supplies a PresentationController whose endPresentation
        // ends the screen share.
        return new Object[]{new ScreenShareFragmentModule()};
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (session != null) {
            session.attachSurface(holder.getSurface());
            updatePresenterAvatar();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (session != null) {
            // Only the new surface is passed on; format, width and height are ignored.
            session.updateSurface(holder.getSurface());
            updatePresenterAvatar();
        }
    }

    @Override
    public void surfaceRedrawNeeded(SurfaceHolder holder) {
        if (session != null) {
            session.redraw();
            updatePresenterAvatar();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (session != null) {
            session.release();
        }
        // Stops further callbacks for this holder; onStop removing it again is harmless.
        holder.removeCallback(this);
    }

    @Override
    protected long getPresenterId() {
        return screenShareManager.getRecentPresenterId();
    }

    @Override
    protected void onBackgroundColorChanged() {
        // Keeps the session's clear colour in step with the fragment background whenever the
        // superclass reports a change.
        updatePresenterAvatar();
    }

    public void updatePresenterAvatar() {
        if (session != null) {
            // Example: 0xFF336699 gives red 51/255 = 0.2, green 102/255 = 0.4, blue 153/255 = 0.6
            // and alpha 255/255 = 1.0, so each 0..255 channel becomes a 0..1 float.
            int color = getCurrentBackgroundColor();
            float r = (float) Color.red(color) / 255;
            float g = (float) Color.green(color) / 255;
            float b = (float) Color.blue(color) / 255;
            float alpha = (float) Color.alpha(color) / 255;

            session.setClearColor(r, g, b, alpha);
        }
    }
}
