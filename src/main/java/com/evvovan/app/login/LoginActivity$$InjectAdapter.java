/*
 * Creates and fills LoginActivity for a Dagger 1 object graph. attach must run first: it asks the
 * Linker for bindings of the four injected field types and of InjectingActivity's members, and
 * stores them in the fields below. getDependencies reports all five as members-injection
 * dependencies. injectMembers copies each binding's get() into the activity's fields, then hands
 * the object to the supertype binding.
 */
package com.evvovan.app.login;

import com.android.volley.RequestQueue;
import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity> implements MembersInjector<LoginActivity>, Provider<LoginActivity> {
  private Binding<LoginManager> loginManager;
  private Binding<AppProperties> appProperties;
  private Binding<RequestQueue> requestQueue;
  private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
  private Binding<InjectingActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // Both a provide key and a members key are registered. false marks the binding as not a
    // singleton, so each get() builds a new activity.
    super("com.evvovan.app.login.LoginActivity", "members/com.evvovan.app.login.LoginActivity", false, com.evvovan.app.login.LoginActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    loginManager = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", com.evvovan.app.login.LoginActivity.class, getClass().getClassLoader());
    appProperties = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", com.evvovan.app.login.LoginActivity.class, getClass().getClassLoader());
    // The key carries the ComponentScope qualifier, matching the annotation on the requestQueue
    // field. An unqualified RequestQueue binding does not satisfy it.
    requestQueue = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", com.evvovan.app.login.LoginActivity.class, getClass().getClassLoader());
    googleAnalyticsManager = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", com.evvovan.app.login.LoginActivity.class, getClass().getClassLoader());
    // The two extra flags let InjectingActivity have no injectable members of its own and mark
    // this binding as library-level.
    supertype = (Binding<InjectingActivity>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingActivity", com.evvovan.app.login.LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(loginManager);
    injectMembersBindings.add(appProperties);
    injectMembersBindings.add(requestQueue);
    injectMembersBindings.add(googleAnalyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.evvovan.app.login.LoginActivity get() {
    com.evvovan.app.login.LoginActivity result = new com.evvovan.app.login.LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.evvovan.app.login.LoginActivity object) {
    object.loginManager = loginManager.get();
    object.appProperties = appProperties.get();
    object.requestQueue = requestQueue.get();
    object.googleAnalyticsManager = googleAnalyticsManager.get();
    supertype.injectMembers(object);
  }
}
