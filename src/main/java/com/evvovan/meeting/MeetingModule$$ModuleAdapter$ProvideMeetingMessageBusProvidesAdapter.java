package com.evvovan.meeting;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import obfuscated.MeetingBus;

/**
 * Dagger binding for {@link MeetingModule#provideMeetingMessageBus}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideMeetingMessageBusProvidesAdapter extends ProvidesBinding<MeetingBus> implements Provider<MeetingBus> {

    private final MeetingModule module;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideMeetingMessageBusProvidesAdapter(MeetingModule module) {
        // The key names MeetingMessageBus while the type is MeetingBus. Injection resolves by this
        // string, which must match the key in getBindings.
        super("com.evvovan.meeting.event.MeetingMessageBus", true, "com.evvovan.meeting.MeetingModule", "provideMeetingMessageBus");
        this.module = module;
        setLibrary(true);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public MeetingBus get() {
        // Without dependencies, attach and getDependencies stay inherited.
        MeetingBus result = module.provideMeetingMessageBus();
        return result;
    }
}
