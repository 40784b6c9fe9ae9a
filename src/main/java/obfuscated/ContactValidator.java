/*
 * Checks that a contact has a last name, first name and email. If any are missing, it shows a
 * dialog in the fragment that names the missing fields.
 */
package obfuscated;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.evvovan.R;
import com.evvovan.model.db.Contact;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ContactValidator {

    /**
     * Held weakly, so the validator does not keep a destroyed fragment alive.
     */
    private WeakReference<Fragment> fragmentRef;

    public ContactValidator(Fragment fragment) {
        this.fragmentRef = new WeakReference<Fragment>(fragment);
    }

    public boolean validate(Contact contact) {
        ArrayList<String> missingFields = new ArrayList<String>();
        Fragment fragment = this.fragmentRef.get();

        // Without a fragment no dialog can be shown, so the contact is simply rejected.
        if (fragment == null) {
            return false;
        }

        // if any of the fields are empty add its name to a list, check at the end if the list has anything in it

        if (TextUtils.isEmpty(contact.getLast_name())) {
            missingFields.add(fragment.getString(R.string.lastname_caps_leading));
        }
        if (TextUtils.isEmpty(contact.getFirst_name())) {
            missingFields.add(fragment.getString(R.string.firstname_caps_leading));
        }
        if (TextUtils.isEmpty(contact.getEmail())) {
            missingFields.add(fragment.getString(R.string.email_caps_leading));
        }

        if (missingFields.size() == 0) {
            return true;
        } else {

            // Example: a missing first name and email selects the plural message. Both field names
            // follow it, joined with " , " in last, first, email order.
            int messageId = missingFields.size() > 1 ? R.string.invalid_contact_message_missing_fields : R.string.invalid_contact_message_missing_field;
            PromptDialogs.newInstance(fragment.getString(R.string.invalid_contact_title), fragment.getString(messageId) + StringUtils2.join(missingFields, " , ")).show(fragment.getChildFragmentManager(), null);
            return false;
        }
    }
}
