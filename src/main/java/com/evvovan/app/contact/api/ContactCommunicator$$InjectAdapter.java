/*
 * Lets the object graph build a ContactCommunicator. attach looks up four bindings by key and
 * getDependencies reports them to the graph; get then calls the constructor with the Context and
 * fills the three injected fields. attach must run before get or injectMembers, because the
 * binding fields stay null until it does. A key with a qualifier prefix, such as the
 * ComponentScope Context or the ApplicationScope RequestQueue, matches only a binding declared
 * with that same qualifier.
 */
package com.evvovan.app.contact.api;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.login.LoginManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ContactCommunicator>} that creates {@code ContactCommunicator}
 * instances and injects their annotated fields.
 */
public final class ContactCommunicator$$InjectAdapter extends Binding<ContactCommunicator> implements Provider<ContactCommunicator>, MembersInjector<ContactCommunicator> {
  /**
   * These fields are set only in attach. get and injectMembers ask them for a value on every call,
   * so nothing is cached here.
   */
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<LoginManager> loginManagerBinding;
  private Binding<GoogleAnalyticsManager> analyticsBinding;
  private Binding<Context> contextBinding;

  /** Creates a new binding to {@code ContactCommunicator} instances. */
  public ContactCommunicator$$InjectAdapter() {
    // The first key is the provide key and the second, with the members/ prefix, is the
    // members-injection key. false makes the binding non-singleton, so each get builds a new
    // instance.
    super("com.evvovan.app.contact.api.ContactCommunicator", "members/com.evvovan.app.contact.api.ContactCommunicator", false, ContactCommunicator.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", ContactCommunicator.class, getClass().getClassLoader());
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", ContactCommunicator.class, getClass().getClassLoader());
    loginManagerBinding = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", ContactCommunicator.class, getClass().getClassLoader());
    analyticsBinding = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", ContactCommunicator.class, getClass().getClassLoader());
  }

  /** Used internally to gather dependencies at run time. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The Context goes into getBindings because it is a constructor argument. The other three are
    // field injections, so they go into injectMembersBindings.
    getBindings.add(contextBinding);
    injectMembersBindings.add(requestQueueBinding);
    injectMembersBindings.add(loginManagerBinding);
    injectMembersBindings.add(analyticsBinding);
  }

  @Override public ContactCommunicator get() {
    // Construction comes before field injection. The constructor can use the Context, but
    // requestQueue, loginManager and googleAnalyticsManager are still null while it runs.
    ContactCommunicator result = new ContactCommunicator(contextBinding.get());
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ContactCommunicator object) {
    object.requestQueue = requestQueueBinding.get();
    object.loginManager = loginManagerBinding.get();
    object.googleAnalyticsManager = analyticsBinding.get();
  }

}
