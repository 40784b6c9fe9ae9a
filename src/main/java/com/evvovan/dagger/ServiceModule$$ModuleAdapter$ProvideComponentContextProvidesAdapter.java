/*
 * Dagger binding for the ComponentScope-qualified Context; get() calls provideComponentContext on
 * the ServiceModule it was constructed with.
 */
package com.evvovan.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(ServiceModule module) {
    // The key must match the one ServiceModule$$ModuleAdapter registers; true marks it a
    // singleton, matching @Singleton.
    super("@com.evvovan.dagger.ComponentScope()/android.content.Context", true, "com.evvovan.dagger.ServiceModule", "provideComponentContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideComponentContext();
  }
}
