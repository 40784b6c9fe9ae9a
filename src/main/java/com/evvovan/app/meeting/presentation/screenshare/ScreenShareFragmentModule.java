/*
 * Child module for ScreenShareFragment whose only binding wraps the injected ScreenShareManager in
 * a PresentationController that ends screen sharing.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import com.evvovan.app.meeting.MeetingContainerFragmentModule;
import com.evvovan.app.meeting.presentation.PresentationController;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.ScreenShareManager;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false because ScreenShareManager has to come from the graph built on
 * MeetingContainerFragmentModule.
 */
@Module(
        complete = false,
        library = true,
        addsTo = MeetingContainerFragmentModule.class,
        injects = {
                ScreenShareFragment.class,
                PresentationFragment.class,
        }
)
public class ScreenShareFragmentModule {
    @Provides
    public PresentationController providePresentationController(final ScreenShareManager manager) {
        // The controller captures manager, so endPresentation works on the manager passed in when
        // it was provided.
        return new PresentationController() {
            @Override
            public void endPresentation() {
                manager.endScreenShare();
            }
        };
    }
}
