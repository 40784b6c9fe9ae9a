package com.evvovan.app.menu;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<EndMeetingController>} which delegates to {@link MainMenuActivityModule#provideEndMeetingController}.
 */
public final class MainMenuActivityModule$$ModuleAdapter$ProvideEndMeetingControllerProvidesAdapter extends ProvidesBinding<EndMeetingController> implements Provider<EndMeetingController> {
  private final MainMenuActivityModule module;

  public MainMenuActivityModule$$ModuleAdapter$ProvideEndMeetingControllerProvidesAdapter(MainMenuActivityModule module) {
    // Not a singleton. Each get() returns the activity's current main controller.
    super("com.evvovan.app.menu.EndMeetingController", false, "com.evvovan.app.menu.MainMenuActivityModule", "provideEndMeetingController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public EndMeetingController get() {
    return module.provideEndMeetingController();
  }
}
