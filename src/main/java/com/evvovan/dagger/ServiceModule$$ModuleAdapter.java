/*
 * Dagger module adapter for ServiceModule: getBindings registers two Context bindings, one under
 * ComponentScope and one under ServiceScope, both backed by the module instance passed in. The
 * empty arrays mean the module declares no entry points, includes or static injections.
 */
package com.evvovan.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ServiceModule$$ModuleAdapter extends ModuleAdapter<ServiceModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] INCLUDES = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };

  public ServiceModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete, and a library.
    super(com.evvovan.dagger.ServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ServiceModule module) {
    map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", new ServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evvovan.dagger.ServiceScope()/android.content.Context", new ServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter(module));
  }
}
