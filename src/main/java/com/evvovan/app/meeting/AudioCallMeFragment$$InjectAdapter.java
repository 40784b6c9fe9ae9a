/*
 * Lets Dagger create an AudioCallMeFragment and fill its injected fields. The linker calls attach
 * first to resolve bindings for ConferenceManager, AudioConnectionController and
 * NavigationController, plus the members binding of InjectingBindingFragment. getDependencies
 * reports all four as members-injection dependencies. get or injectMembers then reads each binding
 * into the fragment's fields and finally passes the same object to the superclass binding, so
 * inherited injected fields are filled too.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link AudioCallMeFragment}.
 **/
public final class AudioCallMeFragment$$InjectAdapter extends Binding<AudioCallMeFragment> implements MembersInjector<AudioCallMeFragment>, Provider<AudioCallMeFragment> {
  private Binding<ConferenceManager> conferenceManagerBinding;
  private Binding<NavigationController> navControllerBinding;
  private Binding<AudioConnectionController> audioConnectionControllerBinding;
  private Binding<InjectingBindingFragment> parentBinding;

  public AudioCallMeFragment$$InjectAdapter() {
    // The first key is what get provides and the "members/" key is what injectMembers serves;
    // false means the binding is not a singleton, so every get call builds a new fragment.
    super("com.evvovan.app.meeting.AudioCallMeFragment", "members/com.evvovan.app.meeting.AudioCallMeFragment", false, AudioCallMeFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // attach must run before get or injectMembers, because until then these binding fields are
    // null and reading them would throw.
    conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", AudioCallMeFragment.class, getClass().getClassLoader());
    audioConnectionControllerBinding = (Binding<AudioConnectionController>) linker.requestBinding("com.evvovan.app.meeting.AudioConnectionController", AudioCallMeFragment.class, getClass().getClassLoader());
    navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", AudioCallMeFragment.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's field injector, not a provider of
    // InjectingBindingFragment instances.
    parentBinding = (Binding<InjectingBindingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingFragment", AudioCallMeFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings, because the fragment is built with its no-argument
    // constructor and needs no constructor arguments.
    injectMembersBindings.add(conferenceManagerBinding);
    injectMembersBindings.add(audioConnectionControllerBinding);
    injectMembersBindings.add(navControllerBinding);
    injectMembersBindings.add(parentBinding);
  }

  @Override
  public AudioCallMeFragment get() {
    AudioCallMeFragment result = new AudioCallMeFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(AudioCallMeFragment object) {
    object.conferenceManager = conferenceManagerBinding.get();
    object.audioConnectionController = audioConnectionControllerBinding.get();
    object.navController = navControllerBinding.get();
    // The superclass's fields are injected last, after this class's three fields have been
    // assigned.
    parentBinding.injectMembers(object);
  }
}
