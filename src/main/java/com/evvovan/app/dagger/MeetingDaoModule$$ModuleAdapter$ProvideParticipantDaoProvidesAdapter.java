/*
 * Supplies the ParticipantDao binding by asking the MeetingDao binding for its DAO and passing it
 * to MeetingDaoModule.provideParticipantDao(). This forms a chain of Context, then MeetingDao,
 * then ParticipantDao. The linker must attach this adapter before get() runs so that daoBinding is
 * set.
 */
package com.evvovan.app.dagger;

import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.ParticipantDao;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ParticipantDao>} implementation which satisfies a Dagger dependency
 * by invoking {@link MeetingDaoModule#provideParticipantDao(MeetingDao)}.
 */
public final class MeetingDaoModule$$ModuleAdapter$ProvideParticipantDaoProvidesAdapter extends ProvidesBinding<ParticipantDao>
        implements Provider<ParticipantDao> {
    private final MeetingDaoModule module;
    private Binding<MeetingDao> daoBinding;

    public MeetingDaoModule$$ModuleAdapter$ProvideParticipantDaoProvidesAdapter(MeetingDaoModule module) {
        super("com.evvovan.meeting.dao.ParticipantDao", true, "com.evvovan.app.dagger.MeetingDaoModule", "provideParticipantDao");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The key is unqualified and matches exactly what the MeetingDao adapter registers; adding
        // a qualifier to either side would break the link.
        daoBinding = (Binding<MeetingDao>) linker.requestBinding("com.evvovan.meeting.dao.MeetingDao", MeetingDaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(daoBinding);
    }

    @Override
    public ParticipantDao get() {
        // The module just returns dao.getParticipantDao(), so the result depends entirely on the
        // MeetingDao instance supplied.
        return module.provideParticipantDao(daoBinding.get());
    }
}
