/*
 * Dagger binding that creates PersonalMeetingControlsFragment and injects its fields. The linker
 * calls attach first, which resolves one binding per injected field plus the members binding of
 * InjectingFragment. getDependencies then reports those bindings so the graph can link and check
 * them. get builds a fragment with the no-argument constructor and passes it to injectMembers.
 * injectMembers copies each resolved value into the fragment's package-visible fields and then
 * lets the parent binding inject the superclass members, so attach must have run before either
 * call.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.EndMeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from dagger to initialize PersonalMeetingControlsFragment members
 */
public final class PersonalMeetingControlsFragment$$InjectAdapter extends Binding<PersonalMeetingControlsFragment> implements MembersInjector<PersonalMeetingControlsFragment>, Provider<PersonalMeetingControlsFragment>
{
    /**
     * Every Binding field stays null until attach fills it, and injectMembers reads them all.
     */
    private Binding<Meeting> meetingBinding;
    private Binding<DvrManager> dvrManagerBinding;
    private Binding<EndMeetingController> endMeetingControllerBinding;
    private Binding<NavigationController> navControllerBinding;
    private Binding<AudioConnectionController> audioConnectionControllerBinding;
    private Binding<ParticipantManager> participantManagerBinding;
    private Binding<ConferenceManager> conferenceManagerBinding;
    /**
     * Requested under the members/ key, so only field injection of InjectingFragment runs, not its
     * construction.
     */
    private Binding<InjectingFragment> parentBinding;

    public PersonalMeetingControlsFragment$$InjectAdapter()
    {
        // The first key is the provide key and the second the members-injection key; false marks
        // the binding as not singleton, so each get call builds a new fragment.
        super
        (
            "com.evvovan.app.meeting.PersonalMeetingControlsFragment",
            "members/com.evvovan.app.meeting.PersonalMeetingControlsFragment",
            false,
            PersonalMeetingControlsFragment.class
        );
    }

    @Override
    public void attach(Linker linker)
    {
        // Keys are fully qualified type names; the fragment class is passed as the requirer so
        // that an unresolvable key is reported against this fragment.
        meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        endMeetingControllerBinding = (Binding<EndMeetingController>) linker.requestBinding("com.evvovan.app.menu.EndMeetingController", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        audioConnectionControllerBinding = (Binding<AudioConnectionController>) linker.requestBinding("com.evvovan.app.meeting.AudioConnectionController", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        participantManagerBinding = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", PersonalMeetingControlsFragment.class, getClass().getClassLoader());
        // The extra flags relax the lookup for the parent binding, so InjectingFragment may have
        // no injectable members of its own without failing the link.
        parentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", PersonalMeetingControlsFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // All eight bindings go into the members-injection set and none into getBindings, because
        // the fragment itself is built with a plain constructor and only its fields need
        // resolving.
        injectMembersBindings.add(meetingBinding);
        injectMembersBindings.add(dvrManagerBinding);
        injectMembersBindings.add(endMeetingControllerBinding);
        injectMembersBindings.add(navControllerBinding);
        injectMembersBindings.add(audioConnectionControllerBinding);
        injectMembersBindings.add(participantManagerBinding);
        injectMembersBindings.add(conferenceManagerBinding);
        injectMembersBindings.add(parentBinding);
    }

    @Override
    public PersonalMeetingControlsFragment get()
    {
        // Construction and injection are separate steps, so callers that already hold a fragment
        // instance can call injectMembers alone.
        PersonalMeetingControlsFragment result = new PersonalMeetingControlsFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(PersonalMeetingControlsFragment object)
    {
        object.meeting = meetingBinding.get();
        object.dvrManager = dvrManagerBinding.get();
        object.endMeetingController = endMeetingControllerBinding.get();
        object.navController = navControllerBinding.get();
        object.audioConnectionController = audioConnectionControllerBinding.get();
        object.participantManager = participantManagerBinding.get();
        object.conferenceManager = conferenceManagerBinding.get();
        // Superclass injection runs last, after this class's own fields are assigned.
        parentBinding.injectMembers(object);
    }
}
