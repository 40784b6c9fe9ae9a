/*
 * Describes ScreenShareFragmentJsModule to the graph: the members keys it may inject, no static
 * injections or includes, and a single provides binding. newModule builds a module when the caller
 * supplies none.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ScreenShareFragmentJsModule}.
 */
public final class ScreenShareFragmentJsModule$$ModuleAdapter extends ModuleAdapter<ScreenShareFragmentJsModule> {
  /**
   * Members keys matching the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.evvovan.app.meeting.presentation.PresentationFragment", "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS", };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ScreenShareFragmentJsModule$$ModuleAdapter() {
    // The flags match the annotation: not overriding, complete = false, library = true.
    super(ScreenShareFragmentJsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public ScreenShareFragmentJsModule newModule() {
    return new ScreenShareFragmentJsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, ScreenShareFragmentJsModule module) {
    // The only binding registered, keyed by the PresentationController type.
    map.contributeProvidesBinding("com.evvovan.app.meeting.presentation.PresentationController", new ScreenShareFragmentJsModule$$ModuleAdapter$ProvidePresentationControllerProvidesAdapter(module));
  }
}
