/*
 * Supplies the component-scoped ImageLoader.ImageCache by calling
 * ComponentModule.provideImageCache(). It needs no other binding, so it overrides neither attach()
 * nor getDependencies(), and get() works as soon as the adapter exists.
 */
package com.evvovan.app.dagger;

import com.android.volley.toolbox.ImageLoader;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<ImageCache>} implementation which satisfies a Dagger dependency
 * by invoking {@link ComponentModule#provideImageCache()}.
 */
public final class ComponentModule$$ModuleAdapter$ProvideImageCacheProvidesAdapter extends ProvidesBinding<ImageLoader.ImageCache>
        implements Provider<ImageLoader.ImageCache> {
    private final ComponentModule module;

    public ComponentModule$$ModuleAdapter$ProvideImageCacheProvidesAdapter(ComponentModule module) {
        // The ImageLoader adapter requests this key for its cache argument, so the two strings
        // must stay identical.
        super("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader$ImageCache", true, "com.evvovan.app.dagger.ComponentModule", "provideImageCache");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public ImageLoader.ImageCache get() {
        return module.provideImageCache();
    }
}
