package com.evvovan.app.meeting.presentation;

/**
 * Provides support for hosting a presentation.
 *
 */
public interface PresentationController
{
    /**
     * Stops the presentation.
     */
    void endPresentation();
}
