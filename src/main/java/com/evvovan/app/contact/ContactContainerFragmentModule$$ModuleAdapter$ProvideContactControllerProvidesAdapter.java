/*
 * Dagger binding that answers requests for ContactController by calling provideContactController
 * on the module it was built with. The false argument marks it as not a singleton, so each get
 * call asks the module again, and setLibrary(true) matches the module's library flag.
 */
package com.evvovan.app.contact;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * A {@code Binding<ContactController>} which delegates to {@link ContactContainerFragmentModule#provideContactController}.
 */
public final class ContactContainerFragmentModule$$ModuleAdapter$ProvideContactControllerProvidesAdapter extends ProvidesBinding<ContactController> implements Provider<ContactController> {
  private final ContactContainerFragmentModule module;

  public ContactContainerFragmentModule$$ModuleAdapter$ProvideContactControllerProvidesAdapter(ContactContainerFragmentModule module) {
    super("com.evvovan.app.contact.ContactController", false, "com.evvovan.app.contact.ContactContainerFragmentModule", "provideContactController");
    this.module = module;
    setLibrary(true);
  }

  @Override
  public ContactController get() {
    return module.provideContactController();
  }
}
