package com.evvovan.streamer;

import com.pgi.streamer.Streamer;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(complete = false, library = true)
public class StreamerModule {

  /**
   * One streamer serves the whole object graph, so every video screen sees the same stream and
   * broadcast state.
   */
  @Provides @Singleton
  public Streamer provideStreamer() {
    return new Streamer();
  }

}
