package com.evvovan.app.dagger;

import com.evvovan.net.api.legacy.ConfigClient;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binds ConfigClient by type. As a singleton, every injection point in the graph gets the same
 * instance.
 */
public final class evvoVanApplicationModule$$ModuleAdapter$ProvideWebRequestProvidesAdapter extends ProvidesBinding<ConfigClient> implements Provider<ConfigClient> {
    private final evvoVanApplicationModule module;

    public evvoVanApplicationModule$$ModuleAdapter$ProvideWebRequestProvidesAdapter(evvoVanApplicationModule module) {
        super("com.evvovan.net.api.legacy.ConfigClient", true, "com.evvovan.app.dagger.evvoVanApplicationModule", "provideWebRequest");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public ConfigClient get() {
        return module.provideWebRequest();
    }
}
