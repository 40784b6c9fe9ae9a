package com.evvovan.meeting;

import android.content.Context;

import com.evvovan.meeting.dao.DaoSession;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link MeetingModule#provideMeetingDaoSession}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideMeetingDaoSessionProvidesAdapter extends ProvidesBinding<DaoSession> implements Provider<DaoSession> {

    private final MeetingModule module;
    private Binding<Context> contextBinding;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideMeetingDaoSessionProvidesAdapter(MeetingModule module) {
        // The key must equal the one MeetingModule$$ModuleAdapter registers. True makes the
        // session a singleton, and the module and method names identify this provider in errors.
        super("com.evvovan.meeting.dao.DaoSession", true, "com.evvovan.meeting.MeetingModule", "provideMeetingDaoSession");
        this.module = module;
        // As a library binding, it is not reported when nothing injects it.
        setLibrary(true);
    }

    /**
     * Requests the binding of the application context.
     *
     * @param linker used to create and cache bindings/providers as they are linked
     */
    @Override
    public void attach(Linker linker) {
        // The key carries the @ApplicationScope qualifier. A binding for a plain Context does not
        // satisfy it.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", MeetingModule.class, getClass().getClassLoader());
    }

    /**
     * Adds the context binding to the dependencies needed to provide an instance.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // This goes in getBindings, not injectMembersBindings, because the context is an argument
        // of the provider method.
        getBindings.add(contextBinding);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public DaoSession get() {
        DaoSession result = module.provideMeetingDaoSession(contextBinding.get());
        return result;
    }
}
