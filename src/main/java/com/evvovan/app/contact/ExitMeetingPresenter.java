package com.evvovan.app.contact;

import com.evvovan.model.db.Contact;

/**
 * Binding target of the directory list pages: keeps the contacts picked across both pages.
 */
public interface ExitMeetingPresenter {

    /**
     * Adds the contact to the selection, or removes it when it is already selected.
     */
    void toggleContact(Contact contact);
}
