/*
 * Dagger 1 uses this binding to build and member-inject LaunchActivity. attach asks the linker for
 * bindings to Authentication, AppProperties, GoogleAnalyticsManager and the member injector of
 * InjectingActivity. getDependencies reports all four as members-injection dependencies. get and
 * injectMembers read from those bindings, so attach must have run before either is called.
 */
package com.evvovan.app.launch;

import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.model.Authentication;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LaunchActivity$$InjectAdapter extends Binding<LaunchActivity> implements MembersInjector<LaunchActivity>, Provider<LaunchActivity> {
  private Binding<Authentication> authentication;
  private Binding<AppProperties> appProperties;
  private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
  private Binding<InjectingActivity> supertype;

  public LaunchActivity$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key, false so that no single
    // instance is kept, and the class that requires these bindings.
    super("com.evvovan.app.launch.LaunchActivity", "members/com.evvovan.app.launch.LaunchActivity", false, LaunchActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    authentication = (Binding<Authentication>)linker.requestBinding("com.evvovan.model.Authentication", LaunchActivity.class, getClass().getClassLoader());
    appProperties = (Binding<AppProperties>)linker.requestBinding("com.evvovan.app.AppProperties", LaunchActivity.class, getClass().getClassLoader());
    googleAnalyticsManager = (Binding<GoogleAnalyticsManager>)linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", LaunchActivity.class, getClass().getClassLoader());
    // The "members/" key requests the superclass's member injector rather than a provider. The
    // last two flags mean InjectingActivity need not have injectable members and may come from a
    // library module.
    supertype = (Binding<InjectingActivity>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingActivity", LaunchActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(authentication);
    injectMembersBindings.add(appProperties);
    injectMembersBindings.add(googleAnalyticsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LaunchActivity get() {
    LaunchActivity result = new LaunchActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LaunchActivity object) {
    object.authentication = authentication.get();
    object.appProperties = appProperties.get();
    object.googleAnalyticsManager = googleAnalyticsManager.get();
    // The supertype's fields are injected after this class's own three fields, through the same
    // activity instance.
    supertype.injectMembers(object);
  }
}
