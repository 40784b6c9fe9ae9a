/*
 * Registers MeetingDaoModule's two provider methods with a Dagger 1 object graph. getBindings()
 * wraps one module instance in a MeetingDao adapter and a ParticipantDao adapter, and contributes
 * each under its unqualified type key. This module does not provide the application-scoped Context
 * that both adapters ultimately need.
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MeetingDaoModule}.
 */
public final class MeetingDaoModule$$ModuleAdapter extends ModuleAdapter<com.evvovan.app.dagger.MeetingDaoModule> {
    private static final String[] INJECTS = new String[]{};

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{};

    private static final Class<?>[] INCLUDES = new Class<?>[]{};

    public MeetingDaoModule$$ModuleAdapter() {
        // complete=false is required because the application-scoped Context comes from another
        // module; library=true stops unused bindings from being reported.
        super(com.evvovan.app.dagger.MeetingDaoModule.class, INJECTS, STATIC_INJECTIONS, false /* no overrides */, INCLUDES, false /* not complete */, true/* library */);
    }

    @Override
    public com.evvovan.app.dagger.MeetingDaoModule newModule() {
        return new com.evvovan.app.dagger.MeetingDaoModule();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getBindings(BindingsGroup map, com.evvovan.app.dagger.MeetingDaoModule module) {
        map.contributeProvidesBinding("com.evvovan.meeting.dao.MeetingDao", new MeetingDaoModule$$ModuleAdapter$ProvideMeetingDaoProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.meeting.dao.ParticipantDao", new MeetingDaoModule$$ModuleAdapter$ProvideParticipantDaoProvidesAdapter(module));
    }
}
