package com.evvovan.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import obfuscated.NotificationBus;

/**
 * Dagger binding for {@link MeetingModule#provideMeetingNotificationBus}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideMeetingNotificationBusProvidesAdapter extends ProvidesBinding<NotificationBus> implements Provider<NotificationBus> {

    private final MeetingModule module;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideMeetingNotificationBusProvidesAdapter(MeetingModule module) {
        // The key names MeetingNotificationBus and must match the string used in getBindings.
        // Injection looks this binding up by that name, not by the NotificationBus type.
        super("com.evvovan.meeting.event.MeetingNotificationBus", true, "com.evvovan.meeting.MeetingModule", "provideMeetingNotificationBus");
        this.module = module;
        setLibrary(true);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public NotificationBus get() {
        NotificationBus result = module.provideMeetingNotificationBus();
        return result;
    }
}
