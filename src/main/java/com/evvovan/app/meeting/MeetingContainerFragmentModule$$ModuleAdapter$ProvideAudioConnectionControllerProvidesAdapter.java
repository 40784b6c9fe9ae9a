/*
 * Exposes the module's provideAudioConnectionController method to Dagger under the
 * AudioConnectionController key; the module adapter builds one per module in getBindings, and each
 * get() call goes back to the module.
 */
package com.evvovan.app.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingContainerFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter extends ProvidesBinding<AudioConnectionController> implements Provider<AudioConnectionController> {
  private final MeetingContainerFragmentModule module;

  public MeetingContainerFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter(MeetingContainerFragmentModule module) {
    // False marks the binding as not a singleton, so nothing is cached here.
    super("com.evvovan.app.meeting.AudioConnectionController", false, "com.evvovan.app.meeting.MeetingContainerFragmentModule", "provideAudioConnectionController");
    this.module = module;
    // Library bindings are not reported when nothing injects them.
    setLibrary(true);
  }

  @Override public AudioConnectionController get() {
    return module.provideAudioConnectionController();
  }
}
