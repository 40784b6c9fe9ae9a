/*
 * Binds the fragment's view fields to the views inside an inflated layout, wires four click
 * listeners, and later clears those fields. inject looks up each id in source through the Finder,
 * casts the result to the field's widget type and stores it. For the refresh, flip-camera,
 * publish-webcam and pip buttons it also attaches the matching listener class, which calls back
 * into the fragment. reset must run when the view hierarchy goes away, so the fragment holds no
 * stale view references.
 */
package com.evvovan.app.meeting;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class VideoTabFragment$$ViewInjector {
    /**
     * Every lookup is required: findRequiredView fails with the given description, which names the
     * field, when the layout lacks that id. A layout edit that drops or renames an id therefore
     * breaks here rather than later through a null field.
     */
    public static void inject(Finder finder, final VideoTabFragment target, Object source) {
        target.noOneOnWebcamLayout = (LinearLayout) finder.findRequiredView(source, R.id.no_one_on_webcam_layout, "field 'noOneOnWebcamLayout'");
        target.videoLayout = (RelativeLayout) finder.findRequiredView(source, R.id.video_layout, "field 'videoLayout'");
        target.numberOfWebcamsTextView = (TextView) finder.findRequiredView(source, R.id.number_of_webcams_text, "field 'numberOfWebcamsTextView'");
        target.glSurfaceViewContainer = (RelativeLayout) finder.findRequiredView(source, R.id.glsurfaceview_container, "field 'glSurfaceViewContainer'");
        target.loadingText = (TextView) finder.findRequiredView(source, R.id.loading_text, "field 'loadingText'");
        target.loadingSpinner = (ProgressBar) finder.findRequiredView(source, R.id.loading_spinner, "field 'loadingSpinner'");
        // One View local is reused for the four buttons that need both a field and a click
        // listener.
        View view;
        view = finder.findRequiredView(source, R.id.refresh_button, "field 'refreshButton' and method 'onRefreshButtonClicked'");
        target.refreshButton = (ImageButton) view;
        view.setOnClickListener(
                new VideoTabFragment$$ViewInjector$1(target)
        );
        target.downstreamView = (GLSurfaceView) finder.findRequiredView(source, R.id.stream_view, "field 'downstreamView'");
        target.nameTextView = (TextView) finder.findRequiredView(source, R.id.name_text, "field 'nameTextView'");
        target.locationTextView = (TextView) finder.findRequiredView(source, R.id.location_text, "field 'locationTextView'");
        view = finder.findRequiredView(source, R.id.flip_camera, "field 'flipCameraButton' and method 'onFlipCameraClicked'");
        target.flipCameraButton = (ImageButton) view;
        view.setOnClickListener(
                new VideoTabFragment$$ViewInjector$2(target)
        );
        view = finder.findRequiredView(source, R.id.publish_webcam, "field 'webcamButton' and method 'onEnableWebcamClicked'");
        target.webcamButton = (ImageButton) view;
        view.setOnClickListener(
                new VideoTabFragment$$ViewInjector$3(target)
        );
        view = finder.findRequiredView(source, R.id.toggle_pip, "field 'pipButton' and method 'onPipButtonClicked'");
        target.pipButton = (ImageButton) view;
        view.setOnClickListener(
                new VideoTabFragment$$ViewInjector$4(target)
        );
        target.noCameraTitle = (TextView) finder.findRequiredView(source, R.id.no_camera_message_title, "field 'noCameraTitle'");
        target.noCameraBody = (TextView) finder.findRequiredView(source, R.id.no_camera_message_body, "field 'noCameraBody'");
    }

    /**
     * Nulls each of the fifteen view fields that inject sets; the click listeners attached by
     * inject are not removed from the views.
     */
    public static void reset(VideoTabFragment target) {
        target.noOneOnWebcamLayout = null;
        target.videoLayout = null;
        target.numberOfWebcamsTextView = null;
        target.glSurfaceViewContainer = null;
        target.loadingText = null;
        target.loadingSpinner = null;
        target.refreshButton = null;
        target.downstreamView = null;
        target.nameTextView = null;
        target.locationTextView = null;
        target.flipCameraButton = null;
        target.webcamButton = null;
        target.pipButton = null;
        target.noCameraTitle = null;
        target.noCameraBody = null;
    }
}
