/*
 * Dagger 1 binding that builds ContactDirectoryListFragment objects and fills their injected
 * fields. The linker calls attach first. attach resolves the component-scoped ImageLoader binding
 * and the members binding of InjectingBindingListFragment. getDependencies reports both as
 * members-injection dependencies. get and injectMembers then dereference them, so attach must have
 * run before either.
 */
package com.evvovan.app.contact;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingBindingListFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ContactDirectoryListFragment}
 *
 */
public final class ContactDirectoryListFragment$$InjectAdapter extends Binding<ContactDirectoryListFragment>
        implements Provider<ContactDirectoryListFragment>, MembersInjector<ContactDirectoryListFragment> {
    private Binding<ImageLoader> imageLoader;
    private Binding<InjectingBindingListFragment> supertype;

    public ContactDirectoryListFragment$$InjectAdapter() {
        // The first key provides the type and the members key injects it. false marks the binding
        // as not a singleton, so each get builds a new fragment.
        super("com.evvovan.app.contact.ContactDirectoryListFragment", "members/com.evvovan.app.contact.ContactDirectoryListFragment", false, ContactDirectoryListFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ContactDirectoryListFragment.class, getClass().getClassLoader());
        // The members key asks only for field injection of the superclass. false lets it have no
        // injectable fields, and true marks it as a library binding.
        supertype = (Binding<InjectingBindingListFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingListFragment", ContactDirectoryListFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(imageLoader);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ContactDirectoryListFragment get() {
        ContactDirectoryListFragment result = new ContactDirectoryListFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ContactDirectoryListFragment object) {
        // The field declared here is set before the superclass binding fills those declared in
        // InjectingBindingListFragment.
        object.imageLoader = imageLoader.get();
        supertype.injectMembers(object);
    }
}
