/*
 * Lets Dagger build an AudioContainerFragment and fill its navController and conferenceManager
 * fields. The linker calls attach to resolve those two bindings and the members binding of
 * InjectingFragment, and getDependencies lists all three as members-injection dependencies. get or
 * injectMembers assigns the two fields, then passes the object to the InjectingFragment binding so
 * inherited fields are injected too.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link AudioContainerFragment}.
 **/
public final class AudioContainerFragment$$InjectAdapter extends Binding<AudioContainerFragment> implements MembersInjector<AudioContainerFragment>, Provider<AudioContainerFragment> {
  private Binding<NavigationController> navControllerBinding;
  private Binding<ConferenceManager> conferenceManagerBinding;
  private Binding<InjectingFragment> parentBinding;

  public AudioContainerFragment$$InjectAdapter() {
    // false marks the binding as non-singleton, so get creates a new container fragment on each
    // call.
    super("com.evvovan.app.meeting.AudioContainerFragment", "members/com.evvovan.app.meeting.AudioContainerFragment", false, AudioContainerFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before injection, because these binding fields stay null until the linker
    // supplies them.
    navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", AudioContainerFragment.class, getClass().getClassLoader());
    conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", AudioContainerFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the superclass's field injector rather than a provider of
    // InjectingFragment.
    parentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", AudioContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(navControllerBinding);
    injectMembersBindings.add(conferenceManagerBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public AudioContainerFragment get() {
    AudioContainerFragment result = new AudioContainerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AudioContainerFragment object) {
    object.navController = navControllerBinding.get();
    object.conferenceManager = conferenceManagerBinding.get();
    // The superclass's injection runs last, after both of this class's fields are set.
    parentBinding.injectMembers(object);
  }
}
