/*
 * Serves the Activity held by evvoVanActivityModule as the Context bound under the ActivityScope
 * qualifier. It does this by forwarding get() to the module's provideActivityContext.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class evvoVanActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final evvoVanActivityModule module;

    public evvoVanActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(evvoVanActivityModule module) {
        // The key includes the ActivityScope qualifier, so only Context injection sites with that
        // annotation receive this value. The true flag makes the graph create the value once and
        // reuse it. setLibrary(true) lets the binding go unused without failing graph validation.
        super("@com.evvovan.dagger.ActivityScope()/android.content.Context", true, "com.evvovan.app.dagger.evvoVanActivityModule", "provideActivityContext");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Context get() {
        return module.provideActivityContext();
    }
}
