/*
 * Shows one contact's details, passed in as a Parcelable argument, and offers meeting, call, edit
 * and delete actions. Dagger fills the @Inject fields through the generated adapter; onCreate
 * builds the formatter, and onCreateView injects the views and calls bindContact, which stores the
 * contact that every later handler reads. The meet button and the options menu both route invite
 * and join to MainController, shown according to whether the user is registered and whether the
 * contact is a host. Delete and call first show a MessageDialogFragment, whose positive click
 * returns to onPositiveClick and is told apart by the dialog's tag.
 */
package com.evvovan.app.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.BusyListener;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.MainController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.model.Authentication;
import com.evvovan.model.db.Contact;
import com.pgi.android.view.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import obfuscated.ContactIntents;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;
import obfuscated.NameFormatter;
import obfuscated.SparseArrayAdapter;

/**
 * The fragment is itself the listener for the confirmation dialogs it shows through its child
 * fragment manager.
 */
public class ContactDetailFragment extends InjectingFragment implements BusyListener, MessageDialogListener
{
    private final static String TAG = ContactDetailFragment.class.getSimpleName();

    /**
     * Keys of the meeting-option SparseArray, also read by the dialog click listener; their
     * ascending order is the order the options are listed in.
     */
    static final int MEETING_DETAIL_INVITE_VALUE = 0;
    static final int MEETING_DETAIL_JOIN_VALUE = 1;

    /**
     * Dialog tags; onPositiveClick compares the tag it gets back against these to tell a delete
     * confirmation from a call confirmation.
     */
    private static final String CONFIRM_DELETE_CONTACT_FRAGMENT = "confirmDeleteContact";
    private static final String CONFIRM_CALL_CONTACT_FRAGMENT = "TAG_CONFIRM_CALL_CONTACT_FRAGMENT";
    /**
     * Bundle key under which the prepared call Intent travels in the call dialog's extras.
     */
    private static final String KEY_CALL_CONTACT_INTENT = "KEY_CALL_CONTACT_INTENT";

    @ComponentScope
    @Inject
    protected RequestQueue requestQueue;

    @Inject
    protected LoginManager loginManager;

    /**
     * Qualified like requestQueue; bindContact hands it to the NetworkImageView to load the
     * profile image.
     */
    @ComponentScope
    @Inject
    protected ImageLoader imageLoader;

    /**
     * View fields are set by ButterKnife in onCreateView and nulled in onDestroyView, so they are
     * usable only while the view exists.
     */
    @InjectView(R.id.contact_detail_address)
    protected TextView address;

    @InjectView(R.id.contact_detail_meet_button)
    protected Button meetButton;

    @InjectView(R.id.contact_detail_header_name)
    protected TextView contactDetailHeaderName;

    @InjectView(R.id.contact_detail_title)
    protected TextView title;

    @InjectView(R.id.contact_detail_company)
    protected TextView company;

    @InjectView(R.id.contact_detail_phone)
    protected TextView phone;

    @InjectView(R.id.contact_detail_phone_ext)
    protected TextView phoneExt;

    @InjectView(R.id.contact_detail_email)
    protected TextView email;

    @InjectView(R.id.contact_detail_phone_layout)
    protected RelativeLayout phoneBox;

    @InjectView(R.id.contact_detail_email_layout)
    protected LinearLayout emailBox;

    @InjectView(R.id.contact_detail_company_layout)
    protected LinearLayout companyBox;

    @InjectView(R.id.contact_detail_title_layout)
    protected LinearLayout titleBox;

    @InjectView(R.id.contact_detail_profile_background_image)
    protected NetworkImageView profileBackGroundImage;

    @Inject
    NavigationController navigationController;
    
    @Inject
    Authentication authentication;
    
    @Inject
    MainController mainController;
    
    @Inject
    GoogleAnalyticsManager googleAnalyticsManager;
    
    @Inject
    ContactController contactController;

    /**
     * Set by bindContact during onCreateView and null before that, which is why the menu code
     * checks it.
     */
    Contact contact;
    
    /**
     * Created in onCreate from the host activity; getContactName gives an empty name while it is
     * still null.
     */
    NameFormatter formatter;
    
    public ContactDetailFragment(){}

    /**
     * Stores the contact under the class's simple name, and onCreateView reads it back with the
     * same key, so the two must change together.
     */
    public static ContactDetailFragment newInstance(Contact contact)
    {
        Bundle args = new Bundle();
        ContactDetailFragment fragment = new ContactDetailFragment();
        args.putParcelable(ContactDetailFragment.class.getSimpleName(), contact);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.fragment_contact_detail, container, false);
        // Views must be injected before bindContact, because bindContact writes into them.
        ButterKnife.inject(this, v);

        bindContact((Contact) getArguments().get(ContactDetailFragment.class.getSimpleName()));
        final Activity activity = getActivity();
        // The host activity must implement ActionBarHost, or this cast throws; a null controller
        // only skips setting the title.
        final ActionBarController actionBarController = ((ActionBarHost) activity).getActionBarController();
        if (actionBarController != null)
        {
            actionBarController.setTitle(R.string.contact_detail_caps_leading);
        }

        navigationController.onSectionSelected(2);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The meet button shows only when its dialog will have an option: invite needs a
        // registered user, and join needs the contact to be a host.
        if (authentication.getUserType().isRegisteredUser() || contact.isHost())
        {
            meetButton.setVisibility(View.VISIBLE);
        }
        else
        {
            meetButton.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Same actions as the meet dialog, reached from the action bar; onPrepareOptionsMenu
            // hides the ones that do not apply.
            case R.id.contact_detail_action_invitecontact:
                mainController.showInviteOthers(contact.getEmail());
                break;
            case R.id.contact_detail_action_joincontact:
                String meetingUrl = contact.getFurl();
                mainController.joinMeetingUrl(meetingUrl);
                break;
            case R.id.contact_detail_action_editcontact:
                contactController.showEditContact(contact);
                break;
            // Deletion waits for confirmation; the tag lets onPositiveClick recognise this dialog.
            case R.id.contact_detail_action_deletecontact:
                MessageDialogFragment frag = MessageDialogFragment.newInstance( R.string.delete_contact_dialog_title,
                                                                                R.string.delete_contact_dialog_message,
                                                                                R.string.ok_caps_leading,
                                                                                R.string.cancel_caps_leading,
                                                                                2);
                frag.show(getChildFragmentManager(), CONFIRM_DELETE_CONTACT_FRAGMENT);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        
        // Mirrors onMeetButtonClicked: guests cannot invite, and join is shown only for a host
        // contact; findItem can return null, hence the checks.
        if (!authentication.getUserType().isRegisteredUser())
        {
            MenuItem item = menu.findItem(R.id.contact_detail_action_invitecontact);
            if (item != null)
            {
                item.setVisible(false);
            }
        }

        if (contact != null)
        {
            MenuItem item = menu.findItem(R.id.contact_detail_action_joincontact);
            if (item != null)
            {
                item.setVisible(contact.isHost());
            }
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs the view injector's reset, clearing every view field so the fragment keeps no
        // reference to the destroyed hierarchy.
        ButterKnife.reset(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this the menu callbacks are not called. The formatter is made here so that it
        // exists before onCreateView calls bindContact.
        setHasOptionsMenu(true);
        formatter = new NameFormatter(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        if (hasOptionsMenu())
        {
            inflater.inflate(R.menu.menu_contact_detail_actionbar, menu);
            // The join item's title names the contact; it is empty if no contact is bound yet,
            // since getMeetOptionLabel returns an empty string then.
            MenuItem meetClientMenuItem = menu.findItem(R.id.contact_detail_action_joincontact);
            if (meetClientMenuItem != null)
            {
                meetClientMenuItem.setTitle(getMeetOptionLabel(MEETING_DETAIL_JOIN_VALUE));
            }
        }
    }

    public void deleteContact()
    {
        // The deletion runs in a service started with this intent; onPositiveClick moves to the
        // contact list without waiting for it to finish.
        Intent i = ContactIntents.deleteContact(contact, getActivity());
        getActivity().startService(i);
    }

    @Override
    public void onCancelRequested()
    {
        // Nothing to hide: this screen starts no busy screen (the delete runs in a service), and no
        // host in the app offers one to hide.
    }

    @Override
    public void onPositiveClick(String tag, MessageDialogFragment dialog)
    {
        // Only this fragment's two tags are handled; a positive click with any other tag does
        // nothing.
        if (CONFIRM_DELETE_CONTACT_FRAGMENT.equals(tag))
        {
            deleteContact();
            contactController.showContactList();
        }
        else if (CONFIRM_CALL_CONTACT_FRAGMENT.equals(tag))
        {
            // The call Intent was built and checked in onPhoneButtonClicked and carried in the
            // dialog's extras, so the fragment keeps no state about the pending call.
            final Bundle extras = dialog.getExtras();
            if (extras != null)
            {
                final Intent callContactIntent = extras.getParcelable(KEY_CALL_CONTACT_INTENT);
                if (callContactIntent != null)
                {
                    startActivity(callContactIntent);
                }
            }
        }
    }

    @Override
    public void onNegativeClick(String tag, MessageDialogFragment dialog){}

    @Override
    public void onCancel(String tag, MessageDialogFragment dialog){}

    @Override
    public void onDismissed(String tag, MessageDialogFragment dialog){}

    @OnClick(R.id.contact_detail_meet_button)
    protected void onMeetButtonClicked()
    {
        // Options are keyed by meeting value and SparseArray keeps its keys sorted: a registered
        // user with a host contact gets invite (0) then join (1), while a guest with a host
        // contact gets only join, at position 0.
        SparseArray<String> meetingOptionLabelMap = new SparseArray<String>();

        //if your are a registered user you can invite but if your a guest, you cant
        if(authentication.getUserType().isRegisteredUser())
        {
            meetingOptionLabelMap.append(MEETING_DETAIL_INVITE_VALUE, getMeetOptionLabel(MEETING_DETAIL_INVITE_VALUE));
        }

        if(contact.isHost())
        {
        meetingOptionLabelMap.append(MEETING_DETAIL_JOIN_VALUE, getMeetOptionLabel(MEETING_DETAIL_JOIN_VALUE));
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.create();

        // Position 0 starts checked. The listener maps a tapped position back to its key with
        // keyAt, because positions shift when invite is left out.
        builder.setSingleChoiceItems(new SparseArrayAdapter<String>(meetingOptionLabelMap),
        0,
        new ContactDetailFragment$1(this, meetingOptionLabelMap));
        builder.show();
    }

    @OnClick(R.id.contact_detail_phone_button)
    protected void onPhoneButtonClicked()
    {
        // Tapping does nothing when the contact has no phone number.
        final String phoneNumber = contact.getPhone();
        if (!TextUtils.isEmpty(phoneNumber))
        {
            final String phoneIntlPrefix = contact.getPhone_intl_prefix();
            final String phoneExt = contact.getPhone_ext();
            StringBuilder uriBuilder = new StringBuilder();
            uriBuilder.append("tel:");
            // Example: prefix "1", number "5550100" and extension "22" build tel:+15550100,*,,22#;
            // a prefix that already starts with + is used as it is.
            if (!TextUtils.isEmpty(phoneIntlPrefix))
            {
                if (!phoneIntlPrefix.startsWith("+"))
                {
                    uriBuilder.append('+');
                }
                uriBuilder.append(phoneIntlPrefix);
            }
            uriBuilder.append(phoneNumber);
            if (!TextUtils.isEmpty(phoneExt))
            {
                // dial the extension after pauses once the call connects
                uriBuilder.append(",*,,").append(phoneExt).append('#');
            }
            Intent callPhoneIntent = new Intent(Intent.ACTION_CALL);
            callPhoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The "tel:" just built is cut off again and passed as the scheme-specific part, so
            // Uri.fromParts encodes characters such as # instead of treating them as a fragment.
            callPhoneIntent.setData(Uri.fromParts("tel", uriBuilder.substring("tel:".length()), null));
            final PackageManager packageManager = getActivity().getPackageManager();
            // The confirmation appears only if some activity can handle ACTION_CALL; otherwise the
            // tap does nothing.
            final List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(callPhoneIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos != null && resolveInfos.size() > 0)
            {
                Bundle extras = new Bundle();
                extras.putParcelable(KEY_CALL_CONTACT_INTENT, callPhoneIntent);

                String firstName = contact.getFirst_name();
                String lastName = contact.getLast_name();
                String formattedName = formatter.formatFullName(firstName, lastName);

                String callTitle = getString(R.string.confirm_call_number_title, formattedName);
                String formattedPhone = formatter.formatPhoneNumber(phoneIntlPrefix, phoneNumber);
                String callMessage = getString(R.string.confirm_call_number_message, formattedPhone);

                // The Intent goes into the dialog's extras, and onPositiveClick starts it when the
                // user confirms.
                MessageDialogFragment callContactFragment = MessageDialogFragment.newInstance( callTitle,
                                                                                callMessage,
                                                                                2,
                                                                                extras);                           // extras

                callContactFragment.show(getChildFragmentManager(), CONFIRM_CALL_CONTACT_FRAGMENT);
            }
        }
    }

    /**
     * Returns the label for a meeting option, or an empty string when no contact is bound or the
     * value is neither invite nor join.
     */
    private String getMeetOptionLabel(final int meetOption)
    {
        String meetOptionLabel = "";

        if (contact != null)
        {
            if(meetOption == MEETING_DETAIL_INVITE_VALUE)
            {
                meetOptionLabel = getString(R.string.invite_to_your_meeting_caps_leading);
            }
            else if(meetOption == MEETING_DETAIL_JOIN_VALUE)
            {
                meetOptionLabel = getString(R.string.join_contact_meeting_caps_leading, getContactName());
            }
        }

        return meetOptionLabel;
    }

    private String getContactName()
    {
        String contactName;
        
        if (formatter == null)
        {
            contactName = "";
        }
        else
        {
            // Uses the formatter from onCreate; the contact must already be bound, because it is
            // not checked here.
            contactName = formatter.formatFullName(contact.getFirst_name(), contact.getLast_name());
        }
        
        return contactName;
    }
    
    /**
     * Fills every view from the contact and stores the contact in the field. For each optional
     * item (title, company, phone, email), a blank value clears the text and hides the whole box;
     * otherwise the box is shown.
     */
    private void bindContact(final Contact contact)
    {
        // This local formatter only orders the header name; the phone lines below use the field
        // formatter made in onCreate.
        NameFormatter formatter = NameFormatter.create(getActivity());
        this.contact = contact;
        final String displayName = formatter.formatNameOrderedFirst(contact.getFirst_name(), contact.getLast_name());

        address.setVisibility(View.GONE);
        // The contact field must be set above, because getContactName reads it.
        meetButton.setText(getString(R.string.evvoVan_with_caps_leading, getContactName()));
        contactDetailHeaderName.setText(displayName);

        if(TextUtils.isEmpty(contact.getPosition()))
        {
            title.setText("");
            titleBox.setVisibility(View.GONE);
        }
        else
        {
            titleBox.setVisibility(View.VISIBLE);
            title.setText(contact.getPosition());
        }

        if(TextUtils.isEmpty(contact.getCompany()))
        {
            company.setText("");
            companyBox.setVisibility(View.GONE);
        }
        else
        {
            companyBox.setVisibility(View.VISIBLE);
            company.setText(contact.getCompany());
        }

        if(TextUtils.isEmpty(contact.getPhone()))
        {
            phone.setText("");
            phoneExt.setText("");
            phoneBox.setVisibility(View.GONE);
        }
        else
        {
            phoneBox.setVisibility(View.VISIBLE);

            final String intlPrefix = contact.getPhone_intl_prefix();
            final String phoneNumber = contact.getPhone();
            String extension = contact.getPhone_ext();

            String formattedPhoneNumber = this.formatter.formatPhoneNumber(intlPrefix, phoneNumber);
            String formattedPhoneExt = this.formatter.formatExtension(extension);

            phone.setText(formattedPhoneNumber);
            // The number and extension views are each hidden (GONE) or shown by whether their
            // formatted text is empty, while the phone box itself stays visible.
            boolean isPhoneVisible = !TextUtils.isEmpty(formattedPhoneNumber);
            ViewUtils.setVisibleIfInteresting(phone, isPhoneVisible, View.GONE);

            phoneExt.setText(formattedPhoneExt);
            boolean isPhoneExtVisible = !TextUtils.isEmpty(formattedPhoneExt);
            ViewUtils.setVisibleIfInteresting(phoneExt, isPhoneExtVisible, View.GONE);
        }

        if(TextUtils.isEmpty(contact.getEmail()))
        {
            email.setText("");
            emailBox.setVisibility(View.GONE);
        }
        else
        {
            emailBox.setVisibility(View.VISIBLE);
            email.setText(contact.getEmail());
        }

        // The image is fetched from the contact's image URL through the injected ImageLoader.
        profileBackGroundImage.setImageUrl(contact.getImage_url(), imageLoader);
    }
}
