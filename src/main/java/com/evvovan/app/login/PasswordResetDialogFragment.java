/*
 * Collects the address for a password reset and hands it to the bound target. newInstance puts the
 * target id through createArgs together with the starting address. onCreateDialog then builds a
 * single email field and sends its text to the target only on OK.
 */
package com.evvovan.app.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.evvovan.R;

import obfuscated.BindingDialogFragment;

/**
 * Asks for the e-mail address whose password is to be reset, starting from the given one. Sending
 * hands the entered text to the target; cancelling hands over nothing.
 */
public class PasswordResetDialogFragment extends BindingDialogFragment<StringValueListener> {

    private static final String ARG_EMAIL = "ARG_EMAIL";

    /**
     * targetId names the listener that receives the entered address.
     */
    public static PasswordResetDialogFragment newInstance(String email, int targetId) {
        Bundle args = createArgs(targetId);
        args.putString(ARG_EMAIL, email);
        PasswordResetDialogFragment fragment = new PasswordResetDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public PasswordResetDialogFragment() {
        // Gives the base class the listener type, matching its type argument.
        super(StringValueListener.class);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText emailText = new EditText(getActivity());
        // The id lets the EditText save and restore its text across recreation, which is why the
        // starting address is set only on a first creation.
        emailText.setId(R.id.resetpassword_email);
        emailText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailText.setHint(R.string.prompt_email);
        if (savedInstanceState == null) {
            // A missing or null address shows as an empty field.
            emailText.setText(getArguments().getString(ARG_EMAIL, ""));
        }

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.resetpassword_title)
                .setView(emailText)
                .setPositiveButton(R.string.ok_caps_leading, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no target bound, the entered address is dropped without notice.
                        if (hasTarget()) {
                            getTarget().onValueReceived(emailText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.cancel_caps_leading, null)
                .create();
    }
}
