/*
 * Binds AppProperties with no qualifier, forwarding get() to the module's provideAppProperties.
 */
package com.evvovan.app.dagger;

import com.evvovan.app.AppProperties;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class evvoVanApplicationModule$$ModuleAdapter$ProvideAppPropertiesProvidesAdapter extends ProvidesBinding<AppProperties> implements Provider<AppProperties> {
    private final evvoVanApplicationModule module;

    public evvoVanApplicationModule$$ModuleAdapter$ProvideAppPropertiesProvidesAdapter(evvoVanApplicationModule module) {
        // The true flag means the first get() result is reused for the lifetime of the graph.
        // setLibrary(true) allows the binding to stay unused.
        super("com.evvovan.app.AppProperties", true, "com.evvovan.app.dagger.evvoVanApplicationModule", "provideAppProperties");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public AppProperties get() {
        return module.provideAppProperties();
    }
}
