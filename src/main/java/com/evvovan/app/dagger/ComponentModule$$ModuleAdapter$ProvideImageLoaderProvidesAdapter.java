/*
 * Supplies the component-scoped ImageLoader by combining two other component-scoped bindings, a
 * RequestQueue and an ImageCache, through ComponentModule.provideImageLoader(). attach() asks the
 * linker for both by key, and getDependencies() reports both so the graph can check and link them.
 * get() pulls one value from each and passes them to the module in queue-then-cache order, so
 * attach() has to run first.
 */
package com.evvovan.app.dagger;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ImageLoader>} implementation which satisfies a Dagger dependency
 * by invoking {@link ComponentModule#provideImageLoader(RequestQueue, ImageLoader.ImageCache)}.
 */
public final class ComponentModule$$ModuleAdapter$ProvideImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader>
        implements Provider<ImageLoader> {
    private final ComponentModule module;
    private Binding<RequestQueue> queueBinding;
    private Binding<ImageLoader.ImageCache> cacheBinding;

    public ComponentModule$$ModuleAdapter$ProvideImageLoaderProvidesAdapter(ComponentModule module) {
        super("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", true, "com.evvovan.app.dagger.ComponentModule", "provideImageLoader");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Both keys carry the ComponentScope qualifier, so an unqualified or ApplicationScope
        // RequestQueue does not satisfy them.
        queueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", ComponentModule.class, getClass().getClassLoader());
        cacheBinding = (Binding<ImageLoader.ImageCache>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader$ImageCache", ComponentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Leaving either binding out of this set would hide it from graph validation, even though
        // get() still uses it.
        getBindings.add(queueBinding);
        getBindings.add(cacheBinding);
    }

    @Override
    public ImageLoader get() {
        return module.provideImageLoader(queueBinding.get(), cacheBinding.get());
    }
}
