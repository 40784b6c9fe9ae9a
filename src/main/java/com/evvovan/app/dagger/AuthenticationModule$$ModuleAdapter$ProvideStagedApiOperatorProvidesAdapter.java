/*
 * Supplies StagedApiOperator to the object graph by passing the Authentication binding's value to
 * AuthenticationModule.provideStagedApiOperator. That Authentication comes from the sibling
 * adapter, which reads LoginManager, so each get follows the chain back to the current login.
 * attach must run before get.
 */
package com.evvovan.app.dagger;

import com.evvovan.model.Authentication;
import com.evvovan.net.api.StagedApiOperator;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<StagedApiOperator>} backed by
 * {@link AuthenticationModule#provideStagedApiOperator(Authentication)}.
 */
@SuppressWarnings("unchecked")
public final class AuthenticationModule$$ModuleAdapter$ProvideStagedApiOperatorProvidesAdapter extends ProvidesBinding<StagedApiOperator> implements Provider<StagedApiOperator> {
  private final AuthenticationModule module;
  private Binding<Authentication> authenticationBinding;

  public AuthenticationModule$$ModuleAdapter$ProvideStagedApiOperatorProvidesAdapter(AuthenticationModule module) {
    // The arguments are the provide key, non-singleton, and the module class and method name.
    super("com.evvovan.net.api.StagedApiOperator", false, "com.evvovan.app.dagger.AuthenticationModule", "provideStagedApiOperator");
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

  @Override public StagedApiOperator get() {
    // A null Authentication yields StagedApiOperator.NONE from the module, not null.
    return module.provideStagedApiOperator(authenticationBinding.get());
  }
}
