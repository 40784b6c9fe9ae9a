/*
 * Supplies the application-scoped RequestQueue. attach() resolves the application-scoped Context,
 * and get() passes that Context to RequestQueueModule.provideApplicationRequestQueue().
 * getDependencies() reports the Context binding so graph validation sees it, and get() must not
 * run before attach().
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
 * by invoking {@link RequestQueueModule#provideApplicationRequestQueue(android.content.Context)}.
 */
public final class RequestQueueModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue>
        implements Provider<RequestQueue> {
    private final RequestQueueModule module;
    private Binding<Context> contextBinding;

    public RequestQueueModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter(RequestQueueModule module) {
        // The ApplicationScope qualifier keeps this queue distinct from the component-scoped
        // RequestQueue key in the same module, so both can exist in one graph.
        super("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", true, "com.evvovan.app.dagger.RequestQueueModule", "provideApplicationRequestQueue");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Requesting the Context under ApplicationScope means the queue is built from the
        // application Context, not from a component's Context.
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", RequestQueueModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    @Override
    public RequestQueue get() {
        return module.provideApplicationRequestQueue(contextBinding.get());
    }
}
