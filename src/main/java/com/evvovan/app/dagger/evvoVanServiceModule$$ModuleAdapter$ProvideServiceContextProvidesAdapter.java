/*
 * Serves the Service held by evvoVanServiceModule as the Context bound under the ServiceScope
 * qualifier. It forwards get() to the module's provideServiceContext.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class evvoVanServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final evvoVanServiceModule module;

    public evvoVanServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter(evvoVanServiceModule module) {
        // Only Context injection sites annotated with ServiceScope receive this value. The true
        // flag caches it per graph, and library mode allows it to stay unused.
        super("@com.evvovan.dagger.ServiceScope()/android.content.Context", true, "com.evvovan.app.dagger.evvoVanServiceModule", "provideServiceContext");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Context get() {
        return module.provideServiceContext();
    }
}
