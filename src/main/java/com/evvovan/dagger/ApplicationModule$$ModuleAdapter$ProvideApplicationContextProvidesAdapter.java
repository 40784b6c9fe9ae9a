/*
 * Dagger binding for the ApplicationScope-qualified Context; get() forwards to
 * provideApplicationContext on the ApplicationModule it was built with.
 */
package com.evvovan.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
  private final ApplicationModule module;

  public ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(ApplicationModule module) {
    // The true flag mirrors @Singleton; this key must equal the one
    // ApplicationModule$$ModuleAdapter registers.
    super("@com.evvovan.dagger.ApplicationScope()/android.content.Context", true, "com.evvovan.dagger.ApplicationModule", "provideApplicationContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideApplicationContext();
  }
}
