/*
 * Creates and field-injects MeetingJoiningFragment for the Dagger 1 graph. attach looks up
 * bindings for Meeting, ApiOperator and NavigationController, plus InjectingFragment's members
 * binding, and must run before get or injectMembers read them. getDependencies lists all four as
 * members-injection dependencies.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.Meeting;
import com.evvovan.net.api.ApiOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MeetingJoiningFragment$$InjectAdapter extends Binding<MeetingJoiningFragment>
    implements Provider<MeetingJoiningFragment>, MembersInjector<MeetingJoiningFragment> {
  private Binding<Meeting> meeting;
  private Binding<ApiOperator> apiOperator;
  private Binding<NavigationController> navController;
  private Binding<InjectingFragment> supertype;

  public MeetingJoiningFragment$$InjectAdapter() {
    // The provide key is the class name and the members key has the "members/" prefix;
    // NOT_SINGLETON makes each get create a new fragment.
    super("com.evvovan.app.meeting.MeetingJoiningFragment", "members/com.evvovan.app.meeting.MeetingJoiningFragment", NOT_SINGLETON, MeetingJoiningFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    meeting = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", MeetingJoiningFragment.class, getClass().getClassLoader());
    apiOperator = (Binding<ApiOperator>) linker.requestBinding("com.evvovan.net.api.ApiOperator", MeetingJoiningFragment.class, getClass().getClassLoader());
    navController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingJoiningFragment.class, getClass().getClassLoader());
    // Only the superclass's members key is needed, since InjectingFragment is injected into this
    // object rather than constructed here.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingJoiningFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // getBindings stays empty because the no-argument constructor needs nothing.
    injectMembersBindings.add(meeting);
    injectMembersBindings.add(apiOperator);
    injectMembersBindings.add(navController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeetingJoiningFragment get() {
    MeetingJoiningFragment result = new MeetingJoiningFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingJoiningFragment object) {
    // This class's fields are filled first, then the superclass binding fills InjectingFragment's
    // fields on the same object.
    object.meeting = meeting.get();
    object.apiOperator = apiOperator.get();
    object.navController = navController.get();
    supertype.injectMembers(object);
  }

}
