/*
 * Supplies and injects InviteToMeetingFragment for the Dagger object graph. attach asks the Linker
 * for one binding per injected field, keyed by type name, plus the members binding of
 * InjectingFragment. The image loader key also carries the ComponentScope qualifier. get builds a
 * fragment with the no-argument constructor and passes it to injectMembers. injectMembers reads
 * each binding into the matching field of the fragment, then lets the supertype binding inject its
 * own members. attach has to run before get or injectMembers, because until then every binding
 * field is null.
 */
package com.evvovan.app.meeting;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.contact.ContactEditController;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Acts as provider, members injector and binding at once, so the graph can both create the
 * fragment and fill in one that Android created itself.
 */
public final class InviteToMeetingFragment$$InjectAdapter extends Binding<InviteToMeetingFragment> implements MembersInjector<InviteToMeetingFragment>, Provider<InviteToMeetingFragment> {
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<NavigationController> navigationControllerBinding;
  private Binding<MeetingControlListener> meetingInviteControllerBinding;
  private Binding<ContactEditController> contactEditControllerBinding;
  private Binding<ConferenceManager> conferenceManagerBinding;
  private Binding<Meeting> meetingBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  /**
   * Registers the provide key and the members key for the fragment. The false argument marks the
   * binding as not singleton, so each get call builds a new fragment.
   */
  public InviteToMeetingFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.InviteToMeetingFragment", "members/com.evvovan.app.meeting.InviteToMeetingFragment", false, InviteToMeetingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time according to their dependency
   * graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key string must match the key the module binds, including the qualifier prefix; an
    // unqualified ImageLoader key names a different binding.
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", InviteToMeetingFragment.class, getClass().getClassLoader());
    navigationControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", InviteToMeetingFragment.class, getClass().getClassLoader());
    meetingInviteControllerBinding = (Binding<MeetingControlListener>) linker.requestBinding("com.evvovan.app.meeting.MeetingControlListener", InviteToMeetingFragment.class, getClass().getClassLoader());
    contactEditControllerBinding = (Binding<ContactEditController>) linker.requestBinding("com.evvovan.app.contact.ContactEditController", InviteToMeetingFragment.class, getClass().getClassLoader());
    conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", InviteToMeetingFragment.class, getClass().getClassLoader());
    meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", InviteToMeetingFragment.class, getClass().getClassLoader());
    // The members/ prefix requests the binding that injects InjectingFragment's own fields, so the
    // superclass part is filled in on this same object without a separate instance.
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", InviteToMeetingFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get dependencies when transitively injecting members on this instance's
   * supertypes.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes into the members set and none into the get set, because the fragment
    // has a no-argument constructor and all seven dependencies are field or supertype injections.
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(navigationControllerBinding);
    injectMembersBindings.add(meetingInviteControllerBinding);
    injectMembersBindings.add(contactEditControllerBinding);
    injectMembersBindings.add(conferenceManagerBinding);
    injectMembersBindings.add(meetingBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  @Override
  public InviteToMeetingFragment get() {
    // This path skips newInstance, so a fragment built here has no arguments bundle and onCreate
    // leaves inviteMethod at 0.
    InviteToMeetingFragment result = new InviteToMeetingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(InviteToMeetingFragment object) {
    // These assignments compile only while the target fields are not private in
    // InviteToMeetingFragment.
    object.imageLoader = imageLoaderBinding.get();
    object.navigationController = navigationControllerBinding.get();
    object.meetingInviteController = meetingInviteControllerBinding.get();
    object.contactEditController = contactEditControllerBinding.get();
    object.conferenceManager = conferenceManagerBinding.get();
    object.meeting = meetingBinding.get();
    // Runs after the six fields of this class are set.
    injectingFragmentBinding.injectMembers(object);
  }
}
