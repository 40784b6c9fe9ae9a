/*
 * Holds one contact from newInstance to the save. newInstance parcels the contact into the
 * arguments, onCreate reads it back, and onCreateView fills the fields only on a first creation.
 * The accept item leads to saveContact, which builds an edited copy with readContact, validates
 * it, hides the keyboard, starts the add or update intent and closes the editor. confirmDiscard
 * compares that same copy with the original, and the dialog's OK answer returns through
 * onPositiveClick. The EditTexts exist only between onCreateView and onDestroyView, so every read
 * of them must happen in that window.
 */
package com.evvovan.app.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.login.LoginManager;
import com.evvovan.model.db.Contact;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.ContactIntents;
import obfuscated.ContactValidator;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;

/**
 * Edits one contact's name, email, phone, extension, company and title. Accept validates the
 * contact and saves it through ApplicationIntentService: a contact without an id is added, one
 * with an id is updated. Either way the ContactEditController is then told the editor is done.
 */
public class ContactEditFragment extends InjectingFragment implements MessageDialogListener
{
    /**
     * Key under which newInstance stores the contact and onCreate reads it back; arguments survive
     * recreation, so the original contact is restored each time.
     */
    private static final String ARG_CONTACT = "contact";
    /**
     * Tag of the discard dialog; onPositiveClick acts only on answers carrying it.
     */
    private static final String TAG_CONFIRM_DISCARD = "TAG_CONFIRM_DISCARD";

    /**
     * Told to close the editor after a save or after a confirmed discard.
     */
    @Inject
    ContactEditController contactEditController;

    /**
     * Passed to ContactIntents when the add or update intent is built.
     */
    @Inject
    LoginManager loginManager;

    /**
     * The contact as it was handed in; the edits are applied to a copy of it.
     */
    private Contact contact;
    /**
     * Created in onCreate with this fragment; it reports what is missing without help from this
     * class.
     */
    private ContactValidator contactValidator;

    /**
     * Set in onCreateView and nulled in onDestroyView, so readContact and hasChanges may only run
     * while the view exists.
     */
    private EditText firstNameView;
    private EditText lastNameView;
    private EditText emailView;
    private EditText phoneView;
    private EditText phoneExtView;
    private EditText companyView;
    private EditText positionView;

    public static ContactEditFragment newInstance(Contact contact)
    {
        ContactEditFragment fragment = new ContactEditFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, contact);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the accept action never appears.
        setHasOptionsMenu(true);
        contact = getArguments().getParcelable(ARG_CONTACT);
        contactValidator = new ContactValidator(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_contact_edit, container, false);
        firstNameView = (EditText) view.findViewById(R.id.contactedit_firstname);
        lastNameView = (EditText) view.findViewById(R.id.contactedit_lastname);
        emailView = (EditText) view.findViewById(R.id.contactedit_email);
        phoneView = (EditText) view.findViewById(R.id.contactedit_phone);
        phoneExtView = (EditText) view.findViewById(R.id.contactedit_phone_ext);
        companyView = (EditText) view.findViewById(R.id.contactedit_company);
        positionView = (EditText) view.findViewById(R.id.contactedit_position);

        // After recreation the EditTexts restore what was typed themselves.
        if (savedInstanceState == null)
        {
            firstNameView.setText(contact.getFirst_name());
            lastNameView.setText(contact.getLast_name());
            emailView.setText(contact.getEmail());
            phoneView.setText(contact.getPhone());
            phoneExtView.setText(contact.getPhone_ext());
            companyView.setText(contact.getCompany());
            positionView.setText(contact.getPosition());
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        ActionBarHost host = getHost();
        ActionBarController controller = host != null ? host.getActionBarController() : null;
        if (controller != null)
        {
            // The title follows the same rule as the save: no id means a new contact, any id means
            // an edit.
            controller.setTitle(contact.getId() == null ? R.string.add_contact_caps_leading : R.string.edit_caps_leading);
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the views so a destroyed layout is not kept alive while the fragment itself lives
        // on.
        firstNameView = null;
        lastNameView = null;
        emailView = null;
        phoneView = null;
        phoneExtView = null;
        companyView = null;
        positionView = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The accept and cancel actions are added only while this fragment's menu is visible.
        if (isMenuVisible())
        {
            inflater.inflate(R.menu.menu_contact_accept_cancel_actionbar, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.contact_action_accept)
        {
            saveContact();
            return true;
        }
        // Every item but accept, the cancel action among them, goes to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks whether to drop the edits when anything differs from the contact handed in, and returns
     * whether it asked. Confirming closes the editor; cancelling stays in it.
     */
    public boolean confirmDiscard()
    {
        // The getView() check keeps readContact away from the nulled fields; with no view it
        // reports no change and shows no dialog.
        boolean changed = getView() != null && hasChanges();
        if (changed)
        {
            MessageDialogFragment.newInstance(R.string.go_back, R.string.contact_confirm_create_lost,
                    R.string.ok_caps_leading, R.string.cancel_caps_leading, 2)
                    .show(getChildFragmentManager(), TAG_CONFIRM_DISCARD);
        }
        return changed;
    }

    @Override
    public void onPositiveClick(String tag, MessageDialogFragment fragment)
    {
        if (TAG_CONFIRM_DISCARD.equals(tag))
        {
            // Closes without saving; the edits are simply dropped.
            contactEditController.closeContactEdit();
        }
    }

    /**
     * Doing nothing here leaves the user in the editor with the edits intact.
     */
    @Override
    public void onNegativeClick(String tag, MessageDialogFragment fragment) {}

    @Override
    public void onCancel(String tag, MessageDialogFragment fragment) {}

    @Override
    public void onDismissed(String tag, MessageDialogFragment fragment) {}

    private void saveContact()
    {
        Contact edited = readContact();
        // The validator shows what is missing (first name, last name, email) itself.
        if (!contactValidator.validate(edited))
        {
            return;
        }

        // The keyboard is hidden before leaving, using the window token of this fragment's view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);

        Intent intent = edited.getId() == null
                ? ContactIntents.addContact(edited, getActivity(), loginManager)
                : ContactIntents.updateContact(edited, getActivity(), loginManager);
        getActivity().startService(intent);

        // Closes right after starting the service, without waiting for the add or update to
        // finish.
        contactEditController.closeContactEdit();
    }

    /**
     * A copy of the contact with the typed fields; id, image and meeting room are kept.
     */
    private Contact readContact()
    {
        // The arguments follow Contact's constructor order; the international phone prefix also
        // comes from the original, since it has no field here.
        return new Contact(contact.getId(),
                textOf(firstNameView),
                textOf(lastNameView),
                textOf(emailView),
                textOf(phoneView),
                textOf(phoneExtView),
                contact.getPhone_intl_prefix(),
                textOf(companyView),
                textOf(positionView),
                contact.getImage_url(),
                contact.getFurl());
    }

    /**
     * Empty and missing values count as the same, so an untouched empty field is no change.
     */
    private boolean hasChanges()
    {
        Contact edited = readContact();
        // Example: an original email of null with an empty email field compares equal, so this
        // returns false unless another field differs.
        return !sameText(edited.getFirst_name(), contact.getFirst_name())
                || !sameText(edited.getLast_name(), contact.getLast_name())
                || !sameText(edited.getEmail(), contact.getEmail())
                || !sameText(edited.getPhone(), contact.getPhone())
                || !sameText(edited.getPhone_ext(), contact.getPhone_ext())
                || !sameText(edited.getCompany(), contact.getCompany())
                || !sameText(edited.getPosition(), contact.getPosition());
    }

    private static boolean sameText(String a, String b)
    {
        // Example: a is "" and b is null; both become "", so they count as the same. A single
        // space is not empty, so " " against "" is a change.
        return TextUtils.equals(TextUtils.isEmpty(a) ? "" : a, TextUtils.isEmpty(b) ? "" : b);
    }

    private static String textOf(EditText view)
    {
        // The text is taken as typed, not trimmed, so stray spaces count as edits and are saved.
        return view.getText().toString();
    }
}
