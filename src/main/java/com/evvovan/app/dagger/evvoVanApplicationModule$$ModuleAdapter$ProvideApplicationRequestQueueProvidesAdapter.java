/*
 * Provides a Volley RequestQueue under the ApplicationScope qualifier. attach() resolves the
 * ApplicationScope Context binding, and getDependencies reports it as a dependency needed at get
 * time. get() passes that Context into the module's provideApplicationRequestQueue.
 */
package com.evvovan.app.dagger;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter extends ProvidesBinding<RequestQueue> implements Provider<RequestQueue> {
    private final evvoVanApplicationModule module;
    /**
     * Stays null until attach() runs, so get() depends on the graph having linked this binding
     * first.
     */
    private Binding<Context> context;

    public evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter(evvoVanApplicationModule module) {
        super("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", true, "com.evvovan.app.dagger.evvoVanApplicationModule", "provideApplicationRequestQueue");
        this.module = module;
        setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
        // Requests the qualified key. An unqualified Context would not match, so this key must
        // agree with the @ApplicationScope on the method parameter.
        context = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", evvoVanApplicationModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed under getBindings because the Context is a method argument, needed every time
        // get() runs.
        getBindings.add(context);
    }

    @Override
    public RequestQueue get() {
        // Because of the singleton flag this runs once per graph, so every injection site shares
        // one queue.
        return module.provideApplicationRequestQueue(context.get());
    }
}
