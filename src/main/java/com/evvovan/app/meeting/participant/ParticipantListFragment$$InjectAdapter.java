/*
 * Binds ParticipantListFragment into a Dagger 1 object graph. attach asks the Linker for one
 * binding per injected field and one for the InjectingFragment superclass members, and
 * getDependencies reports all of them as members-injection dependencies. get builds the fragment
 * with its no-argument constructor and passes it to injectMembers, which fills each field from its
 * binding and then lets the superclass binding inject the inherited members. attach must have run
 * before get or injectMembers, because until then every binding field is null.
 */
package com.evvovan.app.meeting.participant;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.model.UserType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.evvovan.app.meeting.participant.ParticipantListFragment
 * Injected constructor: ParticipantListFragment()
 * Injected members:
 * - field com.android.volley.toolbox.ImageLoader imageLoader
 * - field com.evvovan.meeting.ConferenceManager conferenceManager
 * - field com.evvovan.meeting.event.notification.MeetingNotificationSource meetingNotificationSource
 * - field com.evvovan.app.meeting.participant.ParticipantMeetingController participantController
 * - field com.evvovan.meeting.ParticipantManager participantManager
 * - field com.evvovan.meeting.Meeting meeting
 * - field com.evvovan.model.UserType userType
 * - members of InjectingFragment
 *
 */
public final class ParticipantListFragment$$InjectAdapter extends Binding<ParticipantListFragment> implements Provider<ParticipantListFragment>, MembersInjector<ParticipantListFragment> {
  /**
   * Each binding stays null until attach runs, and each one supplies exactly one fragment field in
   * injectMembers.
   */
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<MeetingNotificationSource> meetingNotificationSourceBinding;
  private Binding<ParticipantMeetingController> participantControllerBinding;
  private Binding<ParticipantManager> participantManagerBinding;
  private Binding<ConferenceManager> conferenceManagerBinding;
  private Binding<Meeting> meetingBinding;
  private Binding<UserType> userTypeBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  /**
   * The provide key is the plain class name and the members key adds the "members/" prefix. The
   * false flag marks this binding as not a singleton, so each get call builds a new fragment.
   */
  public ParticipantListFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.participant.ParticipantListFragment", "members/com.evvovan.app.meeting.participant.ParticipantListFragment", false, ParticipantListFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The key carries the ComponentScope qualifier to match the annotation on the imageLoader
    // field. A bare type key would look up a different, unqualified ImageLoader binding.
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ParticipantListFragment.class, getClass().getClassLoader());
    meetingNotificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", ParticipantListFragment.class, getClass().getClassLoader());
    participantControllerBinding = (Binding<ParticipantMeetingController>) linker.requestBinding("com.evvovan.app.meeting.participant.ParticipantMeetingController", ParticipantListFragment.class, getClass().getClassLoader());
    participantManagerBinding = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", ParticipantListFragment.class, getClass().getClassLoader());
    conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", ParticipantListFragment.class, getClass().getClassLoader());
    meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", ParticipantListFragment.class, getClass().getClassLoader());
    userTypeBinding = (Binding<UserType>) linker.requestBinding("com.evvovan.model.UserType", ParticipantListFragment.class, getClass().getClassLoader());
    // The superclass is requested by its members key, so only its field injection is linked, not
    // its construction.
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ParticipantListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All eight bindings go into injectMembersBindings and none into getBindings, because
    // construction needs no arguments.
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(meetingNotificationSourceBinding);
    injectMembersBindings.add(participantControllerBinding);
    injectMembersBindings.add(participantManagerBinding);
    injectMembersBindings.add(conferenceManagerBinding);
    injectMembersBindings.add(meetingBinding);
    injectMembersBindings.add(userTypeBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  @Override
  public ParticipantListFragment get() {
    ParticipantListFragment result = new ParticipantListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ParticipantListFragment object) {
    // The fields of this class are assigned first, and the inherited members follow in the final
    // step. Whether each value is new or shared depends on the binding that supplies it.
    object.imageLoader = imageLoaderBinding.get();
    object.meetingNotificationSource = meetingNotificationSourceBinding.get();
    object.participantController = participantControllerBinding.get();
    object.participantManager = participantManagerBinding.get();
    object.conferenceManager = conferenceManagerBinding.get();
    object.meeting = meetingBinding.get();
    object.userType = userTypeBinding.get();
    injectingFragmentBinding.injectMembers(object);
  }
}
