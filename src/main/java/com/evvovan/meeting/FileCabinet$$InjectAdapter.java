/*
 * Dagger binding that creates FileCabinet instances and fills their injected fields. attach must
 * run first: it resolves the four dependency bindings from the linker, and get and injectMembers
 * both dereference them. getDependencies reports all four as members-injection dependencies. get
 * calls the no-argument constructor and then injectMembers, which sets the three FileCabinet
 * fields before handing the object to the BaseMeetingComponent members binding.
 */
package com.evvovan.meeting;

import android.content.Context;

import com.evvovan.app.GoogleAnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.NotificationBus;

public final class FileCabinet$$InjectAdapter extends Binding<FileCabinet> implements MembersInjector<FileCabinet>, Provider<FileCabinet> {
  private Binding<Context> contextBinding;
  private Binding<NotificationBus> notificationBusBinding;
  private Binding<GoogleAnalyticsManager> analyticsManagerBinding;
  private Binding<BaseMeetingComponent> baseBinding;

  public FileCabinet$$InjectAdapter() {
    // The keys name the provided type and its members-only key, and the true flag marks the
    // binding as a singleton, matching FileCabinet's @Singleton.
    super("com.evvovan.meeting.FileCabinet", "members/com.evvovan.meeting.FileCabinet", true, FileCabinet.class);
  }

  @Override public void attach(Linker linker) {
    // The key carries the ApplicationScope qualifier, so only a Context bound under that qualifier
    // satisfies the field.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", FileCabinet.class, getClass().getClassLoader());
    notificationBusBinding = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus", FileCabinet.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", FileCabinet.class, getClass().getClassLoader());
    // Requested by its members-only key, so the superclass fields are filled by
    // BaseMeetingComponent's own injector, not by a provider.
    baseBinding = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent", FileCabinet.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(notificationBusBinding);
    injectMembersBindings.add(analyticsManagerBinding);
    injectMembersBindings.add(baseBinding);
  }

  @Override public FileCabinet get() {
    FileCabinet result = new FileCabinet();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FileCabinet object) {
    object.applicationContext = contextBinding.get();
    object.meetingNotificationBus = notificationBusBinding.get();
    object.googleAnalyticsManager = analyticsManagerBinding.get();
    // Superclass members are injected last, after this class's own three fields are set.
    baseBinding.injectMembers(object);
  }

}
