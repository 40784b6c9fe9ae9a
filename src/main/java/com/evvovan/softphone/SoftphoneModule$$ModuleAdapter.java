package com.evvovan.softphone;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 * @generated
 */
public final class SoftphoneModule$$ModuleAdapter extends ModuleAdapter<SoftphoneModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public SoftphoneModule$$ModuleAdapter() {
    super(SoftphoneModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public SoftphoneModule newModule() {
    return new SoftphoneModule();
  }

  @Override public void getBindings(BindingsGroup map, SoftphoneModule module) {
    map.contributeProvidesBinding("com.evvovan.softphone.SoftphoneEngine", new SoftphoneModule$$ModuleAdapter$ProvideSoftphoneProvidesAdapter(module));
  }
}
