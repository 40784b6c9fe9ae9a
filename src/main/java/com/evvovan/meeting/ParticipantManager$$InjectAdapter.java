package com.evvovan.meeting;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.NotificationBus;

/**
 * A binding for {@link com.evvovan.meeting.ParticipantManager}'s members.
 */
public final class ParticipantManager$$InjectAdapter extends Binding<com.evvovan.meeting.ParticipantManager> implements MembersInjector<com.evvovan.meeting.ParticipantManager>, Provider<com.evvovan.meeting.ParticipantManager> {
  private Binding<Context> contextBinding;
  private Binding<NotificationBus> busBinding;
  private Binding<BaseMeetingComponent> superBinding;

  public ParticipantManager$$InjectAdapter() {
    super("com.evvovan.meeting.ParticipantManager", "members/com.evvovan.meeting.ParticipantManager", true, com.evvovan.meeting.ParticipantManager.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // This key has to carry the ApplicationScope qualifier to match the annotated context field.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", com.evvovan.meeting.ParticipantManager.class, getClass().getClassLoader());
    // The bus is requested under the MeetingNotificationBus key, not under the NotificationBus
    // type, so a binding must exist under that key.
    busBinding = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus", com.evvovan.meeting.ParticipantManager.class, getClass().getClassLoader());
    // The members declared by BaseMeetingComponent are injected through their own binding.
    superBinding = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent", com.evvovan.meeting.ParticipantManager.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to retrieve bindings from a linker.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(busBinding);
    injectMembersBindings.add(superBinding);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<com.evvovan.meeting.ParticipantManager>}.
   */
  @Override
  public com.evvovan.meeting.ParticipantManager get() {
    // The instance is built with the no-argument constructor and only usable once injectMembers
    // returns.
    com.evvovan.meeting.ParticipantManager result = new com.evvovan.meeting.ParticipantManager();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code Provider<com.evvovan.meeting.ParticipantManager>}.
   */
  @Override
  public void injectMembers(com.evvovan.meeting.ParticipantManager object) {
    object.context = contextBinding.get();
    object.meetingNotificationBus = busBinding.get();
    // The superclass members are injected after this class's own fields.
    superBinding.injectMembers(object);
  }
}
