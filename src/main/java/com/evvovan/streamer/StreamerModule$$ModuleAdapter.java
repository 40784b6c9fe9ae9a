package com.evvovan.streamer;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manager of modules and provider of bindings.
 * @generated
 */
public final class StreamerModule$$ModuleAdapter extends ModuleAdapter<StreamerModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public StreamerModule$$ModuleAdapter() {
    super(StreamerModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override public StreamerModule newModule() {
    return new StreamerModule();
  }

  @Override public void getBindings(BindingsGroup map, StreamerModule module) {
    map.contributeProvidesBinding("com.pgi.streamer.Streamer", new StreamerModule$$ModuleAdapter$ProvideStreamerProvidesAdapter(module));
  }
}
