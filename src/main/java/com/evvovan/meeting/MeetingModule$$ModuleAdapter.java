/*
 * Describes MeetingModule to Dagger's runtime graph by giving its included modules and flags and
 * building it with the no-argument constructor. It also registers a provider binding under a
 * string key for each @Provides method. Each binding calls back into the module instance passed to
 * getBindings, so all six share that one module object.
 */
package com.evvovan.meeting;

import com.evvovan.softphone.SoftphoneModule;
import com.evvovan.streamer.StreamerModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * Module adapter for {@code MeetingModule}.
 */
@SuppressWarnings("unused")
public final class MeetingModule$$ModuleAdapter extends ModuleAdapter<MeetingModule> {

    private static final String[] INJECTS = new String[]{ };
    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{ };
    /**
     * The softphone and streamer modules join the graph whenever this module is used.
     */
    private static final Class<?>[] INCLUDES = new Class<?>[]{
            SoftphoneModule.class,
            StreamerModule.class,
    };
    private static final boolean OVERRIDE = false;
    private static final boolean COMPLETE = false;
    private static final boolean LIBRARY = true;

    public MeetingModule$$ModuleAdapter() {
        super(MeetingModule.class, INJECTS, STATIC_INJECTIONS, OVERRIDE, INCLUDES, COMPLETE, LIBRARY);
    }

    /**
     * {@inheritDoc}
     * <p>
     * This implementation creates instance using the no arguments constructor.
     */
    @Override
    public MeetingModule newModule() {
        return new MeetingModule();
    }

    /**
     * {@inheritDoc}
     * <p>
     * Contributes one binding for each method annotated with {@code @Provides} in the
     * {@code module}.
     */
    @Override
    public void getBindings(BindingsGroup map, MeetingModule module) {
        // Keys are fully qualified type names, and a request must use exactly the same string to
        // reach the binding.
        map.contributeProvidesBinding("com.evvovan.meeting.event.MeetingMessageBus", new MeetingModule$$ModuleAdapter$ProvideMeetingMessageBusProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.meeting.event.MeetingNotificationBus", new MeetingModule$$ModuleAdapter$ProvideMeetingNotificationBusProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", new MeetingModule$$ModuleAdapter$ProvideMeetingNotificationSourceProvidesAdapter(module));
        map.contributeProvidesBinding("com.pgi.evvovan.realm.client.android.RealmClientFactory", new MeetingModule$$ModuleAdapter$ProvideRealmClientFactoryProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.meeting.dao.DaoSession", new MeetingModule$$ModuleAdapter$ProvideMeetingDaoSessionProvidesAdapter(module));
        map.contributeProvidesBinding("android.os.PowerManager$WakeLock", new MeetingModule$$ModuleAdapter$ProvideMeetingWakeLockProvidesAdapter(module));
    }
}
