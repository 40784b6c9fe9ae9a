/*
 * Builds intents that ask ApplicationIntentService to add, update or delete contacts or to send a
 * meeting invitation. Each intent names the task in its action and carries its data in a Bundle
 * extra. Contact tasks use the key "contactData" and invitations use "invitationData".
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvovan.app.dagger.ApplicationIntentService;
import com.evvovan.login.LoginManager;
import com.evvovan.model.db.Contact;

import java.util.ArrayList;

/**
 * Creates intents for various contact-related tasks.
 *
 */
public abstract class ContactIntents {

    public static Intent addContact(Contact contact, Context context, LoginManager loginManager) {
        Bundle contactData = new Bundle();
        contactData.putParcelable("contact", contact);
        Intent callbackIntent = new Intent(context, ApplicationIntentService.class);
        // Overwrites the contact's id with the logged-in user's id, which changes the caller's
        // object. getAuthentication() must not return null here.
        contact.setId(loginManager.getAuthentication().getUserId());
        // Uses the same key as above, so this entry replaces the first one.
        contactData.putParcelable("contact", contact);
        callbackIntent.setAction("addContact");
        callbackIntent.putExtra("contactData", contactData);
        return callbackIntent;
    }

    /**
     * Sends the whole list in one intent under the key "contactList", inside the "contactData"
     * bundle.
     */
    public static Intent addContactList(ArrayList<Contact> contacts, Context context) {
        Bundle contactList = new Bundle();
        contactList.putParcelableArrayList("contactList", contacts);

        Intent callbackIntent = new Intent(context, ApplicationIntentService.class);
        callbackIntent.setAction("addContactList");
        callbackIntent.putExtra("contactData", contactList);
        return callbackIntent;
    }

    public static Intent updateContact(Contact contact, Context context, LoginManager loginManager) {
        Bundle contactData= new Bundle();
        contactData.putParcelable("contact", contact);
        Intent callbackIntent = new Intent(context, ApplicationIntentService.class);
        contactData.putParcelable("contact", contact);
        callbackIntent.setAction("updateContact");
        callbackIntent.putExtra("contactData", contactData);
        return callbackIntent;
    }

    public static Intent deleteContact(Contact contact, Context context) {
        Bundle contactData = new Bundle();
        contactData.putParcelable("contact", contact);
        Intent callbackIntent = new Intent(context, ApplicationIntentService.class);
        callbackIntent.setAction("deleteContact");
        callbackIntent.putExtra("contactData", contactData);
        return callbackIntent;
    }

    public static Intent sendMeetingInvitation(Context context, String emailList, String invitationMessage) {
        Bundle invitationData = new Bundle();
        invitationData.putString("emailList", emailList);
        // The message goes under the key "emailSubject". The action and key names must match what
        // the service reads.
        invitationData.putString("emailSubject", invitationMessage);

        Intent callbackIntent = new Intent(context, ApplicationIntentService.class);
        callbackIntent.setAction("sendMeetingInvitation");
        callbackIntent.putExtra("invitationData", invitationData);
        return callbackIntent;
    }
}
