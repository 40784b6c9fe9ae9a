/*
 * Builds and field-injects MeetingEntryFragment for the Dagger 1 object graph. attach first
 * resolves one binding per injected field, plus the members binding of InjectingFragment, through
 * the Linker, so it must run before get or injectMembers read from those bindings. getDependencies
 * reports all four as members-injection dependencies so the graph can link and check them.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MeetingEntryFragment$$InjectAdapter extends Binding<MeetingEntryFragment>
    implements Provider<MeetingEntryFragment>, MembersInjector<MeetingEntryFragment> {
  private Binding<NavigationController> navController;
  private Binding<Meeting> meeting;
  private Binding<ConferenceManager> conferenceManager;
  private Binding<InjectingFragment> supertype;

  public MeetingEntryFragment$$InjectAdapter() {
    // Registers under two keys: the plain class name for providing new instances and the
    // "members/" key for injecting an existing object; NOT_SINGLETON makes each get build a new
    // fragment.
    super("com.evvovan.app.meeting.MeetingEntryFragment", "members/com.evvovan.app.meeting.MeetingEntryFragment", NOT_SINGLETON, MeetingEntryFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    navController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingEntryFragment.class, getClass().getClassLoader());
    meeting = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", MeetingEntryFragment.class, getClass().getClassLoader());
    conferenceManager = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", MeetingEntryFragment.class, getClass().getClassLoader());
    // Only the superclass's members key is requested, because InjectingFragment is injected into
    // this object and never constructed here.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingEntryFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because get uses the no-argument constructor, which needs no
    // dependency before injectMembers runs.
    injectMembersBindings.add(navController);
    injectMembersBindings.add(meeting);
    injectMembersBindings.add(conferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeetingEntryFragment get() {
    MeetingEntryFragment result = new MeetingEntryFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingEntryFragment object) {
    // This class's fields are set first, then the superclass binding fills InjectingFragment's
    // fields on the same object.
    object.navController = navController.get();
    object.meeting = meeting.get();
    object.conferenceManager = conferenceManager.get();
    supertype.injectMembers(object);
  }

}
