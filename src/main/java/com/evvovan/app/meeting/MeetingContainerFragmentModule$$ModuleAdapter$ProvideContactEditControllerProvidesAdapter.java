/*
 * Wraps provideContactEditController as the Dagger binding for the ContactEditController key,
 * which lives in the contact package while the module stays in the meeting package; get() asks the
 * module each time.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.contact.ContactEditController;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class MeetingContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter extends ProvidesBinding<ContactEditController> implements Provider<ContactEditController> {
  private final MeetingContainerFragmentModule module;

  public MeetingContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter(MeetingContainerFragmentModule module) {
    // The key string must match the one getBindings registers this adapter under.
    super("com.evvovan.app.contact.ContactEditController", false, "com.evvovan.app.meeting.MeetingContainerFragmentModule", "provideContactEditController");
    this.module = module;
    setLibrary(true);
  }

  @Override public ContactEditController get() {
    return module.provideContactEditController();
  }
}
