package com.evvovan.app.contact;

import com.evvovan.model.db.Contact;

/**
 * Opens and closes the contact editor. The contacts container and the meeting container each
 * answer it for the screens they host.
 */
public interface ContactEditController
{
    /**
     * Shows the editor for the contact; a contact without an id is saved as a new one.
     */
    void showContactEdit(Contact contact);

    /**
     * Called when the editor is done (saved or discarded), so its host can close it.
     */
    void closeContactEdit();
}
