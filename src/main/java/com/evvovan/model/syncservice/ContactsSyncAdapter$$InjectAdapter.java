package com.evvovan.model.syncservice;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.evvovan.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Adapter for com.evvovan.model.syncservice.ContactsSyncAdapter
 */
public final class ContactsSyncAdapter$$InjectAdapter extends Binding<ContactsSyncAdapter> implements Provider<ContactsSyncAdapter>, MembersInjector<ContactsSyncAdapter> {
    /**
     * Dagger 1 binding for the sync adapter: the Context goes to the constructor and the other two
     * go into fields.
     */
    private Binding<LoginManager> loginManager;
    private Binding<RequestQueue> requestQueue;

    private Binding<Context> context;

    public ContactsSyncAdapter$$InjectAdapter() {
        // The arguments are the provide key and the members key; false marks the binding as not a
        // singleton, so each get() builds a new adapter.
        super("com.evvovan.model.syncservice.ContactsSyncAdapter", "members/com.evvovan.model.syncservice.ContactsSyncAdapter", false, com.evvovan.model.syncservice.ContactsSyncAdapter.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // The keys include the qualifier, so they must match @ApplicationScope and @ComponentScope
        // on the constructor parameter and the fields.
        context = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", com.evvovan.model.syncservice.ContactsSyncAdapter.class, getClass().getClassLoader());
        loginManager = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", com.evvovan.model.syncservice.ContactsSyncAdapter.class, getClass().getClassLoader());
        requestQueue = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", com.evvovan.model.syncservice.ContactsSyncAdapter.class, getClass().getClassLoader());
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graph detection.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // The constructor dependency goes in the first set and the field dependencies in the
        // second, which is how Dagger walks the graph for cycle checks.
        getBindings.add(context);
        injectMembersBindings.add(loginManager);
        injectMembersBindings.add(requestQueue);
    }

    /**
     * Returns the fully provisioned instance satisfying the contract for
     * {@code Provider<ContactsSyncAdapter>}.
     */
    @Override
    public ContactsSyncAdapter get() {
        // Fields are injected only after the constructor returns, so the constructor must not use
        // loginManager or requestQueue.
        com.evvovan.model.syncservice.ContactsSyncAdapter result = new com.evvovan.model.syncservice.ContactsSyncAdapter(context.get());
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * satisfying the contract for {@code Provider<ContactsSyncAdapter>}.
     */
    @Override
    public void injectMembers(com.evvovan.model.syncservice.ContactsSyncAdapter object) {
        object.loginManager = loginManager.get();
        object.requestQueue = requestQueue.get();
    }

}
