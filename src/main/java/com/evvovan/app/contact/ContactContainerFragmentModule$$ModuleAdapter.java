/*
 * Tells Dagger what ContactContainerFragmentModule offers: the members-injection keys it may
 * inject, no static injections and no included modules. Through getBindings, it adds one provides
 * binding for each @Provides method, and each binding wraps the given module instance.
 */
package com.evvovan.app.contact;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ContactContainerFragmentModule}.
 */
public final class ContactContainerFragmentModule$$ModuleAdapter extends ModuleAdapter<ContactContainerFragmentModule> {
  /**
   * Each key uses the members/ prefix, matching the key that a fragment's inject adapter registers
   * under, one key for each class in the module's injects list.
   */
  private static final String[] INJECTS = { "members/com.evvovan.app.contact.ContactListFragment", "members/com.evvovan.app.contact.ContactDetailFragment", "members/com.evvovan.app.contact.ContactEditFragment", "members/com.evvovan.app.contact.ContactContainerFragment", "members/com.evvovan.app.contact.ContactAddFragment", "members/com.evvovan.app.contact.ContactDirectoryViewPagerFragment", "members/com.evvovan.app.contact.ContactDirectoryListFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public ContactContainerFragmentModule$$ModuleAdapter() {
    super(ContactContainerFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, ContactContainerFragmentModule module) {
    map.contributeProvidesBinding("com.evvovan.app.contact.ContactEditController", new ContactContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.contact.ContactController", new ContactContainerFragmentModule$$ModuleAdapter$ProvideContactControllerProvidesAdapter(module));
  }
}
