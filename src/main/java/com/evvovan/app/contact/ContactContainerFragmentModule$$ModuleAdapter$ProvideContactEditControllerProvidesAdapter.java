/*
 * Dagger binding that answers requests for ContactEditController by calling
 * provideContactEditController on its module. Because the module returns the one stored controller
 * for both keys, this binding and the ContactController binding hand out the same container.
 */
package com.evvovan.app.contact;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<ContactEditController>} which delegates to {@link ContactContainerFragmentModule#provideContactEditController}.
 */
public final class ContactContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter extends ProvidesBinding<ContactEditController> implements Provider<ContactEditController> {
  private final ContactContainerFragmentModule module;

  public ContactContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter(ContactContainerFragmentModule module) {
    super("com.evvovan.app.contact.ContactEditController", false, "com.evvovan.app.contact.ContactContainerFragmentModule", "provideContactEditController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public ContactEditController get() {
    return module.provideContactEditController();
  }
}
