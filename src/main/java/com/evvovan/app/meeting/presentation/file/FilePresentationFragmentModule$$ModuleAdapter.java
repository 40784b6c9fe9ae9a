/*
 * Gives Dagger the data for FilePresentationFragmentModule without reflection: the classes the
 * module injects, its flags, a way to create the module, and its one provided binding.
 */
package com.evvovan.app.meeting.presentation.file;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A {@link ModuleAdapter} implementation for
 * {@link FilePresentationFragmentModule}.
 * 
 * @see ModuleAdapter
 */
public final class FilePresentationFragmentModule$$ModuleAdapter extends ModuleAdapter<FilePresentationFragmentModule> {
  /**
   * The "members/" prefix marks members-injection keys for each fragment class listed in the
   * module's injects.
   */
  private static final String[] INJECTS = { "members/com.evvovan.app.meeting.presentation.PresentationFragment", "members/com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment", "members/com.evvovan.app.meeting.presentation.file.FilePresentationDocumentFragment", "members/com.evvovan.app.meeting.presentation.file.FilePresentationMediaFragment", "members/com.evvovan.app.meeting.presentation.file.FilePresentationYoutubeFragment", };
  private static final Class<?>[] STATICS = { };
  private static final Class<?>[] INCLUDES = { };

  public FilePresentationFragmentModule$$ModuleAdapter() {
    // Incomplete, because FileCabinet is bound in another module. Library, so unused bindings are
    // not reported. It overrides nothing.
    super(FilePresentationFragmentModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public FilePresentationFragmentModule newModule() {
    return new FilePresentationFragmentModule();
  }

  /**
   * Registers the controller provider under the PresentationController key, the same key its
   * adapter declares.
   */
  @Override public void getBindings(BindingsGroup map, FilePresentationFragmentModule module) {
	  map.contributeProvidesBinding("com.evvovan.app.meeting.presentation.PresentationController",
          new FilePresentationFragmentModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter(module));
  }
}
