/*
 * Dagger binding that creates and injects ContactContainerFragment. attach looks up the
 * NavigationController binding and the InjectingFragment members binding, and getDependencies
 * reports both. get builds a new fragment and runs injectMembers on it, which sets navController
 * and then passes the object to the superclass binding. attach must run before get or
 * injectMembers, because both fields stay null until it does.
 */
package com.evvovan.app.contact;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code com.evvovan.app.contact.ContactContainerFragment}
 */
public final class ContactContainerFragment$$InjectAdapter extends Binding<ContactContainerFragment> implements MembersInjector<ContactContainerFragment>, Provider<ContactContainerFragment> {
  private Binding<NavigationController> navControllerBinding;
  private Binding<InjectingFragment> superBinding;

  public ContactContainerFragment$$InjectAdapter() {
    // The first key names the provided type and the second is its members-injection key;
    // NOT_SINGLETON means every get call builds a new fragment.
    super("com.evvovan.app.contact.ContactContainerFragment", "members/com.evvovan.app.contact.ContactContainerFragment", NOT_SINGLETON, ContactContainerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    navControllerBinding = (Binding<NavigationController>)linker.requestBinding("com.evvovan.app.menu.NavigationController", ContactContainerFragment.class, getClass().getClassLoader());
    superBinding = (Binding<InjectingFragment>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ContactContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(navControllerBinding);
    injectMembersBindings.add(superBinding);
  }

  @Override
  public ContactContainerFragment get() {
    ContactContainerFragment result = new ContactContainerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactContainerFragment object) {
    object.navController = navControllerBinding.get();
    // Fields declared in InjectingFragment are filled after this class's own field.
    superBinding.injectMembers(object);
  }
}
