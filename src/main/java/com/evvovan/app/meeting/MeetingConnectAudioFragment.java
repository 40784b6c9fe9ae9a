package com.evvovan.app.meeting;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.evvovan.R;
import com.evvovan.app.AppProperties;
import com.evvovan.app.DataUsageWarningListener;
import com.evvovan.app.DataUsageWarnings;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.PhoneNumberDao;
import com.evvovan.meeting.event.notification.SlotEvent;
import com.pgi.android.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import com.squareup.otto.Subscribe;
import de.greenrobot.dao.query.WhereCondition;

/**
 * Screen for choosing how to join meeting audio. Option types 1 (dial-in), 2 (call me) and 3
 * (VoIP) are the same numbers as conferenceManager.getCallType(), and the list, the
 * current-connection header and the selection switch all rely on that match.
 */
public class MeetingConnectAudioFragment extends InjectingBindingFragment<PresenterListener> implements DataUsageWarningListener {

    /**
     * Return a new instance of this fragment.
     *
     * @return a new Fragment instance to present
     */
    public static MeetingConnectAudioFragment newInstance(int audioOption) {
        MeetingConnectAudioFragment newInstance = new MeetingConnectAudioFragment();
        newInstance.setArguments(MeetingConnectAudioFragment.createArgs(audioOption));

        return newInstance;
    }

    /**
     * Lets the option click listener reach the private selection handler.
     */
    static void selectOption(MeetingConnectAudioFragment fragment, int optionType) {
        fragment.onOptionSelected(optionType);
    }

    @InjectView(R.id.header_audio_main) TextView mainHeader;
    @InjectView(R.id.header_audio_current_connection) TextView currentConnectionHeader;
    @InjectView(R.id.list_audio_options) ListView audioOptionsView;
    Button noAudioButton;
    @Inject AppProperties appProperties;

    /**
     * Set up state properly
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved here because the adapter inflates its rows with this inflater, not with the one
        // passed to onCreateView.
        this.layoutInflater = getActivity().getLayoutInflater();
        // The third argument is the option type; it must stay equal to the matching call type
        // value, since shouldShowVoip, shouldShowDialIn and shouldShowDialOut compare against it.
        this.voipOption = new AudioOption(getString(R.string.header_audio_option_voip),
                getString(R.string.connect_now_caps_leading), 3);
        this.dialInOption = new AudioOption(getString(R.string.header_audio_option_dial_in),
                getString(R.string.dial_in_caps_leading), 1);
        this.dialOutOption = new AudioOption(getString(R.string.header_audio_option_dial_out),
                getString(R.string.call_me_caps_leading), 2);
        // The list and the adapter must exist before rebuildOptions, which fills the list and then
        // notifies the adapter.
        this.audioOptions = new ArrayList<AudioOption>();
        this.optionsAdapter = new MeetingConnectAudioFragment$AudioOptionsAdapter(this);

        // Fills the options before any view exists. This relies on onAttach, which runs before
        // onCreate, having set phoneNumberDao for shouldShowDialIn.
        rebuildOptions();

        // getDefaultAdapter returns null on devices without Bluetooth. The headset proxy arrives
        // later through profileListener, so bluetoothHeadset stays null until then.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(getActivity(), profileListener, BluetoothProfile.HEADSET);
        }
    }

    @Override
    public View onCreateView(LayoutInflater pLayoutInflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up basic UI components, many of which will be updated with onResume
        View baseView = pLayoutInflater.inflate(R.layout.fragment_meeting_connect_audio, container, false);
        ButterKnife.inject(this, baseView);

        // ListView footers are added before setAdapter, as older ListView versions require.
        View noAudioView = layoutInflater.inflate(R.layout.list_item_audio_options_footer, null);
        audioOptionsView.addFooterView(noAudioView);
        audioOptionsView.setAdapter(optionsAdapter);

        // Not bound by @InjectView, so ButterKnife.reset leaves it alone; onDestroyView clears it
        // by hand.
        noAudioButton = ButterKnife.findById(noAudioView, R.id.button_audio_option_no_audio);
        noAudioButton.setOnClickListener(new MeetingConnectAudioFragment$1(this));

        render();

        return baseView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        MeetingDao database = MeetingDao.get(activity);
        this.phoneNumberDao = database.getDaoMaster().newSession().getPhoneNumberDao();
    }


    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        // updateTitle needs titleBar. Events only arrive after onResume registers, which is later
        // than this, so onNotificationEvent never sees a null titleBar.
        this.titleBar = getHost().getActionBarController();
        updateTitle();
        this.navController.onSectionSelected(2);
        this.navController.showPrimaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();

        render();
        // Registered only while resumed, so the event handler never runs while the fragment is
        // paused.
        conferenceManager.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        conferenceManager.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnife.reset(this);

        // Cleared by hand because ButterKnife.reset only clears the @InjectView fields.
        noAudioButton = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        /**
         * Stop listening for Bluetooth connection events
         */
        if (bluetoothAdapter != null) {
            // Releases the proxy that onCreate requested. bluetoothHeadset is still null if the
            // service never connected.
            bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
        }
    }

    /**
     * Handle callbacks for when a user confirms usage of their data plan: connects softphone audio.
     */
    @Override
    public void onWarningConfirmed(String alertId, String defaultPrefKey, Bundle extras) {
        // Runs when the data usage warning was shown in onOptionSelected and the user accepted it.
        // The headset state is saved before the softphone connects, as without the warning.
        updateBluetoothState();
        conferenceManager.connectSoftphone();
        audioConnectionController.connect();
    }

    @Override
    public void onWarningCancelled(String alertId, String defaultPrefKey, Bundle extras) {
        // NOP
    }

    @Override
    public void onWarningDismissed(String alertId, String defaultPrefKey, Bundle extras) {
        // NOP
    }

    /**
     * Refresh the title and the options when an event with reference 0 arrives.
     */
    @Subscribe
    public void onNotificationEvent(SlotEvent pSlotEvent) {
        // Any other getRef1 value is ignored.
        if( 0 == pSlotEvent.getRef1() ) {
            updateTitle();
            render();
        }
    }

    /**
     * Set the proper title on a rebuild. While no audio is connected, set the text to
     * "Connect audio". Otherwise set it to "Change connection."
     */
    private void updateTitle() {
        int resId = conferenceManager.isIdle() ? R.string.connect_audio_caps_leading : R.string.change_connection_caps_leading;

        titleBar.setTitle(resId);
    }

    /**
     * Re-render based on the current meeting status.
     */
    private void render() {
        /**
         * Don't attempt to do anything if view has already been destroyed
         */
        if (!isViewAvailable()) {
            // render is also called from onResume and from events, and the view fields are null
            // after ButterKnife.reset in onDestroyView.
            return;
        }

        mainHeader.setText(getString(conferenceManager.isIdle() ? R.string.header_connect_audio : R.string.header_update_audio));

        boolean showCurrent = isUsingPhoneAudio();
        ViewUtils.setVisibleIfInteresting(currentConnectionHeader, showCurrent, View.GONE);
        if (showCurrent) {
            currentConnectionHeader.setText(getCurrentConnectionText());
        }

        noAudioButton.setText(getButtonTextRes());
        noAudioButton.setTextColor(getButtonColor());

        rebuildOptions();
    }

    /**
     * Rebuild the options list based on which options are currently available
     */
    private void rebuildOptions() {
        audioOptions.clear();
        if (shouldShowVoip()) {
            audioOptions.add(voipOption);
        }

        if (shouldShowDialIn()) {
            audioOptions.add(dialInOption);
        }

        if (shouldShowDialOut()) {
            audioOptions.add(dialOutOption);
        }

        /* Order the list of audio options by their rank, highest first */
        if (1 < audioOptions.size()) {
            Collections.sort(audioOptions, new MeetingConnectAudioFragment$2(this));
        }

        optionsAdapter.notifyDataSetChanged();
    }

    /**
     * True while the injected views exist: from ButterKnife.inject in onCreateView until
     * ButterKnife.reset in onDestroyView.
     */
    private boolean isViewAvailable() {
        return mainHeader != null;
    }

    private int getButtonTextRes() {
        return (conferenceManager.isIdle() ? R.string.header_audio_option_do_not_connect_audio : R.string.header_audio_option_disconnect_my_audio);
    }

    private int getButtonColor() {
        return getResources().getColor(conferenceManager.isIdle() ? R.color.apptheme_blue : R.color.apptheme_red);
    }

    /**
     * Whether an audio connection (VOIP, dial-out or dial-in) is currently in use.
     * @return true if the current connection should be shown
     */
    private boolean isUsingPhoneAudio() {
        final int audioType = conferenceManager.getCallType();
        // Only call types 1 to 3 count, and only while not idle. getCurrentConnectionText relies
        // on this to never return null.
        return (!conferenceManager.isIdle() && (3 == audioType || 2 == audioType || 1 == audioType));
    }

    /**
     * If there is an audio connection, this should return an appropriate message describing
     * the current audio connection is set
     * @return a description of the current audio mode
     */
    @SuppressWarnings("ConstantConditions")
    private String getCurrentConnectionText() {
        final int audioType = conferenceManager.getCallType();

        // Sentinel that no case assigns, so it marks an unknown call type.
        int resId = R.id.invalid_resource;
        switch(audioType) {
            case 1:
                resId = R.string.dial_in_caps_leading;
                break;

            case 2:
                resId = R.string.call_me_caps_leading;
                break;

            case 3:
                resId = R.string.voip_caps_leading;
                break;
        }

        String retval = null;
        if (R.id.invalid_resource != resId) {
            retval = getString(R.string.header_audio_currently_using, getString(resId));
        }

        // Null for call types other than 1, 2 and 3; render only calls this after
        // isUsingPhoneAudio has ruled those out.
        return retval;
    }

    private boolean shouldShowVoip() {
        // The option for the call type already in use is hidden, so the list only offers a change.
        return (conferenceManager.isSoftphoneEnabled() && (3 != conferenceManager.getCallType()));
    }

    private boolean shouldShowDialOut() {
        return (conferenceManager.isDialOutEnabled() && (2 != conferenceManager.getCallType()));
    }

    /**
     * Return true if we should show the dial in option
     * @return true if there's a conference dial-in number, dial-in is enabled, and we're not already dialed in
     */
    private boolean shouldShowDialIn() {

        // Runs a database query on every rebuild, including from onCreate, so phoneNumberDao must
        // already be set.
        boolean hasConferenceDialInNumber = this.phoneNumberDao.queryBuilder().where(PhoneNumberDao.Properties.Type.notEq(8), new WhereCondition[0]).count() >= 1;
        return hasConferenceDialInNumber && conferenceManager.isDialInEnabled() && (1 != conferenceManager.getCallType());
    }

    /**
     * Called when the user selects one of the available options
     * @param optionId the identifier of the option they selected
     */
    private void onOptionSelected(int optionId) {

        switch(optionId) {
            case 1: {
                if( hasTarget() ) {
                    getTarget().onPresenterStarted();
                }

                break;
            }

            case 2: {
                if( hasTarget() ) {
                    getTarget().onPresenterStopped();
                }

                break;
            }

            case 3:
                // When this call returns false, softphone connection is left to
                // onWarningConfirmed.
                if (DataUsageWarnings.showDataUsageWarningIfNeeded(this, "DATA_USAGE_WARNING_SOFTPHONE", "TAG_DIALOG_DATA_USAGE_WARNING", null)) {
                    // The headset state is saved before the softphone connects.
                    updateBluetoothState();

                    audioConnectionController.connect();
                    conferenceManager.connectSoftphone();
                }
                break;
        }
    }

    /**
     * Store whether a Bluetooth headset is currently connected
     */
    public void updateBluetoothState() {
        if (bluetoothHeadset != null && !bluetoothHeadset.getConnectedDevices().isEmpty()) {
            appProperties.setUseBluetooth(true);
        } else {
            appProperties.setUseBluetooth(false);
        }
    }

    /**
     * Handler for Bluetooth connection changes which keeps the headset proxy up to date
     */
    private BluetoothProfile.ServiceListener profileListener = new MeetingConnectAudioFragment$3(this);

    /**
     * Inject dependencies
     */
    @Inject AudioConnectionController audioConnectionController;
    @Inject Meeting meeting;
    @Inject ConferenceManager conferenceManager;
    @Inject NavigationController navController;

    /**
     * Package-private so that the adapter and the Bluetooth listener can use these fields.
     */
    LayoutInflater layoutInflater;
    BluetoothAdapter bluetoothAdapter;
    BluetoothHeadset bluetoothHeadset;

    private PhoneNumberDao phoneNumberDao;
    private ActionBarController titleBar;

    private MeetingConnectAudioFragment$AudioOptionsAdapter optionsAdapter;

    List<AudioOption> audioOptions;
    private AudioOption voipOption;
    private AudioOption dialInOption;
    private AudioOption dialOutOption;

    /**
     * Public no-argument constructor, used by newInstance and by the inject adapter's get().
     */
    public MeetingConnectAudioFragment() {
        super(PresenterListener.class);
    }
}
