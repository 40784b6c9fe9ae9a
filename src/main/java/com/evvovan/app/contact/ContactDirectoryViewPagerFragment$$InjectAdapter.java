/*
 * Dagger 1 binding that creates ContactDirectoryViewPagerFragment and injects its
 * ContactController, NavigationController and Authentication fields. It then hands the object to
 * the InjectingFragment members binding. attach resolves the four bindings through the linker, and
 * getDependencies reports all four as members-injection dependencies. get builds a new fragment
 * through the no-argument constructor before injecting it. attach must run before get or
 * injectMembers, since both dereference the binding fields.
 */
package com.evvovan.app.contact;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.model.Authentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@link ContactDirectoryViewPagerFragment}
 *
 */
public final class ContactDirectoryViewPagerFragment$$InjectAdapter extends Binding<ContactDirectoryViewPagerFragment>
        implements Provider<ContactDirectoryViewPagerFragment>, MembersInjector<ContactDirectoryViewPagerFragment> {
    private Binding<ContactController> contactController;
    private Binding<NavigationController> navigationController;
    private Binding<Authentication> authentication;
    private Binding<InjectingFragment> supertype;

    public ContactDirectoryViewPagerFragment$$InjectAdapter() {
        // false marks the binding as not a singleton, so each get returns a new fragment.
        super("com.evvovan.app.contact.ContactDirectoryViewPagerFragment", "members/com.evvovan.app.contact.ContactDirectoryViewPagerFragment", false, ContactDirectoryViewPagerFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        contactController = (Binding<ContactController>) linker.requestBinding("com.evvovan.app.contact.ContactController", ContactDirectoryViewPagerFragment.class, getClass().getClassLoader());
        navigationController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ContactDirectoryViewPagerFragment.class, getClass().getClassLoader());
        authentication = (Binding<Authentication>) linker.requestBinding("com.evvovan.model.Authentication", ContactDirectoryViewPagerFragment.class, getClass().getClassLoader());
        // The members key requests field injection of InjectingFragment only. false lets it have
        // no injectable fields, and true marks it as a library binding.
        supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ContactDirectoryViewPagerFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(contactController);
        injectMembersBindings.add(navigationController);
        injectMembersBindings.add(authentication);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ContactDirectoryViewPagerFragment get() {
        ContactDirectoryViewPagerFragment result = new ContactDirectoryViewPagerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ContactDirectoryViewPagerFragment object) {
        // Each dependency comes from its own binding's get, so scoping follows those bindings.
        // This class's fields are set before the superclass binding fills its own.
        object.contactController = contactController.get();
        object.navigationController = navigationController.get();
        object.authentication = authentication.get();
        supertype.injectMembers(object);
    }
}
