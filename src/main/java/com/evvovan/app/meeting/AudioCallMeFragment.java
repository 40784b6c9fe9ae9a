/*
 * Shows the conference's dial-out phone numbers as a checkable list and, when the call-me button
 * is pressed, dials the checked number and connects audio. Dagger fills conferenceManager,
 * navController and audioConnectionController before the view is built. onCreateView reads the
 * numbers, binds views through ButterKnife, and installs an adapter that formats each row plus a
 * footer that opens the add-number dialog. The edit action in the options menu is forwarded to the
 * host target as onTalkerChanged.
 */
package com.evvovan.app.meeting;

import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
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
import obfuscated.StringUtils2;
import obfuscated.UserPhoneRef;

public class AudioCallMeFragment extends InjectingBindingFragment<TalkerListener> {

    @Inject
    ConferenceManager conferenceManager;

    @InjectView(R.id.listview_call_me)
    ListView listView;

    @Inject
    NavigationController navController;

    @Inject
    AudioConnectionController audioConnectionController;

    // region ArrayAdapter related fields
    private ArrayAdapter<UserPhoneRef> adapter;
    /**
     * The adapter's backing list, reloaded from conferenceManager on every onCreateView.
     */
    private List<UserPhoneRef> numbers;
    // endregion

    String plusPrefix = "+";

    /**
     * titleRes is stored through the superclass's createArgs as the fragment's arguments.
     */
    public static AudioCallMeFragment newInstance(int titleRes) {
        AudioCallMeFragment ret = new AudioCallMeFragment();
        ret.setArguments(createArgs(titleRes));
        return ret;
    }

    public AudioCallMeFragment() {
        // TalkerListener.class is the type that getTarget returns when the edit action is
        // forwarded.
        super(TalkerListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected would not be invoked
        // for this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View answerView = inflater.inflate(R.layout.fragment_audio_call_me, container, false);
        // Must run before listView is used below; it assigns listView and wires the call-me
        // button.
        ButterKnife.inject(this, answerView);

        // make sure to get up-to-date phone numbers from ConferenceManager
        numbers = conferenceManager.getDialOutNumbers();

        adapter = new ArrayAdapter<UserPhoneRef>(getActivity(),
                R.layout.listrow_audio_call_me, R.id.number, numbers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                UserPhoneRef p = getItem(position);
                TextView number = (TextView) view.findViewById(R.id.number);
                TextView ext = (TextView) view.findViewById(R.id.extension);
                LinearLayout extensionLayout = (LinearLayout) view.findViewById(R.id.extension_layout);
                // The row text is "+", then the international prefix, then the number; for
                // example, prefix "1" and number "5551234567" give "+15551234567", which is
                // stripped of separators and then formatted for display.
                String phoneNumber = StringUtils2.nullToEmpty(plusPrefix + p.getIntlPrefix())
                        + p.getNumber();
                String formattedNumber = PhoneNumberUtils.formatNumber(PhoneNumberUtils.stripSeparators(phoneNumber));
                number.setText(formattedNumber);
                ext.setText(p.getPhoneExt());
                // The extension block appears only when the extension is non-empty, and View.GONE
                // is passed as its hidden state so it takes no space.
                ViewUtils.setVisibleIfInteresting(extensionLayout,!TextUtils.isEmpty(p.getPhoneExt()), View.GONE);
                return view;
            }
        };
        // The footer is inflated without a parent because the list view adopts it through
        // addFooterView.
        View listFooter = inflater.inflate(R.layout.listrow_audio_call_me_footer, null, false);
        listFooter.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                AudioCallMeDialogFragment.create(R.string.add_number)
                        .show(getChildFragmentManager(), "TAG_ADD_NUMBER_DIALOG");
            }
        });

        // The footer is added before setAdapter, which older Android versions require; false makes
        // it unselectable, so it never becomes the checked row and only its own listener reacts.
        listView.addFooterView(listFooter, null, false);
        listView.setAdapter(adapter);
        // Pre-checking the first number lets the call-me button work without a tap; when the list
        // is empty nothing is checked.
        if (adapter.getCount() > 0) {
            listView.setItemChecked(0, true);
        }

        return answerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarController actionbar = getHost().getActionBarController();
        if (actionbar != null) {
            actionbar.setTitle(R.string.call_me_caps_leading);
        }
        navController.onSectionSelected(2);
        navController.showPrimaryScreen();
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    //region Options Menu
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The edit item is inflated only while this fragment's menu is visible.
        if (isMenuVisible()) {
            inflater.inflate(R.menu.menu_audio_edit, menu);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        if (R.id.audio_edit_action == item.getItemId()) {
            // Without a target the edit action is still reported as handled, because ret stays
            // true.
            if (hasTarget()) {
                getTarget().onTalkerChanged();
            }

        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }
    //endregion

    /**
     * Dials out to the selected number and connects the audio.
     */
    @OnClick(R.id.button_call_me)
    void onCallMeClicked() {

        // INVALID_POSITION means no row is checked, and then the click does nothing.
        int selectedRow = listView.getCheckedItemPosition();
        if (selectedRow != ListView.INVALID_POSITION) {
            UserPhoneRef num = adapter.getItem(selectedRow);
            // The international index is boxed to a Long for startDialOut.
            conferenceManager.startDialOut(num.getNumber(), num.getPhoneExt(), num.getIntlPrefix(), Long.valueOf(num.getIntlIndex()));
            // Audio is connected only after the dial-out request has been issued.
            audioConnectionController.connect();
        }
    }
}
