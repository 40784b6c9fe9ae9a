/*
 * Supplies the component-scoped RequestQueue to a Dagger 1 object graph by delegating to
 * ComponentModule. The linker first calls attach() to resolve the component-scoped Context
 * binding, and getDependencies() then reports that binding for graph validation. get() asks that
 * binding for a Context and passes it to the module method, so attach() must run before get().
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
 * by invoking {@link ComponentModule#provideComponentRequestQueue(Context)}.
 */
public final class ComponentModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue>
        implements Provider<RequestQueue> {
    private final ComponentModule module;
    /**
     * Null until attach() runs, and get() dereferences it.
     */
    private Binding<Context> contextBinding;

    public ComponentModule$$ModuleAdapter$ProvideComponentRequestQueueProvidesAdapter(ComponentModule module) {
        // The key must match, character for character, the key that consumers request; true marks
        // the binding as a singleton, matching the module's @Singleton.
        super("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", true, "com.evvovan.app.dagger.ComponentModule", "provideComponentRequestQueue");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", ComponentModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        getBindings.add(contextBinding);
    }

    @Override
    public RequestQueue get() {
        // A new queue is built only when the module method runs.
        return module.provideComponentRequestQueue(contextBinding.get());
    }
}
