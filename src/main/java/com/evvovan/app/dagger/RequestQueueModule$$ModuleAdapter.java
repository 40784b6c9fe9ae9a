/*
 * Registers RequestQueueModule's two provider methods with a Dagger 1 object graph. It contributes
 * one adapter per queue under keys that differ only in their qualifier, ApplicationScope versus
 * ComponentScope. Both adapters share the single module instance passed to getBindings().
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link RequestQueueModule}.
 */
public final class RequestQueueModule$$ModuleAdapter extends ModuleAdapter<com.evvovan.app.dagger.RequestQueueModule> {
    private static final String[] INJECTS = new String[]{};

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{};

    private static final Class<?>[] INCLUDES = new Class<?>[]{};

    public RequestQueueModule$$ModuleAdapter() {
        // complete=false is needed because both Context keys are provided elsewhere; library=true
        // suppresses reports of unused bindings.
        super(com.evvovan.app.dagger.RequestQueueModule.class, INJECTS, STATIC_INJECTIONS, false /* no overrides */, INCLUDES, false /* not complete */, true/* library */);
    }

    @Override
    public com.evvovan.app.dagger.RequestQueueModule newModule() {
        return new com.evvovan.app.dagger.RequestQueueModule();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getBindings(BindingsGroup map, com.evvovan.app.dagger.RequestQueueModule module) {
        // Each key here must match the key its adapter passes to its own constructor.
        map.contributeProvidesBinding("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", new RequestQueueModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", new RequestQueueModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter(module));
    }
}
