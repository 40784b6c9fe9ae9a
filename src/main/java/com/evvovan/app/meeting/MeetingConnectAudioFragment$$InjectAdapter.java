/*
 * Connects MeetingConnectAudioFragment to Dagger. attach asks the Linker for one binding per
 * injected field, plus a members binding for the superclass. getDependencies reports those
 * bindings for graph linking, and get or injectMembers then fill a fragment from them. attach must
 * run first, since every Binding field stays null until then.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.AppProperties;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link MeetingConnectAudioFragment}'s constructor.
 */
public final class MeetingConnectAudioFragment$$InjectAdapter extends Binding<MeetingConnectAudioFragment>
        implements MembersInjector<MeetingConnectAudioFragment>, Provider<MeetingConnectAudioFragment>{
  /**
   * Each holds the linked binding for the fragment field of the same name.
   */
  private Binding<AppProperties> appProperties;
  private Binding<NavigationController> navController;
  private Binding<AudioConnectionController> audioConnectionController;
  private Binding<Meeting> meeting;
  private Binding<ConferenceManager> conferenceManager;
  /**
   * Covers the fields that InjectingBindingFragment declares itself.
   */
  private Binding<InjectingBindingFragment> supertype;

  public MeetingConnectAudioFragment$$InjectAdapter() {
    // The second key, prefixed members/, serves injectMembers; false makes each get build a new
    // fragment rather than return a shared singleton.
    super("com.evvovan.app.meeting.MeetingConnectAudioFragment",
        "members/com.evvovan.app.meeting.MeetingConnectAudioFragment",
        false, MeetingConnectAudioFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    appProperties = (Binding<AppProperties>) linker.requestBinding(
        "com.evvovan.app.AppProperties", MeetingConnectAudioFragment.class,
        getClass().getClassLoader());
    navController = (Binding<NavigationController>) linker.requestBinding(
        "com.evvovan.app.menu.NavigationController",
        MeetingConnectAudioFragment.class, getClass().getClassLoader());
    audioConnectionController = (Binding<AudioConnectionController>) linker.requestBinding(
        "com.evvovan.app.meeting.AudioConnectionController",
        MeetingConnectAudioFragment.class, getClass().getClassLoader());
    meeting = (Binding<Meeting>) linker.requestBinding(
        "com.evvovan.meeting.Meeting", MeetingConnectAudioFragment.class,
        getClass().getClassLoader());
    conferenceManager = (Binding<ConferenceManager>) linker.requestBinding(
        "com.evvovan.meeting.ConferenceManager",
        MeetingConnectAudioFragment.class, getClass().getClassLoader());
    // Only field injection is requested for the superclass; mustHaveInjections false accepts a
    // superclass with no injected fields of its own.
    supertype = (Binding<InjectingBindingFragment>) linker.requestBinding(
        "members/com.evvovan.app.dagger.InjectingBindingFragment",
        MeetingConnectAudioFragment.class, getClass().getClassLoader(),
        /* mustHaveInjections */ false, /* library */ true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    // Every dependency is a field, so all of them go to injectMembersBindings; getBindings stays
    // empty because the constructor takes no arguments.
    injectMembersBindings.add(appProperties);
    injectMembersBindings.add(navController);
    injectMembersBindings.add(audioConnectionController);
    injectMembersBindings.add(meeting);
    injectMembersBindings.add(conferenceManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeetingConnectAudioFragment get() {
    // Construction needs nothing, so all dependencies arrive through injectMembers.
    MeetingConnectAudioFragment result = new MeetingConnectAudioFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingConnectAudioFragment object) {
    object.appProperties = appProperties.get();
    object.navController = navController.get();
    object.audioConnectionController = audioConnectionController.get();
    object.meeting = meeting.get();
    object.conferenceManager = conferenceManager.get();
    // This class's five fields are set first, then the superclass's members binding fills the
    // inherited fields.
    supertype.injectMembers(object);
  }
}
