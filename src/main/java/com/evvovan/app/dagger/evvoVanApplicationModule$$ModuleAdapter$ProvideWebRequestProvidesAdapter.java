package com.evvovan.app.dagger;

import com.evvovan.net.api.legacy.WebRequest;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Binds WebRequest by type. As a singleton, every injection point in the graph gets the same
 * instance.
 */
public final class evvoVanApplicationModule$$ModuleAdapter$ProvideWebRequestProvidesAdapter extends ProvidesBinding<WebRequest> implements Provider<WebRequest> {
    private final evvoVanApplicationModule module;

    public evvoVanApplicationModule$$ModuleAdapter$ProvideWebRequestProvidesAdapter(evvoVanApplicationModule module) {
        super("com.evvovan.net.api.legacy.WebRequest", true, "com.evvovan.app.dagger.evvoVanApplicationModule", "provideWebRequest");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public WebRequest get() {
        return module.provideWebRequest();
    }
}
