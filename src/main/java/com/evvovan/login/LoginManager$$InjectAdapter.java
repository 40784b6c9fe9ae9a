/*
 * Tells Dagger how to build a LoginManager. attach looks up the bindings for the
 * application-scoped Context and for AppProperties. get passes the Context to the constructor and
 * then sets the appProperties field through injectMembers. attach must run before get or
 * injectMembers, because both read the bindings it stores.
 */
package com.evvovan.login;

import android.content.Context;

import com.evvovan.app.AppProperties;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger that describes how to comput injectable instances of {@code LoginManager}. This is necessary
 * because its constructor is annotated with {@code @Inject}.
 */
public final class LoginManager$$InjectAdapter extends Binding<LoginManager> implements MembersInjector<LoginManager>, Provider<LoginManager> {
  private Binding<Context> contextBinding;
  private Binding<AppProperties> appPropertiesBinding;

  public LoginManager$$InjectAdapter() {
    // The provide key and the members key let this adapter answer both full-instance requests and
    // members-only requests, and true marks the binding as a singleton.
    super("com.evvovan.login.LoginManager", "members/com.evvovan.login.LoginManager", true, com.evvovan.login.LoginManager.class);
  }

  @Override
  public void attach(Linker linker) {
    // The key carries the ApplicationScope qualifier, so only a Context bound with that qualifier
    // matches.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", com.evvovan.login.LoginManager.class, getClass().getClassLoader());
    appPropertiesBinding = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", com.evvovan.login.LoginManager.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Context is a constructor dependency, while AppProperties is a field dependency, so each
    // goes into its own set.
    getBindings.add(contextBinding);
    injectMembersBindings.add(appPropertiesBinding);
  }

  @Override
  public com.evvovan.login.LoginManager get() {
    // The field is injected before the instance is returned, so callers never see appProperties
    // unset.
    com.evvovan.login.LoginManager result = new com.evvovan.login.LoginManager(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evvovan.login.LoginManager object) {
    object.appProperties = appPropertiesBinding.get();
  }

}
