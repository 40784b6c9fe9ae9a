/*
 * Dagger module adapter for ActivityModule: getBindings registers two Context bindings, one keyed
 * by ComponentScope and one by ActivityScope, each backed by the module instance supplied. The
 * empty arrays mean the module lists no entry points, includes or static injections.
 */
package com.evvovan.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class ActivityModule$$ModuleAdapter extends ModuleAdapter<ActivityModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] INCLUDES = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };

  public ActivityModule$$ModuleAdapter() {
    // The flags mark the module as not overriding, complete, and a library.
    super(com.evvovan.dagger.ActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public void getBindings(BindingsGroup map, ActivityModule module) {
    map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", new ActivityModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(module));
    map.contributeProvidesBinding("@com.evvovan.dagger.ActivityScope()/android.content.Context", new ActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(module));
  }
}
