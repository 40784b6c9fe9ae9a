/*
 * Shows the user's saved dial-out phone numbers and deletes one or all of them after a
 * confirmation dialog. The list is read from the conference manager in onCreate and backs an
 * ArrayAdapter whose rows format each number and hide empty extensions. Both confirmations are
 * child dialog fragments told apart by tag in onPositiveClick, which removes numbers from the
 * adapter, the list and the conference manager. The Dismissible target is dismissed once nothing
 * is left.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.pgi.android.view.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;
import obfuscated.StringUtils2;
import obfuscated.UserPhoneRef;

public class AudioEditFragment extends InjectingBindingFragment<Dismissible>
                                implements MessageDialogListener {

    /**
     * Dialog tags double as the keys onPositiveClick compares against, so each must stay distinct.
     */
    private static final String TAG_DELETE_DIALOG = "TAG_DELETE_DIALOG";
    private static final String TAG_DELETE_ALL_DIALOG = "TAG_DELETE_ALL_DIALOG";

    @InjectView(R.id.listview_delete)
    ListView listView;

    @Inject
    ConferenceManager conferenceManager;
    @Inject
    NavigationController navController;

    private List<UserPhoneRef> numbers;
    boolean internationalDialing;
    private ArrayAdapter<UserPhoneRef> adapter;

    /**
     * The stack id only goes into the argument bundle that createArgs builds.
     */
    public static AudioEditFragment newInstance(int firstStackId) {
        AudioEditFragment instance = new AudioEditFragment();
        instance.setArguments(createArgs(firstStackId));
        return instance;
    }

    public AudioEditFragment() {
        // Declares the type the target must implement; getTarget results are used as Dismissible.
        super(Dismissible.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The injected conferenceManager is used right after this call, so it must already be set
        // by this point.
        super.onCreate(savedInstanceState);
        /* Initialize instance attributes. */
        numbers = conferenceManager.getDialOutNumbers();
        internationalDialing = conferenceManager.isInternationalDialEnabled2();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_edit, container, false);
        ButterKnife.inject(this, view);
        // The base adapter fills R.id.number from each item first; the override below then
        // replaces that text.
        adapter = new ArrayAdapter<UserPhoneRef>(getActivity(), R.layout.listrow_audio_edit, R.id.number, numbers) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                UserPhoneRef number = getItem(position);
                TextView numberView = (TextView) view.findViewById(R.id.number);
                TextView extensionView = (TextView) view.findViewById(R.id.extension);
                // With international dialing the international prefix is put in front of the number
                String unformatedNumber = internationalDialing ?
                                                        (StringUtils2.nullToEmpty(number.getIntlPrefix()) + number.getNumber()) : number.getNumber();
                // stripSeparators removes spacing such as dashes, so "555-1234" becomes "5551234"
                // before formatNumber lays the digits out again.
                numberView.setText(PhoneNumberUtils.formatNumber(PhoneNumberUtils.stripSeparators(unformatedNumber)));
                extensionView.setText(number.getPhoneExt());
                ViewUtils.setVisibleIfInteresting(extensionView, !TextUtils.isEmpty(number.getPhoneExt()), View.GONE);

                return view;
            }
        };
        // Row clicks pass no position to the dialog; onPositiveClick reads the list's checked
        // position instead.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MessageDialogFragment.newInstance(R.string.delete_number_title,
                                                  R.string.delete_number_message,
                                                  R.string.delete_caps_leading,
                                                  R.string.cancel_caps_leading,
                                                  2).show(getChildFragmentManager(), TAG_DELETE_DIALOG);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /* Update the action bar. */
        ActionBarController ctrl = getHost().getActionBarController();
        if (ctrl != null) {
            ctrl.setTitle(R.string.edit_caps_leading);
        }
        navController.onSectionSelected(2);
        navController.showPrimaryScreen();
    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass teardown so the fragment no longer holds the destroyed list
        // view.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onPositiveClick(String tag, MessageDialogFragment dialog) {
        if (TAG_DELETE_DIALOG.equals(tag)) {
            // When no row is checked this is INVALID_POSITION and nothing is removed, but the
            // empty check below still runs.
            int pos = listView.getCheckedItemPosition();
            if (pos != ListView.INVALID_POSITION) {
                UserPhoneRef number = adapter.getItem(pos);
                adapter.remove(number);
                numbers.remove(number);
                conferenceManager.removeUserPhone(number);
            }
            // Dismissing needs both an empty list and a bound target; without a target the screen
            // simply stays open.
            if (numbers.isEmpty() && hasTarget()) {
                getTarget().dismiss();
            }
        } else if (TAG_DELETE_ALL_DIALOG.equals(tag)) {
            // Delete-all dismisses whenever a target exists, even if the list was already empty.
            adapter.clear();
            numbers.clear();
            conferenceManager.clearUserPhones();
            if (hasTarget()) {
                getTarget().dismiss();
            }
        }
    }

    @Override
    public void onNegativeClick(String tag, MessageDialogFragment dialog) {
        // Not interested in negative clicks.
    }

    @Override
    public void onCancel(String tag, MessageDialogFragment dialog) {
        // Not interested in cancel messages.
    }

    @Override
    public void onDismissed(String tag, MessageDialogFragment dialog) {
        // Not interested in dismissal messages.
    }

    /**
     * ButterKnife's view injector wires this handler to the delete-all button, so it must stay
     * non-private.
     */
    @OnClick(R.id.button_delete_all)
    void onDeleteAllClicked() {
        MessageDialogFragment.newInstance(R.string.delete_all_numbers_title,
                                          R.string.delete_all_numbers_message,
                                          R.string.delete_caps_leading,
                                          R.string.cancel_caps_leading,
                                          2).show(getChildFragmentManager(), TAG_DELETE_ALL_DIALOG);
    }

}
