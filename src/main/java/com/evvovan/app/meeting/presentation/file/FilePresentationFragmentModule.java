/*
 * A Dagger module that lets the file presentation fragments receive a PresentationController. It
 * needs FileCabinet from elsewhere in the graph, and ending a presentation goes through the
 * cabinet's presentationEnd.
 */
package com.evvovan.app.meeting.presentation.file;

import com.evvovan.app.meeting.MeetingContainerFragmentModule;
import com.evvovan.app.meeting.presentation.PresentationController;
import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.FileCabinet;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger module for the file presentation fragments.
 * 
 */
@Module(complete = false, library = true, addsTo = MeetingContainerFragmentModule.class, injects = { PresentationFragment.class,
        FilePresentationAbstractFragment.class, FilePresentationDocumentFragment.class,
        FilePresentationMediaFragment.class, FilePresentationYoutubeFragment.class })
public class FilePresentationFragmentModule {

	/**
	 * Provides a presentation controller for interface to update states.
	 */
	@Provides
	public PresentationController providePresentationController(final FileCabinet cabinet) {
		// The controller only holds the injected cabinet, and each injection gets a new one
		// because no scope annotation is present.
		return new PresentationController() { // anonymous class
					@Override
					public void endPresentation() {
						cabinet.presentationEnd();
					}
				};
	}
}
