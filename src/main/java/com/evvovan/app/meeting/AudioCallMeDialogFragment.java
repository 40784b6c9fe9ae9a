package com.evvovan.app.meeting;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.evvovan.R;
import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.ConferenceManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import obfuscated.DialoutNumberRef;

/**
 * Asks for a phone number, an optional extension and, with international dialing, the country to
 * dial. A number that doesn't validate keeps the dialog open with an error; a valid one goes to
 * onNumberEntered, which dials it out to the user and connects the audio. Subclasses change what
 * is done with the number (AudioCallOthersDialogFragment calls a guest).
 */
public class AudioCallMeDialogFragment extends BaseInjectingDialogFragment {

    /**
     * The dialog's title, a string resource id.
     */
    static final String ARG_TITLE_RES = "ARG_TITLE_RES";

    @Inject
    ConferenceManager conferenceManager;

    @Inject
    AudioConnectionController audioConnectionController;

    public static AudioCallMeDialogFragment create(int titleRes) {
        AudioCallMeDialogFragment ret = new AudioCallMeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_TITLE_RES, titleRes);
        ret.setArguments(bundle);
        return ret;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_audio_call_me, null);
        final Spinner countryView = (Spinner) view.findViewById(R.id.call_me_country);
        final EditText numberView = (EditText) view.findViewById(R.id.call_me_number);
        final EditText extensionView = (EditText) view.findViewById(R.id.call_me_extension);

        // The countries are offered only with international dialing; otherwise the number is
        // dialed with the home country code.
        final List<DialoutNumberRef> countries = conferenceManager.isInternationalDialEnabled2()
                ? conferenceManager.getDialoutNumberRefs() : null;
        final boolean pickCountry = countries != null && !countries.isEmpty();
        if (pickCountry) {
            List<String> labels = new ArrayList<String>();
            for (DialoutNumberRef country : countries) {
                labels.add(country.getLabel() + " (+" + country.getDialCode() + ")");
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_spinner_item, labels);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            countryView.setAdapter(adapter);
            countryView.setVisibility(View.VISIBLE);
        }

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getInt(ARG_TITLE_RES))
                .setView(view)
                .setPositiveButton(R.string.ok_caps_leading, null)
                .setNegativeButton(R.string.cancel_caps_leading, null)
                .create();

        // The positive button is wired once the dialog shows, so that it doesn't dismiss the
        // dialog by itself: onNumberEntered does that.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String number = numberView.getText().toString().trim();
                        String extension = extensionView.getText().toString().trim();
                        String code = ConferenceManager.getCountryCode();
                        Long index = null;
                        if (pickCountry) {
                            DialoutNumberRef country = countries.get(countryView.getSelectedItemPosition());
                            code = country.getDialCode();
                            index = country.getId();
                        }

                        if (ConferenceManager.isNorthAmericanNumber(number, pickCountry, code)) {
                            onNumberEntered(dialog, number, extension, code, index);
                        } else {
                            numberView.setError(getString(R.string.validation_error_invalid, number));
                        }
                    }
                });
            }
        });
        return dialog;
    }

    /**
     * Called with a number that validated. Dials it out to the user (which also stores it with
     * the user's numbers), closes the dialog and connects the audio.
     *
     * @param index the id of the chosen dial-out country, or null without one
     */
    protected void onNumberEntered(DialogInterface dialog, String number, String extension, String code, Long index) {
        conferenceManager.startDialOut(number, extension, code, index);
        dialog.dismiss();
        audioConnectionController.connect();
    }

    @Override
    public boolean isInjectionReady() {
        return true;
    }
}
