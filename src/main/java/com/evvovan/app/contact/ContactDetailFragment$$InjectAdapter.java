package com.evvovan.app.contact;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.MainController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding that creates instances of {@code ContactDetailFragment} and injects
 * its {@literal @}{@code Inject} annotated fields. It can be used both as a
 * {@link javax.inject.Provider} and as a {@link dagger.MembersInjector}.
 */
@SuppressWarnings("unchecked")
public final class ContactDetailFragment$$InjectAdapter extends Binding<ContactDetailFragment>
  implements MembersInjector<ContactDetailFragment>, Provider<ContactDetailFragment> {
  private Binding<RequestQueue> requestQueue;
  private Binding<LoginManager> loginManager;
  private Binding<ImageLoader> imageLoader;
  private Binding<NavigationController> navigationController;
  private Binding<Authentication> authentication;
  private Binding<MainController> mainController;
  private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
  private Binding<ContactController> contactController;
  private Binding<InjectingFragment> injectingFragment;
  
  /**
   * Creates a new binding to the injectable members of {@link ContactDetailFragment}.
   */
  public ContactDetailFragment$$InjectAdapter() {
    // The arguments are the provide key, the members key, whether the binding is a singleton (it
    // is not), and the required-by class.
    super("com.evvovan.app.contact.ContactDetailFragment", "members/com.evvovan.app.contact.ContactDetailFragment", false, ContactDetailFragment.class);
  }

  /**
   * Attaches this injection type binding to the given objects graph.
   * Internal use only. 
   *
   * @param linker the linker which can lookup additional dependencies
   */
  @Override public void attach(Linker linker) {
    // Link the injectable members to their individual type bindings
    requestQueue = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", ContactDetailFragment.class, getClass().getClassLoader());
    loginManager = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", ContactDetailFragment.class, getClass().getClassLoader());
    // The "@com.evvovan.dagger.ComponentScope()/" prefix matches the @ComponentScope qualifier on
    // the field, as for requestQueue. Removing the annotation changes the key.
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ContactDetailFragment.class, getClass().getClassLoader());
    navigationController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ContactDetailFragment.class, getClass().getClassLoader());
    authentication = (Binding<Authentication>) linker.requestBinding("com.evvovan.model.Authentication", ContactDetailFragment.class, getClass().getClassLoader());
    mainController = (Binding<MainController>) linker.requestBinding("com.evvovan.app.menu.MainController", ContactDetailFragment.class, getClass().getClassLoader());
    googleAnalyticsManager = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", ContactDetailFragment.class, getClass().getClassLoader());
    contactController = (Binding<ContactController>) linker.requestBinding("com.evvovan.app.contact.ContactController", ContactDetailFragment.class, getClass().getClassLoader());
    // This is the superclass's members-only binding, so the @Inject fields of InjectingFragment
    // are filled as well.
    injectingFragment = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ContactDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings this type depends on to the given sets.
   * Internal use only.
   *
   * @param keys a {@code Set} which any requested bindings should be added to.
   * @param injectableMembers a {@code Set} which any requested injectable members should
   *     be added to.
   */
  @Override public void getDependencies(Set<Binding<?>> keys, Set<Binding<?>> injectableMembers) {
    // All entries go to injectableMembers and none to keys, because injection is done through
    // fields and never through constructor parameters.
    injectableMembers.add(requestQueue);
    injectableMembers.add(loginManager);
    injectableMembers.add(imageLoader);
    injectableMembers.add(navigationController);
    injectableMembers.add(authentication);
    injectableMembers.add(mainController);
    injectableMembers.add(googleAnalyticsManager);
    injectableMembers.add(contactController);
    injectableMembers.add(injectingFragment);
  }

  /**
   * Returns an instance of {@link ContactDetailFragment}
   * with its injectable members fulfilled.
   * Internal use only. 
   *
   * @return a completely injectable instance of {@link ContactDetailFragment}
   *     with its injectable members fulfilled.
   */
  @Override public ContactDetailFragment get() {
    // The no-argument constructor leaves no arguments Bundle, so onCreateView fails for this
    // instance unless arguments are set as newInstance does.
    ContactDetailFragment result = new ContactDetailFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields
   * in the provided instance.  Internal use only.
   *
   * @param object the previously created instance into which
   *  any injectable members will be injected.
   */
  @Override public void injectMembers(ContactDetailFragment object) {
    // Fields are assigned directly, so they must stay non-private and the adapter must stay in the
    // same package.
    object.requestQueue = requestQueue.get();
    object.loginManager = loginManager.get();
    object.imageLoader = imageLoader.get();
    object.navigationController = navigationController.get();
    object.authentication = authentication.get();
    object.mainController = mainController.get();
    object.googleAnalyticsManager = googleAnalyticsManager.get();
    object.contactController = contactController.get();
    injectingFragment.injectMembers(object);
  }
}
