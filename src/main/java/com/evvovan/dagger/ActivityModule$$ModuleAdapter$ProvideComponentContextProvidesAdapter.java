/*
 * Dagger binding for the ComponentScope-qualified Context; get() calls provideComponentContext on
 * the ActivityModule passed in.
 */
package com.evvovan.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ActivityModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(ActivityModule module) {
    // The key must equal the one ActivityModule$$ModuleAdapter registers; true marks it a
    // singleton, as @Singleton does.
    super("@com.evvovan.dagger.ComponentScope()/android.content.Context", true, "com.evvovan.dagger.ActivityModule", "provideComponentContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideComponentContext();
  }
}
