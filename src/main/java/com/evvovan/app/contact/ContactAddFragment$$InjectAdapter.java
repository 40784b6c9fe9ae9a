/*
 * Puts ContactAddFragment into the Dagger object graph. The linker calls attach first, which looks
 * up one binding per injected field by key string, and then getDependencies. get and injectMembers
 * only work after that, because the binding fields stay null until attach runs. get builds a new
 * fragment and passes it to injectMembers, which fills the four fields and then hands the same
 * object to the superclass binding.
 */
package com.evvovan.app.contact;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding that constructs ContactAddFragment and injects its members,
 * then lets the InjectingFragment binding inject the inherited ones.
 */
public final class ContactAddFragment$$InjectAdapter extends Binding<ContactAddFragment>
    implements Provider<ContactAddFragment>, MembersInjector<ContactAddFragment> { 
  private Binding<LoginManager> loginManagerBinding;
  private Binding<ContactController> contactControllerBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<NavigationController> navigationControllerBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  public ContactAddFragment$$InjectAdapter() {
    // The first key is used when the fragment itself is requested, and the "members/" key when
    // only its fields are injected. The false marks the binding as not a singleton, so each get
    // returns a new fragment.
    super("com.evvovan.app.contact.ContactAddFragment", "members/com.evvovan.app.contact.ContactAddFragment", false, ContactAddFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loginManagerBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", ContactAddFragment.class, getClass().getClassLoader());
    contactControllerBinding = (Binding<ContactController>) linker.requestBinding("com.evvovan.app.contact.ContactController", ContactAddFragment.class, getClass().getClassLoader());
    // The key carries the ComponentScope qualifier, so only an ImageLoader bound under that
    // qualifier satisfies it, which matches the annotated field.
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ContactAddFragment.class, getClass().getClassLoader());
    navigationControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ContactAddFragment.class, getClass().getClassLoader());
    // Requests the superclass's members binding rather than a provider; the false flag lets
    // linking succeed even if InjectingFragment declares no injected fields.
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ContactAddFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing goes into getBindings because the no-argument constructor takes no injected values.
    injectMembersBindings.add(loginManagerBinding);
    injectMembersBindings.add(contactControllerBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(navigationControllerBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  @Override
  public ContactAddFragment get() {
    ContactAddFragment result = new ContactAddFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ContactAddFragment object) {
    object.loginManager = loginManagerBinding.get();
    object.contactController = contactControllerBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    object.navigationController = navigationControllerBinding.get();
    injectingFragmentBinding.injectMembers(object);
  }
}
