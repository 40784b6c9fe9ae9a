/*
 * Binding for the MeetingController key that holds the module instance and calls
 * provideMeetingController on each get(), so lookups for MeetingController always reach the module
 * method.
 */
package com.evvovan.app.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingControllerProvidesAdapter extends ProvidesBinding<MeetingController> implements Provider<MeetingController> {
  private final MeetingContainerFragmentModule module;

  public MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingControllerProvidesAdapter(MeetingContainerFragmentModule module) {
    super("com.evvovan.app.meeting.MeetingController", false, "com.evvovan.app.meeting.MeetingContainerFragmentModule", "provideMeetingController");
    this.module = module;
    // Marked as library so an unused binding is not reported.
    setLibrary(true);
  }

  @Override public MeetingController get() {
    return module.provideMeetingController();
  }
}
