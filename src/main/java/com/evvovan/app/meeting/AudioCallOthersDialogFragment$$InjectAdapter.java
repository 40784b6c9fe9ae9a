/*
 * Lets Dagger build an AudioCallOthersDialogFragment and fill its meetingInviteController field.
 * It then hands the same object to the members binding of AudioCallMeDialogFragment, so inherited
 * injected fields, including the conferenceManager that onNumberEntered uses, are set as well.
 */
package com.evvovan.app.meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link AudioCallOthersDialogFragment}.
 **/
public final class AudioCallOthersDialogFragment$$InjectAdapter extends Binding<AudioCallOthersDialogFragment> implements MembersInjector<AudioCallOthersDialogFragment>, Provider<AudioCallOthersDialogFragment> {
  private Binding<MeetingControlListener> meetingInviteControllerBinding;
  private Binding<AudioCallMeDialogFragment> parentBinding;

  public AudioCallOthersDialogFragment$$InjectAdapter() {
    // false makes the binding non-singleton, so each get returns a new dialog fragment.
    super("com.evvovan.app.meeting.AudioCallOthersDialogFragment", "members/com.evvovan.app.meeting.AudioCallOthersDialogFragment", false, AudioCallOthersDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Resolved in attach, which must precede get or injectMembers; the field is null until then.
    meetingInviteControllerBinding = (Binding<MeetingControlListener>) linker.requestBinding("com.evvovan.app.meeting.MeetingControlListener", AudioCallOthersDialogFragment.class, getClass().getClassLoader());
    parentBinding = (Binding<AudioCallMeDialogFragment>) linker.requestBinding("members/com.evvovan.app.meeting.AudioCallMeDialogFragment", AudioCallOthersDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are members-injection dependencies; the dialog needs no constructor arguments.
    injectMembersBindings.add(meetingInviteControllerBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public AudioCallOthersDialogFragment get() {
    AudioCallOthersDialogFragment result = new AudioCallOthersDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AudioCallOthersDialogFragment object) {
    // The subclass field is set first, then the parent binding fills the inherited fields.
    object.meetingInviteController = meetingInviteControllerBinding.get();
    parentBinding.injectMembers(object);
  }
}
