/*
 * Supplies HandsRaisedFragment with its dependencies in a Dagger 1 object graph. attach asks the
 * linker for one binding per injected field, plus the members binding of InjectingBindingFragment.
 * getDependencies reports all six so the graph can link them. injectMembers copies each bound
 * value into the fragment's package-visible fields and then chains to the supertype's field
 * injection. get builds a fragment with the no-argument constructor and injects it. attach must
 * run before get or injectMembers, because both read the binding fields it sets.
 */
package com.evvovan.app.meeting.participant;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HandsRaisedFragment$$InjectAdapter extends Binding<HandsRaisedFragment>
        implements MembersInjector<HandsRaisedFragment>, Provider<HandsRaisedFragment> {
    private Binding<ImageLoader> imageLoaderBinding;
    private Binding<ParticipantMeetingController> participantControllerBinding;
    private Binding<NavigationController> navControllerBinding;
    private Binding<DvrManager> dvrManagerBinding;
    private Binding<MeetingNotificationSource> notificationSourceBinding;
    private Binding<InjectingBindingFragment> injectingFragmentBinding;

    public HandsRaisedFragment$$InjectAdapter() {
        // The false flag means the binding is not a singleton, so each get call returns a new
        // fragment.
        super("com.evvovan.app.meeting.participant.HandsRaisedFragment", "members/com.evvovan.app.meeting.participant.HandsRaisedFragment", false, HandsRaisedFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // The key carries the ComponentScope qualifier to match the annotated imageLoader field,
        // so changing that qualifier means changing this key as well.
        imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", HandsRaisedFragment.class, getClass().getClassLoader());
        participantControllerBinding = (Binding<ParticipantMeetingController>) linker.requestBinding("com.evvovan.app.meeting.participant.ParticipantMeetingController", HandsRaisedFragment.class, getClass().getClassLoader());
        navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", HandsRaisedFragment.class, getClass().getClassLoader());
        dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", HandsRaisedFragment.class, getClass().getClassLoader());
        notificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", HandsRaisedFragment.class, getClass().getClassLoader());
        // The supertype is requested by its members key, so only its field injection is chained,
        // not a second construction.
        injectingFragmentBinding = (Binding<InjectingBindingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingFragment", HandsRaisedFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six go into the members set and none into the get set, because the fragment's
        // constructor takes no injected arguments.
        injectMembersBindings.add(imageLoaderBinding);
        injectMembersBindings.add(participantControllerBinding);
        injectMembersBindings.add(navControllerBinding);
        injectMembersBindings.add(dvrManagerBinding);
        injectMembersBindings.add(notificationSourceBinding);
        injectMembersBindings.add(injectingFragmentBinding);
    }

    @Override
    public HandsRaisedFragment get() {
        HandsRaisedFragment result = new HandsRaisedFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HandsRaisedFragment object) {
        object.imageLoader = imageLoaderBinding.get();
        object.participantController = participantControllerBinding.get();
        object.navController = navControllerBinding.get();
        object.dvrManager = dvrManagerBinding.get();
        object.meetingNotificationSource = notificationSourceBinding.get();
        // This runs after the subclass fields are assigned, so the supertype's fields are filled
        // last.
        injectingFragmentBinding.injectMembers(object);
    }

}
