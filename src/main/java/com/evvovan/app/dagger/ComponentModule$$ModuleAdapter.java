/*
 * Registers ComponentModule's three provider methods with a Dagger 1 object graph. getBindings()
 * wraps one module instance in three adapters and contributes each under its qualified key. The
 * adapters later find each other by these same keys: the ImageLoader adapter, for example, looks
 * up the queue and cache keys.
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ComponentModule}.
 */
public final class ComponentModule$$ModuleAdapter extends ModuleAdapter<com.evvovan.app.dagger.ComponentModule> {
    private static final String[] INJECTS = new String[]{};

    private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[]{};

    private static final Class<?>[] INCLUDES = new Class<?>[]{};

    public ComponentModule$$ModuleAdapter() {
        // complete=false lets the module depend on keys it does not provide, such as the
        // component-scoped Context, which another module in the graph has to supply; library=true
        // keeps unused bindings from being reported.
        super(com.evvovan.app.dagger.ComponentModule.class, INJECTS, STATIC_INJECTIONS, false /* no overrides */, INCLUDES, false /* not complete */, true/* library */);
    }

    @Override
    public com.evvovan.app.dagger.ComponentModule newModule() {
        return new com.evvovan.app.dagger.ComponentModule();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getBindings(BindingsGroup map, com.evvovan.app.dagger.ComponentModule module) {
        // RequestQueueModule's adapter contributes this same key too.
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", new ComponentModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", new ComponentModule$$ModuleAdapter$ProvideImageLoaderProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader$ImageCache", new ComponentModule$$ModuleAdapter$ProvideImageCacheProvidesAdapter(module));
    }
}
