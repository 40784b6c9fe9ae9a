/*
 * Builds ActiveTalkerTabFragment instances and fills their injected fields for the Dagger 1 object
 * graph. The linker first calls attach, which resolves one binding per injected field plus the
 * members binding of InjectingFragment. get and injectMembers read those bindings, so they rely on
 * attach having run. getDependencies reports the same five bindings to the graph.
 */
package com.evvovan.app.meeting;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates {@link ActiveTalkerTabFragment} and injects its members.
 */
public final class ActiveTalkerTabFragment$$InjectAdapter extends Binding<ActiveTalkerTabFragment>
        implements MembersInjector<ActiveTalkerTabFragment>, Provider<ActiveTalkerTabFragment> {
    private Binding<MeetingNotificationSource> meetingNotificationSource;
    private Binding<ConferenceManager> conferenceManager;
    private Binding<ParticipantManager> participantManager;
    private Binding<ImageLoader> imageLoader;
    private Binding<InjectingFragment> supertype;

    public ActiveTalkerTabFragment$$InjectAdapter() {
        // The first key is the provider key and the second the members-injection key; false marks
        // the binding as not a singleton, so each get call makes a new fragment.
        super("com.evvovan.app.meeting.ActiveTalkerTabFragment", "members/com.evvovan.app.meeting.ActiveTalkerTabFragment", false, ActiveTalkerTabFragment.class);
    }

    /**
     * Requests the bindings of the injected fields and of the supertype.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        meetingNotificationSource = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", ActiveTalkerTabFragment.class, getClass().getClassLoader());
        conferenceManager = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", ActiveTalkerTabFragment.class, getClass().getClassLoader());
        participantManager = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", ActiveTalkerTabFragment.class, getClass().getClassLoader());
        // The key carries the ComponentScope qualifier, so it resolves only to an ImageLoader
        // bound under that annotation, matching the qualified field.
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ActiveTalkerTabFragment.class, getClass().getClassLoader());
        // Members binding for the superclass; the trailing false lets InjectingFragment have no
        // injected fields of its own.
        supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ActiveTalkerTabFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Adds the bindings needed to inject the members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All five go into the members-injection set and none into getBindings, because the
        // fragment is built with its no-argument constructor.
        injectMembersBindings.add(meetingNotificationSource);
        injectMembersBindings.add(conferenceManager);
        injectMembersBindings.add(participantManager);
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ActiveTalkerTabFragment get() {
        ActiveTalkerTabFragment result = new ActiveTalkerTabFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ActiveTalkerTabFragment object) {
        object.meetingNotificationSource = meetingNotificationSource.get();
        object.conferenceManager = conferenceManager.get();
        object.participantManager = participantManager.get();
        object.imageLoader = imageLoader.get();
        // Delegating last also injects the fields declared on InjectingFragment, so a fragment
        // gets its superclass's dependencies as well as its own.
        supertype.injectMembers(object);
    }

}
