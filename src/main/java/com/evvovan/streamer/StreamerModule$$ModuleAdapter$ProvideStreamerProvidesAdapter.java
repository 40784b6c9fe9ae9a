package com.evvovan.streamer;

import com.pgi.streamer.Streamer;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<Streamer>} implementation which satisfies
 * dependencies of a {@link StreamerModule} and invokes its
 * {@link com.evvovan.streamer.StreamerModule#provideStreamer provide} method to provide instances.
 * <p>
 * The binding is marked singleton, so the linker caches the first instance.
 *
 * @see com.evvovan.streamer.StreamerModule#provideStreamer provide()
 * @see javax.inject.Provider
 * @generated
 */
public final class StreamerModule$$ModuleAdapter$ProvideStreamerProvidesAdapter extends ProvidesBinding<Streamer> implements Provider<Streamer> {
  private final StreamerModule module;

  public StreamerModule$$ModuleAdapter$ProvideStreamerProvidesAdapter(StreamerModule module) {
    super("com.pgi.streamer.Streamer", true, "com.evvovan.streamer.StreamerModule", "provideStreamer");
    this.module = module;
    setLibrary(true);
  }

  @Override public Streamer get() {
    return module.provideStreamer();
  }
}
