/*
 * Dagger binding that both constructs MainMenuFragment and injects its fields. attach must run
 * first to resolve the five dependent bindings through the Linker; getDependencies reports them,
 * and injectMembers then copies authentication, userType, requestQueue and imageLoader into the
 * fragment before delegating to the InjectingBindingListFragment members binding for inherited
 * fields.
 */
package com.evvovan.app.menu;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingBindingListFragment;
import com.evvovan.model.Authentication;
import com.evvovan.model.UserType;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MainMenuFragment$$InjectAdapter extends Binding<MainMenuFragment>
    implements MembersInjector<MainMenuFragment>, Provider<MainMenuFragment> {
  private Binding<Authentication> authenticationBinding;
  private Binding<UserType> userTypeBinding;
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<InjectingBindingListFragment> fragmentBinding;

  public MainMenuFragment$$InjectAdapter() {
    // Provide key and members key are built from the fragment's class name; false makes it
    // unscoped, so each get returns a new fragment.
    super("com.evvovan.app.menu.MainMenuFragment", "members/com.evvovan.app.menu.MainMenuFragment", false, MainMenuFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authenticationBinding = (Binding<Authentication>) linker.requestBinding("com.evvovan.model.Authentication", MainMenuFragment.class, getClass().getClassLoader());
    userTypeBinding = (Binding<UserType>) linker.requestBinding("com.evvovan.model.UserType", MainMenuFragment.class, getClass().getClassLoader());
    // The ComponentScope qualifier is part of the key, so these two resolve only to
    // ComponentScope-qualified RequestQueue and ImageLoader bindings.
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", MainMenuFragment.class, getClass().getClassLoader());
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", MainMenuFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectingBindingListFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingListFragment", MainMenuFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All five are members-injection dependencies; getBindings stays empty because the no-argument
   * constructor takes nothing injected.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authenticationBinding);
    injectMembersBindings.add(userTypeBinding);
    injectMembersBindings.add(requestQueueBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override
  public MainMenuFragment get() {
    MainMenuFragment result = new MainMenuFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MainMenuFragment object) {
    object.authentication = authenticationBinding.get();
    object.userType = userTypeBinding.get();
    object.requestQueue = requestQueueBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    // Inherited fields are injected last, through the supertype's members binding.
    fragmentBinding.injectMembers(object);
  }

}
