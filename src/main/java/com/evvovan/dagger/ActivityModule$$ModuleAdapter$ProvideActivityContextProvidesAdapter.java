/*
 * Dagger binding that hands out the ActivityScope-qualified Context by calling
 * provideActivityContext on the ActivityModule it holds.
 */
package com.evvovan.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(ActivityModule module) {
    // The key joins qualifier and type; true makes the binding a singleton, matching @Singleton,
    // and setLibrary mirrors library = true.
    super("@com.evvovan.dagger.ActivityScope()/android.content.Context", true, "com.evvovan.dagger.ActivityModule", "provideActivityContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideActivityContext();
  }
}
