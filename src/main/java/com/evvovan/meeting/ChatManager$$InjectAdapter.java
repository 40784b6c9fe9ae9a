/*
 * Tells Dagger how to build a ChatManager, which has a no-argument constructor. Every dependency
 * is set through fields. injectMembers first sets the meeting notification bus and the
 * application-scoped Context. It then passes the object to the BaseMeetingComponent members
 * binding so that superclass fields are injected too. attach must run before get or injectMembers.
 */
package com.evvovan.meeting;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.NotificationBus;

/**
 * A class for Dagger that describes how to comput injectable instances of {@code ChatManager}. This is necessary
 * because its constructor is annotated with {@code @Inject}.
 */
public final class ChatManager$$InjectAdapter extends Binding<ChatManager> implements MembersInjector<ChatManager>, Provider<ChatManager> {
  private Binding<NotificationBus> meetingNotificationBusBinding;
  private Binding<Context> contextBinding;
  private Binding<BaseMeetingComponent> baseComponentBinding;

  public ChatManager$$InjectAdapter() {
    super("com.evvovan.meeting.ChatManager", "members/com.evvovan.meeting.ChatManager", true, com.evvovan.meeting.ChatManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The field is filled from whatever is bound under the MeetingNotificationBus key and then
    // cast to NotificationBus.
    meetingNotificationBusBinding = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus", com.evvovan.meeting.ChatManager.class, getClass().getClassLoader());
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", com.evvovan.meeting.ChatManager.class, getClass().getClassLoader());
    // Passing false and true lets linking succeed even when BaseMeetingComponent declares no
    // injectable members.
    baseComponentBinding = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent", com.evvovan.meeting.ChatManager.class, getClass().getClassLoader(), /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three bindings are members dependencies, because construction needs nothing.
    injectMembersBindings.add(meetingNotificationBusBinding);
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(baseComponentBinding);
  }

  @Override
  public com.evvovan.meeting.ChatManager get() {
    com.evvovan.meeting.ChatManager result = new com.evvovan.meeting.ChatManager();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evvovan.meeting.ChatManager object) {
    object.meetingNotificationBus = meetingNotificationBusBinding.get();
    object.context = contextBinding.get();
    // Superclass injection runs after ChatManager's own fields are set, on the same object.
    baseComponentBinding.injectMembers(object);
  }

}
