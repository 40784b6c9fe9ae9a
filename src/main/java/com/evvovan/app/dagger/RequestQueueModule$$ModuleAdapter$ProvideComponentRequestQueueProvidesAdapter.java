/*
 * Supplies the component-scoped RequestQueue from RequestQueueModule. It mirrors the
 * application-scoped adapter but uses ComponentScope both for the key it provides and for the
 * Context it requests. attach() resolves the Context binding, getDependencies() reports it, and
 * get() passes its value to provideComponentRequestQueue().
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<RequestQueue>} implementation which satisfies a Dagger dependency
 * by invoking {@link RequestQueueModule#provideComponentRequestQueue(Context)}.
 */
public final class RequestQueueModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue>
        implements Provider<RequestQueue> {
    private final RequestQueueModule module;
    private Binding<Context> contextBinding;

    public RequestQueueModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter(RequestQueueModule module) {
        // ComponentModule's queue adapter registers this exact key too.
        super("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", true, "com.evvovan.app.dagger.RequestQueueModule", "provideComponentRequestQueue");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // The component-scoped Context must come from another module in the same graph, because
        // neither this module nor ComponentModule provides it.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", RequestQueueModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    @Override
    public RequestQueue get() {
        return module.provideComponentRequestQueue(contextBinding.get());
    }
}
