/*
 * Binding that answers ParticipantMeetingController requests from the participant package by
 * calling the module's provideParticipantController on each get(), with no caching.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.meeting.participant.ParticipantMeetingController;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingContainerFragmentModule$$ModuleAdapter$ProvideParticipantControllerProvidesAdapter extends ProvidesBinding<ParticipantMeetingController> implements Provider<ParticipantMeetingController> {
  private final MeetingContainerFragmentModule module;

  public MeetingContainerFragmentModule$$ModuleAdapter$ProvideParticipantControllerProvidesAdapter(MeetingContainerFragmentModule module) {
    // Arguments are the key, the singleton flag, the module class and the method name; renaming
    // the method or moving the interface means updating these strings.
    super("com.evvovan.app.meeting.participant.ParticipantMeetingController", false, "com.evvovan.app.meeting.MeetingContainerFragmentModule", "provideParticipantController");
    this.module = module;
    setLibrary(true);
  }

  @Override public ParticipantMeetingController get() {
    return module.provideParticipantController();
  }
}
