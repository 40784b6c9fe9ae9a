/*
 * Dagger module adapter for ApplicationModule. Its getBindings contributes a single binding, the
 * ApplicationScope Context, backed by the given module instance. The injects, includes and
 * static-injection lists are all empty, and the constructor marks the module as non-overriding,
 * complete and a library.
 */
package com.evvovan.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] INCLUDES = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };

  public ApplicationModule$$ModuleAdapter() {
    super(com.evvovan.dagger.ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ApplicationModule module) {
    map.contributeProvidesBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", new ApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
  }
}
