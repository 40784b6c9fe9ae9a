package com.evvovan.meeting;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding for {@link MeetingModule#provideMeetingWakeLock}.
 */
public final class MeetingModule$$ModuleAdapter$ProvideMeetingWakeLockProvidesAdapter extends ProvidesBinding<PowerManager.WakeLock> implements Provider<PowerManager.WakeLock> {

    private final MeetingModule module;
    private Binding<Context> contextBinding;

    /**
     * @param module The module whose provider method is called
     */
    public MeetingModule$$ModuleAdapter$ProvideMeetingWakeLockProvidesAdapter(MeetingModule module) {
        // The key uses the binary name with '$' for the nested WakeLock class. A dotted name would
        // not match.
        super("android.os.PowerManager$WakeLock", true, "com.evvovan.meeting.MeetingModule", "provideMeetingWakeLock");
        this.module = module;
        setLibrary(true);
    }

    /**
     * Requests the binding of the application context.
     *
     * @param linker used to create and cache bindings/providers as they are linked
     */
    @Override
    public void attach(Linker linker) {
        // Requires the @ApplicationScope qualified Context. An unqualified Context binding will
        // not satisfy this key.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", MeetingModule.class, getClass().getClassLoader());
    }

    /**
     * Adds the context binding to the dependencies needed to provide an instance.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    /**
     * @return the value provided by the module.
     */
    @Override
    public PowerManager.WakeLock get() {
        // As a singleton, every holder acquires and releases this same lock.
        PowerManager.WakeLock result = module.provideMeetingWakeLock(contextBinding.get());
        return result;
    }
}
