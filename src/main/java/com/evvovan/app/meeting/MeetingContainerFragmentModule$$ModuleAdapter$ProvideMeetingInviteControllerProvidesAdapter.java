/*
 * Serves the MeetingControlListener key through provideMeetingInviteController, the one provides
 * method whose name does not follow its returned type; get() forwards to the module every time.
 */
package com.evvovan.app.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingInviteControllerProvidesAdapter extends ProvidesBinding<MeetingControlListener> implements Provider<MeetingControlListener> {
  private final MeetingContainerFragmentModule module;

  public MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingInviteControllerProvidesAdapter(MeetingContainerFragmentModule module) {
    // The key names the returned type, the last argument the method.
    super("com.evvovan.app.meeting.MeetingControlListener", false, "com.evvovan.app.meeting.MeetingContainerFragmentModule", "provideMeetingInviteController");
    this.module = module;
    setLibrary(true);
  }

  @Override public MeetingControlListener get() {
    return module.provideMeetingInviteController();
  }
}
