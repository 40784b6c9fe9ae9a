package com.evvovan.app.menu;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<NavigationController>} which delegates to {@link MainMenuActivityModule#provideNavigationController}.
 */
public final class MainMenuActivityModule$$ModuleAdapter$ProvideNavigationControllerProvidesAdapter extends ProvidesBinding<NavigationController> implements Provider<NavigationController> {
  private final MainMenuActivityModule module;

  public MainMenuActivityModule$$ModuleAdapter$ProvideNavigationControllerProvidesAdapter(MainMenuActivityModule module) {
    // Singleton, so every screen of the activity graph shares one navigation controller.
    super("com.evvovan.app.menu.NavigationController", true, "com.evvovan.app.menu.MainMenuActivityModule", "provideNavigationController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public NavigationController get() {
    return module.provideNavigationController();
  }
}
