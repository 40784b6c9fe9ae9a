/*
 * Supplies Meeting instances to the Dagger object graph. attach looks up one binding for each
 * dependency. getDependencies reports those bindings to the linker. get builds a Meeting from the
 * two constructor bindings and then calls injectMembers to fill the six injected fields. attach
 * has to run before get or injectMembers, because every binding field stays null until it does.
 */
package com.evvovan.meeting;

import android.content.Context;
import android.os.PowerManager;

import com.android.volley.RequestQueue;
import com.evvovan.net.api.legacy.ConfigClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.ConnectionFactory;
import obfuscated.MeetingBus;
import obfuscated.NotificationBus;

/**
 * A binding representing a singleton.
 *
 */
public final class Meeting$$InjectAdapter extends Binding<Meeting> implements Provider<Meeting>, MembersInjector<Meeting> {
  /**
   * The first two bindings feed the Meeting constructor; the other six are used only for field
   * injection.
   */
  private Binding<MeetingBus> messageBus;
  private Binding<NotificationBus> notificationBus;
  private Binding<Context> context;
  private Binding<RequestQueue> requestQueue;
  private Binding<PowerManager.WakeLock> wakeLock;
  private Binding<MeetingComponentRegistry> meetingComponents;
  private Binding<ConfigClient> webRequest;
  private Binding<ConnectionFactory> realmClientFactory;

  public Meeting$$InjectAdapter() {
    // Registers the provide key and the members-injection key for Meeting; the true argument marks
    // the binding as a singleton, as the class comment states.
    super("com.evvovan.meeting.Meeting", "members/com.evvovan.meeting.Meeting", true, Meeting.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each key is the dependency's type name, with any qualifier annotation as a prefix, as in the
    // Context and RequestQueue keys; Meeting.class is passed as the class that requires the
    // dependency.
    messageBus = (Binding<MeetingBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingMessageBus", Meeting.class, getClass().getClassLoader());
    notificationBus = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus", Meeting.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", Meeting.class, getClass().getClassLoader());
    requestQueue = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", Meeting.class, getClass().getClassLoader());
    wakeLock = (Binding<PowerManager.WakeLock>) linker.requestBinding("android.os.PowerManager$WakeLock", Meeting.class, getClass().getClassLoader());
    meetingComponents = (Binding<MeetingComponentRegistry>) linker.requestBinding("com.evvovan.meeting.MeetingComponentRegistry", Meeting.class, getClass().getClassLoader());
    webRequest = (Binding<ConfigClient>) linker.requestBinding("com.evvovan.net.api.legacy.ConfigClient", Meeting.class, getClass().getClassLoader());
    realmClientFactory = (Binding<ConnectionFactory>) linker.requestBinding("com.pgi.evvovan.realm.client.android.RealmClientFactory", Meeting.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for the Provider.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Constructor dependencies go into getBindings and field dependencies into
    // injectMembersBindings, matching the split between get and injectMembers.
    getBindings.add(messageBus);
    getBindings.add(notificationBus);
    injectMembersBindings.add(context);
    injectMembersBindings.add(requestQueue);
    injectMembersBindings.add(wakeLock);
    injectMembersBindings.add(meetingComponents);
    injectMembersBindings.add(webRequest);
    injectMembersBindings.add(realmClientFactory);
  }

  @Override
  public Meeting get() {

    // The constructor runs before field injection, so context, requestQueue and the other injected
    // fields are still null inside the Meeting constructor.
    Meeting result = new Meeting(messageBus.get(), notificationBus.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(Meeting object) {

    object.context = context.get();
    object.requestQueue = requestQueue.get();
    object.wakeLock = wakeLock.get();
    object.meetingComponents = meetingComponents.get();
    object.webRequest = webRequest.get();
    object.realmClientFactory = realmClientFactory.get();
  }
}
