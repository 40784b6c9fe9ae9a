/*
 * Binds the Application held by evvoVanApplicationModule as the Context under the ApplicationScope
 * qualifier.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
    private final evvoVanApplicationModule module;

    public evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(evvoVanApplicationModule module) {
        // This key is the one the RequestQueue adapter requests for its Context argument. Changing
        // it would leave that argument unresolved.
        super("@com.evvovan.dagger.ApplicationScope()/android.content.Context", true, "com.evvovan.app.dagger.evvoVanApplicationModule", "provideApplicationContext");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public Context get() {
        return module.provideApplicationContext();
    }
}
