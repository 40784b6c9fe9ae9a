/*
 * Dagger binding for the ServiceScope-qualified Context; get() forwards to provideServiceContext
 * on the ServiceModule it holds.
 */
package com.evvovan.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ServiceModule module;

  public ServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter(ServiceModule module) {
    // The key must equal the ServiceScope key in ServiceModule$$ModuleAdapter; true mirrors
    // @Singleton.
    super("@com.evvovan.dagger.ServiceScope()/android.content.Context", true, "com.evvovan.dagger.ServiceModule", "provideServiceContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideServiceContext();
  }
}
