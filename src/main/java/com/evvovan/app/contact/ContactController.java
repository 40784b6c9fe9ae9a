/*
 * Navigation operations a container such as ContactContainerFragment implements, on top of those
 * in ContactEditController.
 */
package com.evvovan.app.contact;

import com.evvovan.model.db.Contact;

public interface ContactController extends ContactEditController
{
    void showContactList();

    void showAddContact();

    void showEditContact(Contact contact);

    void showDetail(Contact contact);
    
    /**
     * Show the directory browser
     */
    void showDirectory();
}
