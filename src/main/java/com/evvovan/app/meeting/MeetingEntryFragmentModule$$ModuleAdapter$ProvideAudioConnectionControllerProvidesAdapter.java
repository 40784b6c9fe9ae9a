/*
 * Exposes MeetingEntryFragmentModule.provideAudioConnectionController as the binding for
 * AudioConnectionController. The binding is not a singleton, yet get returns the module's stored
 * controller each time, so every request served by one module instance yields the same object.
 */
package com.evvovan.app.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingEntryFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter extends ProvidesBinding<AudioConnectionController> implements Provider<AudioConnectionController> {
  private final MeetingEntryFragmentModule module;

  public MeetingEntryFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter(MeetingEntryFragmentModule module) {
    super("com.evvovan.app.meeting.AudioConnectionController", false, "com.evvovan.app.meeting.MeetingEntryFragmentModule", "provideAudioConnectionController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public AudioConnectionController get() {
    return module.provideAudioConnectionController();
  }

}
