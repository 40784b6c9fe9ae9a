/*
 * Dagger module, added onto the MainMenuActivityModule graph, that exposes one ContactController
 * under both the ContactController and ContactEditController keys. complete = false lets its
 * injected classes need bindings it does not provide itself.
 */
package com.evvovan.app.contact;

import com.evvovan.app.menu.MainMenuActivityModule;

import dagger.Module;
import dagger.Provides;

@Module(library=true,
    addsTo=MainMenuActivityModule.class,
    complete = false,
    injects = {
        ContactListFragment.class,
        ContactDetailFragment.class,
        ContactEditFragment.class,
        ContactContainerFragment.class,
        ContactAddFragment.class,
        ContactDirectoryViewPagerFragment.class,
        ContactDirectoryListFragment.class
    })
public class ContactContainerFragmentModule
{
    // Both providers return this same constructor argument.
    private final ContactController controller;

    public ContactContainerFragmentModule(ContactController controller)
    {
        this.controller = controller;
    }

    @Provides
    public ContactEditController provideContactEditController()
    {
        return controller;
    }

    @Provides
    public ContactController provideContactController()
    {
        return controller;
    }
}
