package com.evvovan.app.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.evvovan.R;

import obfuscated.ContactInfoQueryHandler;
import obfuscated.ContactIntents;

/**
 * Invites people to the user's meeting by email. The recipients field may start with one address
 * (e.g. the contact the user came from) and takes more from the device's contacts: the picker is
 * started with request code 42, and its result comes back through the main controller to
 * handleInviteResult. Invite hands the addresses and the subject to ApplicationIntentService,
 * which sends the invitation through the web API and reports the outcome.
 */
public class InviteOthersFragment extends DialogFragment
{
    static final int REQUEST_PICK_EMAIL = 42;
    private static final String ARG_EMAIL = "email";

    private EditText recipientsView;
    private EditText subjectView;
    private ContactInfoQueryHandler contactInfoQueryHandler;

    /**
     * email is put in the recipients field; null leaves it empty.
     */
    public static InviteOthersFragment newInstance(String email)
    {
        InviteOthersFragment fragment = new InviteOthersFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invite_others, null, false);
        recipientsView = (EditText) view.findViewById(R.id.invite_others_recipients);
        subjectView = (EditText) view.findViewById(R.id.invite_others_subject);
        if (savedInstanceState == null)
        {
            recipientsView.setText(getArguments().getString(ARG_EMAIL));
        }

        view.findViewById(R.id.invite_others_pick_contact).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent pickEmail = new Intent(Intent.ACTION_PICK);
                pickEmail.setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE);
                startActivityForResult(pickEmail, REQUEST_PICK_EMAIL);
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.invite_to_your_meeting_caps_leading)
                .setView(view)
                .setPositiveButton(R.string.invite_caps_leading, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        sendInvitation();
                    }
                })
                .setNegativeButton(R.string.cancel_caps_leading, null)
                .create();
    }

    /**
     * The picked email row is read in the background and its address appended to the recipients
     * (joined with " , "). A cancelled pick changes nothing.
     */
    public void handleInviteResult(int resultCode, Intent data, Activity activity)
    {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || recipientsView == null)
        {
            return;
        }
        if (contactInfoQueryHandler == null)
        {
            contactInfoQueryHandler = new ContactInfoQueryHandler(activity);
        }
        contactInfoQueryHandler.queryUri(data.getData(), recipientsView);
    }

    private void sendInvitation()
    {
        String emailList = recipientsView.getText().toString();
        if (TextUtils.isEmpty(emailList))
        {
            return;
        }
        Activity activity = getActivity();
        activity.startService(ContactIntents.sendMeetingInvitation(activity, emailList, subjectView.getText().toString()));
    }
}
