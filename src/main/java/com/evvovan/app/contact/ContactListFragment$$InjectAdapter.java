/*
 * Dagger binding that creates ContactListFragment instances and fills their @Inject fields. attach
 * must run before get or injectMembers: it asks the Linker for one binding per dependency, keyed
 * by type name. The RequestQueue and ImageLoader keys carry the ComponentScope qualifier, and
 * there is also a members binding for InjectingFragment. injectMembers copies each resolved value
 * into the fragment's fields and then lets the superclass binding inject its own members.
 */
package com.evvovan.app.contact;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ContactListFragment$$InjectAdapter extends Binding<ContactListFragment> implements MembersInjector<ContactListFragment>, Provider<ContactListFragment> {
  private Binding<LoginManager> loginBinding;
  private Binding<ContactController> contactControllerBinding;
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<InjectingFragment> fragmentBinding;

  public ContactListFragment$$InjectAdapter() {
    // Arguments are the provide key, the members key, singleton false so each get() returns a new
    // fragment, and the object recorded as requiring the binding.
    super("com.evvovan.app.contact.ContactListFragment", "members/com.evvovan.app.contact.ContactListFragment", false, ContactListFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    loginBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", ContactListFragment.class, getClass().getClassLoader());
    contactControllerBinding = (Binding<ContactController>) linker.requestBinding("com.evvovan.app.contact.ContactController", ContactListFragment.class, getClass().getClassLoader());
    // These key strings must match the qualifier and type of the fragment's fields exactly, or
    // linking cannot find the bindings.
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", ContactListFragment.class, getClass().getClassLoader());
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ContactListFragment.class, getClass().getClassLoader());
    // Requested as a members-only key with mustHaveInjections false and library true, so a
    // superclass with no injections of its own does not fail linking.
    fragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ContactListFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go in the members set and none in the get set, because get() builds the fragment
    // with its no-arg constructor and needs nothing for construction.
    injectMembersBindings.add(loginBinding);
    injectMembersBindings.add(contactControllerBinding);
    injectMembersBindings.add(requestQueueBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override
  public ContactListFragment get() {
    ContactListFragment result = new ContactListFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactListFragment object) {
    object.loginManager = loginBinding.get();
    object.contactController = contactControllerBinding.get();
    object.requestQueue = requestQueueBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    // Runs after this class's own fields are set, so the superclass members are injected last.
    fragmentBinding.injectMembers(object);
  }
}
