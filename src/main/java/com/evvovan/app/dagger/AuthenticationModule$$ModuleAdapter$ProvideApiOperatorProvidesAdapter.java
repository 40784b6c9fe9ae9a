/*
 * Supplies ApiOperator to the object graph by calling AuthenticationModule.provideApiOperator with
 * a StagedApiOperator from its own binding. attach resolves that binding and getDependencies
 * reports it as a get-dependency. Because the binding is not singleton, get reads the
 * StagedApiOperator again on every call.
 */
package com.evvovan.app.dagger;

import com.evvovan.net.api.ApiOperator;
import com.evvovan.net.api.StagedApiOperator;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ApiOperator>} backed by
 * {@link AuthenticationModule#provideApiOperator(StagedApiOperator)}.
 */
@SuppressWarnings("unchecked")
public final class AuthenticationModule$$ModuleAdapter$ProvideApiOperatorProvidesAdapter extends ProvidesBinding<ApiOperator> implements Provider<ApiOperator> {
  private final AuthenticationModule module;
  private Binding<StagedApiOperator> stagedApiOperatorBinding;

  public AuthenticationModule$$ModuleAdapter$ProvideApiOperatorProvidesAdapter(AuthenticationModule module) {
    // The arguments are the provide key, singleton false, and the module class and method name,
    // which identify where the binding comes from.
    super("com.evvovan.net.api.ApiOperator", false, "com.evvovan.app.dagger.AuthenticationModule", "provideApiOperator");
    this.module = module;
    // Matches the module's library = true, so the graph does not flag this binding when nothing
    // uses it.
    setLibrary(true);
  }

  @Override public void attach(Linker linker) {
    stagedApiOperatorBinding = (Binding<StagedApiOperator>) linker.requestBinding("com.evvovan.net.api.StagedApiOperator", AuthenticationModule.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(stagedApiOperatorBinding);
  }

  @Override public ApiOperator get() {
    // A null StagedApiOperator becomes ApiOperator.NONE inside the module, not null.
    return module.provideApiOperator(stagedApiOperatorBinding.get());
  }
}
