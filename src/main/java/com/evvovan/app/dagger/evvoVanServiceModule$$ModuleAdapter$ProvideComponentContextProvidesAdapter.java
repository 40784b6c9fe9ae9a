/*
 * Serves the Service held by evvoVanServiceModule as the Context bound under the ComponentScope
 * qualifier. It forwards get() to the module's provideComponentContext.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class evvoVanServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final evvoVanServiceModule module;

    public evvoVanServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(evvoVanServiceModule module) {
        // Same key as the Activity module's ComponentScope binding. A service graph therefore
        // answers ComponentScope Context requests with the Service, and the true flag caches that
        // value per graph.
        super("@com.evvovan.dagger.ComponentScope()/android.content.Context", true, "com.evvovan.app.dagger.evvoVanServiceModule", "provideComponentContext");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Context get() {
        return module.provideComponentContext();
    }
}
