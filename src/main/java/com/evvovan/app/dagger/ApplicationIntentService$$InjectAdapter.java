/*
 * Lets the object graph create and inject ApplicationIntentService. get calls the no-argument
 * constructor. injectMembers then sets the RequestQueue and ContactCommunicator fields and passes
 * the same object to the supertype's members binding, so InjectingIntentService's own fields are
 * filled too. attach must run before either call, because the binding fields are null until then.
 */
package com.evvovan.app.dagger;

import com.android.volley.RequestQueue;
import com.evvovan.app.contact.api.ContactCommunicator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ApplicationIntentService>} that creates {@code ApplicationIntentService}
 * instances, injects their annotated fields and delegates to the supertype's members injector.
 */
public final class ApplicationIntentService$$InjectAdapter extends Binding<ApplicationIntentService> implements Provider<ApplicationIntentService>, MembersInjector<ApplicationIntentService> {
  /**
   * Set only in attach and read on each injectMembers call.
   */
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<ContactCommunicator> contactCommunicatorBinding;
  private Binding<InjectingIntentService> injectingServiceBinding;

  /** Creates a new binding to {@code ApplicationIntentService} instances. */
  public ApplicationIntentService$$InjectAdapter() {
    // Same key layout as the other adapters: provide key, members key, and false for
    // non-singleton.
    super("com.evvovan.app.dagger.ApplicationIntentService", "members/com.evvovan.app.dagger.ApplicationIntentService", false, ApplicationIntentService.class);
  }

  /** Used internally to link bindings/providers together at run time. */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", ApplicationIntentService.class, getClass().getClassLoader());
    // This key has no members/ prefix, so it asks for a provided ContactCommunicator, one that is
    // constructed and field-injected by its own binding.
    contactCommunicatorBinding = (Binding<ContactCommunicator>) linker.requestBinding("com.evvovan.app.contact.api.ContactCommunicator", ApplicationIntentService.class, getClass().getClassLoader());
    // The two extra arguments are mustHaveInjections false and library true. The supertype's
    // binding is accepted even if that class declares no injected fields of its own.
    injectingServiceBinding = (Binding<InjectingIntentService>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingIntentService", ApplicationIntentService.class, getClass().getClassLoader(), false, true);
  }

  /** Used internally to gather dependencies at run time. */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing here is a constructor argument, so getBindings stays empty and all three go to
    // injectMembersBindings.
    injectMembersBindings.add(requestQueueBinding);
    injectMembersBindings.add(contactCommunicatorBinding);
    injectMembersBindings.add(injectingServiceBinding);
  }

  @Override public ApplicationIntentService get() {
    ApplicationIntentService result = new ApplicationIntentService();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ApplicationIntentService object) {
    object.requestQueue = requestQueueBinding.get();
    object.contactCommunicator = contactCommunicatorBinding.get();
    // The supertype's injection runs last, after this class's own two fields are set.
    injectingServiceBinding.injectMembers(object);
  }

}
