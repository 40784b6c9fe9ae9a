/*
 * Supplies and fills MeetingTabsFragment instances for a Dagger 1 object graph. The constructor
 * registers a provider key and a members key and marks the binding NOT_SINGLETON, so each get()
 * builds a new fragment. attach(Linker) must run first: it resolves one binding per injected
 * field, plus the members binding of InjectingFragment. getDependencies reports all of them as
 * members-injection dependencies. injectMembers copies each binding's value into the matching
 * fragment field and then hands the object to the supertype binding, so superclass fields are
 * filled last.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.pgi.streamer.Streamer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates and injects MeetingTabsFragment.
 */
public final class MeetingTabsFragment$$InjectAdapter extends Binding<MeetingTabsFragment> implements MembersInjector<MeetingTabsFragment>, Provider<MeetingTabsFragment> {
  private Binding<DvrManager> dvrManager;
  private Binding<Streamer> streamer;
  private Binding<MeetingController> meetingController;
  private Binding<FileCabinet> fileCabinet;
  private Binding<MeetingNotificationSource> meetingNotificationSource;
  private Binding<NavigationController> navController;
  private Binding<InjectingFragment> supertype;

  public MeetingTabsFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.MeetingTabsFragment", "members/com.evvovan.app.meeting.MeetingTabsFragment", NOT_SINGLETON, MeetingTabsFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    dvrManager = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", MeetingTabsFragment.class, getClass().getClassLoader());
    streamer = (Binding<Streamer>) linker.requestBinding("com.pgi.streamer.Streamer", MeetingTabsFragment.class, getClass().getClassLoader());
    meetingController = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", MeetingTabsFragment.class, getClass().getClassLoader());
    fileCabinet = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", MeetingTabsFragment.class, getClass().getClassLoader());
    meetingNotificationSource = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", MeetingTabsFragment.class, getClass().getClassLoader());
    navController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingTabsFragment.class, getClass().getClassLoader());
    // The two extra arguments are Dagger 1's mustHaveInjections=false and library=true, so the
    // superclass binding is accepted even if InjectingFragment declares no injected fields of its
    // own.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingTabsFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into injectMembersBindings and getBindings is left untouched, because
    // the fragment is built with its no-argument constructor and receives everything through
    // fields.
    injectMembersBindings.add(dvrManager);
    injectMembersBindings.add(streamer);
    injectMembersBindings.add(meetingController);
    injectMembersBindings.add(fileCabinet);
    injectMembersBindings.add(meetingNotificationSource);
    injectMembersBindings.add(navController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeetingTabsFragment get() {
    // A fresh fragment is created on each call and filled through injectMembers, never through
    // constructor parameters.
    MeetingTabsFragment result = new MeetingTabsFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingTabsFragment object) {
    // Each binding field is null until attach(Linker) has run, so calling injectMembers before
    // linking fails at this first dereference.
    object.dvrManager = dvrManager.get();
    object.streamer = streamer.get();
    object.meetingController = meetingController.get();
    object.fileCabinet = fileCabinet.get();
    object.meetingNotificationSource = meetingNotificationSource.get();
    object.navController = navController.get();
    // The superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }

}
