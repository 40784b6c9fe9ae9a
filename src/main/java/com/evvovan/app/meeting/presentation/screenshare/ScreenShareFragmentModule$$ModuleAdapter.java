/*
 * Describes ScreenShareFragmentModule to the graph: the members keys it may inject, no static
 * injections or includes, and one provides binding. newModule creates the module when the caller
 * passes none.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ScreenShareFragmentModule}.
 */
public final class ScreenShareFragmentModule$$ModuleAdapter extends ModuleAdapter<ScreenShareFragmentModule> {
  /**
   * Members keys matching the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.evvovan.app.meeting.presentation.PresentationFragment", "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ScreenShareFragmentModule$$ModuleAdapter() {
    // Flags follow the annotation: not overriding, complete = false, library = true.
    super(ScreenShareFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ScreenShareFragmentModule newModule() {
    return new ScreenShareFragmentModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ScreenShareFragmentModule module) {
    // Registers the single binding under the PresentationController key.
    map.contributeProvidesBinding("com.evvovan.app.meeting.presentation.PresentationController", new ScreenShareFragmentModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter(module));
  }
}
