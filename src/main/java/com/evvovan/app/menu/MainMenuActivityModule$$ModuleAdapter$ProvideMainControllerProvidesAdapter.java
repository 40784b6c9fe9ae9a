package com.evvovan.app.menu;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<MainController>} which delegates to {@link MainMenuActivityModule#provideMainController}.
 */
public final class MainMenuActivityModule$$ModuleAdapter$ProvideMainControllerProvidesAdapter extends ProvidesBinding<MainController> implements Provider<MainController> {
  private final MainMenuActivityModule module;

  public MainMenuActivityModule$$ModuleAdapter$ProvideMainControllerProvidesAdapter(MainMenuActivityModule module) {
    // Not a singleton. Each get() returns the activity's current main controller.
    super("com.evvovan.app.menu.MainController", false, "com.evvovan.app.menu.MainMenuActivityModule", "provideMainController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public MainController get() {
    return module.provideMainController();
  }
}
