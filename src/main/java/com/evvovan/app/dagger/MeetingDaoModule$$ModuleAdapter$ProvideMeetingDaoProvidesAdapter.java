/*
 * Supplies the unqualified MeetingDao binding by passing the application-scoped Context to
 * MeetingDaoModule.provideMeetingDao(). attach() must resolve that Context before get() uses it,
 * and getDependencies() reports it so the graph can verify that it exists.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.evvovan.meeting.dao.MeetingDao;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MeetingDao>} implementation which satisfies a Dagger dependency
 * by invoking {@link MeetingDaoModule#provideMeetingDao(Context)}.
 */
public final class MeetingDaoModule$$ModuleAdapter$ProvideMeetingDaoProvidesAdapter extends ProvidesBinding<MeetingDao>
        implements Provider<MeetingDao> {
    private final MeetingDaoModule module;
    private Binding<Context> contextBinding;

    public MeetingDaoModule$$ModuleAdapter$ProvideMeetingDaoProvidesAdapter(MeetingDaoModule module) {
        // The key carries no qualifier, so any unqualified MeetingDao injection point, including
        // the ParticipantDao adapter, resolves here.
        super("com.evvovan.meeting.dao.MeetingDao", true, "com.evvovan.app.dagger.MeetingDaoModule", "provideMeetingDao");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The Context is requested under ApplicationScope, not ComponentScope, so the DAO is tied
        // to the application Context rather than to a component's Context.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", MeetingDaoModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    @Override
    public MeetingDao get() {
        return module.provideMeetingDao(contextBinding.get());
    }
}
