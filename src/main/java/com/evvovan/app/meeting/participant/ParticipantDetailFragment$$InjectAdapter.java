/*
 * Injects the dependencies of ParticipantDetailFragment through a Dagger 1 object graph.
 * attach(Linker) resolves one binding per injected field and must run before get() or
 * injectMembers, because every binding field stays null until then. getDependencies reports those
 * bindings to the graph. injectMembers copies each binding's value into the matching fragment
 * field and then hands the object to the InjectingFragment supertype's members binding. get()
 * builds a fragment with the no-arg constructor and injects it the same way.
 */
package com.evvovan.app.meeting.participant;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.model.UserType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/** Dagger-generated injections for {@link ParticipantDetailFragment} */
public final class ParticipantDetailFragment$$InjectAdapter extends Binding<ParticipantDetailFragment>
    implements MembersInjector<ParticipantDetailFragment>, Provider<ParticipantDetailFragment> {
  /**
   * Each field holds the resolved binding for one injected fragment field, plus one for the
   * supertype. All of them are null until attach(Linker) assigns them.
   */
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<UserType> userTypeBinding;
  private Binding<MeetingController> meetingControllerBinding;
  private Binding<LoginManager> loginManagerBinding;
  private Binding<ParticipantManager> participantManagerBinding;
  private Binding<NavigationController> navigationControllerBinding;
  private Binding<MeetingNotificationSource> meetingNotificationSourceBinding;
  private Binding<DvrManager> dvrManagerBinding;
  private Binding<GoogleAnalyticsManager> analyticsManagerBinding;
  private Binding<Meeting> meetingBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  public ParticipantDetailFragment$$InjectAdapter() {
    // Dagger 1's Binding constructor takes the provide key, the members-injection key, the
    // singleton flag and the requiring object. Here false means get() returns a new fragment on
    // every call.
    super("com.evvovan.app.meeting.participant.ParticipantDetailFragment", "members/com.evvovan.app.meeting.participant.ParticipantDetailFragment", false, ParticipantDetailFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key includes the @ComponentScope qualifier. It therefore matches only an ImageLoader
    // provided under that qualifier, in line with the annotation on the fragment's imageLoader
    // field.
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ParticipantDetailFragment.class, getClass().getClassLoader());
    userTypeBinding = (Binding<UserType>) linker.requestBinding("com.evvovan.model.UserType", ParticipantDetailFragment.class, getClass().getClassLoader());
    meetingControllerBinding = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", ParticipantDetailFragment.class, getClass().getClassLoader());
    loginManagerBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", ParticipantDetailFragment.class, getClass().getClassLoader());
    participantManagerBinding = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", ParticipantDetailFragment.class, getClass().getClassLoader());
    navigationControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ParticipantDetailFragment.class, getClass().getClassLoader());
    meetingNotificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", ParticipantDetailFragment.class, getClass().getClassLoader());
    dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", ParticipantDetailFragment.class, getClass().getClassLoader());
    analyticsManagerBinding = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", ParticipantDetailFragment.class, getClass().getClassLoader());
    meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", ParticipantDetailFragment.class, getClass().getClassLoader());
    // The "members/" key asks for the supertype's members injector rather than a provider. The two
    // flags are Dagger 1's mustHaveInjections and library arguments: false lets the supertype have
    // no injectable members.
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ParticipantDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All eleven bindings go into injectMembersBindings and none into getBindings. The fragment is
   * built with its no-arg constructor, so every dependency arrives through a field.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(userTypeBinding);
    injectMembersBindings.add(meetingControllerBinding);
    injectMembersBindings.add(loginManagerBinding);
    injectMembersBindings.add(participantManagerBinding);
    injectMembersBindings.add(navigationControllerBinding);
    injectMembersBindings.add(meetingNotificationSourceBinding);
    injectMembersBindings.add(dvrManagerBinding);
    injectMembersBindings.add(analyticsManagerBinding);
    injectMembersBindings.add(meetingBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  /**
   * No arguments bundle is set on this path, so onCreate leaves participantId at 0. Only
   * newInstance(long) supplies a participant id.
   */
  @Override
  public ParticipantDetailFragment get() {
    ParticipantDetailFragment result = new ParticipantDetailFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Fields are assigned in the same order attach requested them. The supertype's members are
   * filled last, after every subclass field is set.
   */
  @Override
  public void injectMembers(ParticipantDetailFragment object) {
    object.imageLoader = imageLoaderBinding.get();
    object.myUserType = userTypeBinding.get();
    object.meetingController = meetingControllerBinding.get();
    object.loginManager = loginManagerBinding.get();
    object.participantManager = participantManagerBinding.get();
    object.navController = navigationControllerBinding.get();
    object.meetingNotificationSource = meetingNotificationSourceBinding.get();
    object.dvrManager = dvrManagerBinding.get();
    object.googleAnalyticsManager = analyticsManagerBinding.get();
    object.meeting = meetingBinding.get();
    // Delegates to the supertype's own members binding, so fields declared in InjectingFragment
    // are filled as well.
    injectingFragmentBinding.injectMembers(object);
  }

}
