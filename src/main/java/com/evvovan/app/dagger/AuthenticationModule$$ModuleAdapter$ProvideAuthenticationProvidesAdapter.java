/*
 * Supplies Authentication to the object graph by passing the LoginManager binding's value to
 * AuthenticationModule.provideAuthentication. attach must resolve the LoginManager binding before
 * get is called. The value is not cached, so each get returns whatever LoginManager holds at that
 * moment.
 */
package com.evvovan.app.dagger;

import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<Authentication>} backed by
 * {@link AuthenticationModule#provideAuthentication(LoginManager)}.
 */
@SuppressWarnings("unchecked")
public final class AuthenticationModule$$ModuleAdapter$ProvideAuthenticationProvidesAdapter extends ProvidesBinding<Authentication> implements Provider<Authentication> {
  private final AuthenticationModule module;
  private Binding<LoginManager> loginManagerBinding;

  public AuthenticationModule$$ModuleAdapter$ProvideAuthenticationProvidesAdapter(AuthenticationModule module) {
    // The arguments are the provide key, non-singleton, and the module class and method name.
    super("com.evvovan.model.Authentication", false, "com.evvovan.app.dagger.AuthenticationModule", "provideAuthentication");
    this.module = module;
    // Matches the module's library = true, so the graph does not flag this binding when nothing
    // uses it.
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    loginManagerBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", AuthenticationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // LoginManager is the only dependency, and it is needed to produce the value, so it goes into
    // getBindings.
    getBindings.add(loginManagerBinding);
  }

  @Override public Authentication get() {
    return module.provideAuthentication(loginManagerBinding.get());
  }
}
