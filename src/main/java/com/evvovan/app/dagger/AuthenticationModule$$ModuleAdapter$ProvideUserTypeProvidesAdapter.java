/*
 * Supplies UserType to the object graph by passing the Authentication binding's value to
 * AuthenticationModule.provideUserType. The binding is resolved in attach and read anew on each
 * get, so the type follows the login current at that call.
 */
package com.evvovan.app.dagger;

import com.evvovan.model.Authentication;
import com.evvovan.model.UserType;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<UserType>} backed by
 * {@link AuthenticationModule#provideUserType(Authentication)}.
 */
@SuppressWarnings("unchecked")
public final class AuthenticationModule$$ModuleAdapter$ProvideUserTypeProvidesAdapter extends ProvidesBinding<UserType> implements Provider<UserType> {
  private final AuthenticationModule module;
  private Binding<Authentication> authenticationBinding;

  public AuthenticationModule$$ModuleAdapter$ProvideUserTypeProvidesAdapter(AuthenticationModule module) {
    // The arguments are the provide key, non-singleton, and the module class and method name.
    super("com.evvovan.model.UserType", false, "com.evvovan.app.dagger.AuthenticationModule", "provideUserType");
    this.module = module;
    // Matches the module's library = true, so the graph does not flag this binding when nothing
    // uses it.
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    authenticationBinding = (Binding<Authentication>) linker.requestBinding("com.evvovan.model.Authentication", AuthenticationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationBinding);
  }

  @Override public UserType get() {
    // A null Authentication yields UserType.NONE from the module.
    return module.provideUserType(authenticationBinding.get());
  }
}
