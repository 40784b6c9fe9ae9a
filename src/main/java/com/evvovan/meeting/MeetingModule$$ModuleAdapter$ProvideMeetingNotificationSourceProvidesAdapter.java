package com.evvovan.meeting;

import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link MeetingModule#provideMeetingNotificationSource}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideMeetingNotificationSourceProvidesAdapter extends ProvidesBinding<MeetingNotificationSource> implements Provider<MeetingNotificationSource> {

    private final MeetingModule module;
    private Binding<Meeting> meetingBinding;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideMeetingNotificationSourceProvidesAdapter(MeetingModule module) {
        // Singleton: the Meeting returned on the first call is cached and handed to every later
        // request.
        super("com.evvovan.meeting.event.notification.MeetingNotificationSource", true, "com.evvovan.meeting.MeetingModule", "provideMeetingNotificationSource");
        this.module = module;
        setLibrary(true);
    }

    /**
     * Requests the binding of the meeting.
     *
     * @param linker used to create and cache bindings/providers as they are linked
     */
    @Override
    public void attach(Linker linker) {
        // Meeting comes from another module. MeetingModule is declared incomplete, so a missing
        // Meeting binding shows up only when linking the graph that uses it.
        meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", MeetingModule.class, getClass().getClassLoader());
    }

    /**
     * Adds the meeting binding to the dependencies needed to provide an instance.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed in getBindings because the meeting is a provider argument, not a field.
        getBindings.add(meetingBinding);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public MeetingNotificationSource get() {
        // The result is the Meeting itself, not a wrapper or copy.
        MeetingNotificationSource result = module.provideMeetingNotificationSource(meetingBinding.get());
        return result;
    }
}
