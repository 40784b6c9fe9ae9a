/*
 * Shows one meeting participant's details and offers actions on that participant. newInstance
 * stores the id in the arguments, and onCreate reads it and prepares the formatter and the contact
 * and participant DAOs. onActivityCreated restarts a CursorLoader for that id. onLoadFinished then
 * either fills every view through bindParticipant or, when the participant has left the meeting,
 * disables the action buttons. Add-contact and dismiss first open a confirmation dialog whose
 * positive answer returns through onPositiveClick, matched by tag. Between onResume and onPause
 * the fragment receives recording-state events and add-contact result broadcasts.
 */
package com.evvovan.app.meeting.participant;

import android.content.ContentUris;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.model.UserType;
import com.evvovan.model.db.Contact;
import com.evvovan.model.db.ContactDao;
import com.evvovan.model.syncservice.SyncDatabase;
import com.pgi.android.view.ViewUtils;

import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import android.support.v4.content.LocalBroadcastManager;
import obfuscated.ContactIntents;
import android.support.v4.content.CursorLoader;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import android.support.v4.content.Loader;
import obfuscated.MessageDialogFragment;
import obfuscated.MessageDialogListener;
import obfuscated.FragmentNav;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

/**
 * Serves as loader callback for the participant cursor, as DialogHost for the recording banner and
 * as listener for confirmation-dialog results.
 */
public class ParticipantDetailFragment extends InjectingFragment
    implements LoaderManager.LoaderCallbacks<Cursor>, DialogHost, MessageDialogListener {

    protected static final String TAG = ParticipantDetailFragment.class.getSimpleName();
    /**
     * Bundle key for the participant id. newInstance writes it and onCreate(Bundle) reads it, so
     * both must use this constant.
     */
    private static final String ARG_PARTICIPANT = "ARG_PARTICIPANT";
    /**
     * Each tag is used both when its dialog is shown and when onPositiveClick routes the answer,
     * so both uses must see the same string.
     */
    private static final String DISMISS_PARTICIPANT_TAG = "TAG_DISMISS_FRAGMENT";
    private static final String CONFIRM_ADD_CONTACT_TAG = "TAG_CONFIRM_ADD_CONTACT_FRAGMENT";

    /**
     * Checked in both onCreateLoader and onLoadFinished. It must stay unique among the loaders of
     * this fragment's LoaderManager.
     */
    private static final int PARTICIPANT_LOADER_ID = 400;

    @Inject @ComponentScope ImageLoader imageLoader;
    /**
     * onCreate reads participantManager, so field injection must be complete before onCreate runs.
     */
    @Inject UserType myUserType;
    @Inject MeetingController meetingController;
    @Inject LoginManager loginManager;
    @Inject ParticipantManager participantManager;
    @Inject NavigationController navController;
    @Inject protected MeetingNotificationSource meetingNotificationSource;
    @Inject protected DvrManager dvrManager;
    @Inject protected GoogleAnalyticsManager googleAnalyticsManager;
    @Inject Meeting meeting;

    /**
     * Null until onLoadFinished reads a row. The click handlers and the dialog actions dereference
     * it, so they depend on a completed load.
     */
    private Participant participant;

    /**
     * Set in onCreate, and used for both the displayed name and the phone and extension text.
     */
    private NameFormatter nameFormatter;
    private SyncDatabase syncService;
    /**
     * Queried in bindParticipant by email to decide whether the add-contact button is enabled.
     */
    private ContactDao contactDao;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Created once with the fragment and reused by every register and unregister pair in onResume()
     * and onPause().
     */
    private AddContactReceiver participantReceiver = new AddContactReceiver(this);
    /**
     * Converts the loader's cursor row into a Participant in onLoadFinished.
     */
    private ParticipantDao participantDao;

    /**
     * Defaults to 0 when the fragment is built without arguments. onCreateLoader appends this
     * value to the content URI.
     */
    private long participantId;

    /**
     * Read once in onCreate(Bundle). Later permission changes do not reach the buttons or the
     * recording banner.
     */
    private boolean canManageParticipants;

    @InjectView(R.id.dvr_banner_layout) ViewGroup dvrBannerLayout;
    @InjectView(R.id.user_image) NetworkImageView userImageView;
    @InjectView(R.id.user_name) TextView userNameView;
    @InjectView(R.id.user_location) TextView userLocationView;
    @InjectView(R.id.participant_detail_button_layout) LinearLayout buttonLayout;
    @InjectView(R.id.add_contact) ImageButton addContactButton;
    @InjectView(R.id.mute_participant) ImageButton muteButton;
    @InjectView(R.id.dismiss_participant) ImageButton dismissButton;
    @InjectView(R.id.chat_with_participant) ImageButton chatWithParticipantButton;

    @InjectView(R.id.participant_detail_about) TextView userAboutTextView;
    @InjectView(R.id.participant_detail_title_layout) LinearLayout userTitleLayout;
    @InjectView(R.id.participant_detail_title) TextView userTitleTextView;
    @InjectView(R.id.participant_detail_title_divider) View userTitleDivider;
    @InjectView(R.id.participant_detail_company_layout) LinearLayout userCompanyLayout;
    @InjectView(R.id.participant_detail_company) TextView userCompanyTextView;
    @InjectView(R.id.participant_detail_email_layout) LinearLayout userEmailLayout;
    @InjectView(R.id.participant_detail_email) TextView userEmailView;
    @InjectView(R.id.participant_detail_phone_number_layout) LinearLayout userPhoneLayout;
    @InjectView(R.id.participant_detail_phone) TextView userPhoneTextView;
    @InjectView(R.id.participant_detail_phone_ext) TextView userPhoneExtTextView;
    @InjectView(R.id.participant_detail_bio_layout) LinearLayout userBioLayout;
    @InjectView(R.id.participant_detail_bio) TextView userBioTextView;

    /**
     * The only path that stores a participant id. For example, newInstance(42) leads
     * onCreateLoader to query PARTICIPANTS_CONTENT_URI with 42 appended.
     */
    public static ParticipantDetailFragment newInstance(long id) {
        Bundle args = new Bundle();
        args.putLong(ARG_PARTICIPANT, id);

        ParticipantDetailFragment frag = new ParticipantDetailFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When getArguments() is null, participantId keeps its previous value.
        if (getArguments() != null) {
            participantId = getArguments().getLong(ARG_PARTICIPANT);
        }

        // Gates visibility of the mute and dismiss buttons and is passed to DvrUiHelper for
        // recording events.
        canManageParticipants = participantManager.isAudioEnabled();

        nameFormatter = NameFormatter.create(getActivity());
        syncService = SyncDatabase.create(getActivity());
        syncService.getReadableDatabase2();
        contactDao = syncService.getContactDao2();

        participantDao = MeetingDao.get(getActivity()).getParticipantDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_participant_details, container, false);
        // Must run before any view field is touched. onLoadFinished and bindParticipant both write
        // to these fields.
        ButterKnife.inject(this, root);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // restartLoader discards any earlier loader with this id, so each activity creation
        // queries the participant again.
        super.onActivityCreated(savedInstanceState);
        // No args are passed because onCreateLoader(int, Bundle) builds the URI from participantId
        // alone.
        getLoaderManager().restartLoader(PARTICIPANT_LOADER_ID, null, this);

        navController.onSectionSelected(2);
        navController.showSecondaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();

        // While resumed, Otto delivers @Subscribe methods such as handleDvrNotification. onPause
        // removes the subscription.
        meetingNotificationSource.registerNotificationSubscriber(this);

        // participantReceiver gets both the success and the failure action. These strings must
        // match the ones broadcast for the add-contact request started in addContactToDevice.
        IntentFilter filter = new IntentFilter("addContactSuccess");
        filter.addAction("addContactFailure");
        // The instance is kept in a field so onPause() unregisters from the same dispatcher.
        // onPause() assumes onResume() ran first.
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        localBroadcastManager.registerReceiver(participantReceiver, filter);
    }

    @Override
    public void onPause() {
        // Teardown runs in the reverse order of onResume(), with super last.
        localBroadcastManager.unregisterReceiver(participantReceiver);

        meetingNotificationSource.unregisterNotificationSubscriber(this);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // After reset, every view field is null until onCreateView injects a new layout.
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Otto delivers this only between onResume and onPause. The event is logged only when
     * dvrManager.debugEnabled is set.
     */
    @Subscribe
    public void handleDvrNotification(RecordingStateEvent event) {
        if (dvrManager.debugEnabled) {
            Log.i(TAG, "handleDvrNotification event=" + event);
        }

        // Events whose id is not 50 are ignored.
        if (event.getId() == 50L) {
            // Passing this as DialogHost lets the helper put its banner into getViewContainer()
            // and show dialogs through showDialog.
            DvrUiHelper.notifyEvent(event, canManageParticipants, false, this,
                    dvrManager.getActiveSession());
        }
    }

    /**
     * The parameter named fragmentManager is the dialog fragment itself. It is shown by replacing
     * the current fragment under the given tag, not by calling DialogFragment.show.
     */
    @Override
    public void showDialog(DialogFragment fragmentManager, String tag) {
        FragmentNav.replaceFragment(getFragmentManager(), fragmentManager, tag);
    }

    @Override
    public ViewGroup getViewContainer() {
        // Container for the recording banner. It is null after onDestroyView has reset the view
        // fields.
        return dvrBannerLayout;
    }

    /**
     * The tag selects the action: the dismiss tag runs dismissParticipant and the add-contact tag
     * runs addContactToDevice. Any other tag does nothing.
     */
    @Override
    public void onPositiveClick(String tag, MessageDialogFragment dialog) {
        if (DISMISS_PARTICIPANT_TAG.equals(tag)) {
            dismissParticipant();
        } else if(CONFIRM_ADD_CONTACT_TAG.equals(tag)) {
            addContactToDevice();
        }
    }

    /**
     * No action starts before the positive click, so a negative answer has nothing to undo. The
     * same holds for cancel and dismissal below.
     */
    @Override
    public void onNegativeClick(String tag, MessageDialogFragment dialog) {

    }

    @Override
    public void onCancel(String tag, MessageDialogFragment dialog) {

    }

    @Override
    public void onDismissed(String tag, MessageDialogFragment dialog) {

    }

    /**
     * Returns null for any id other than PARTICIPANT_LOADER_ID. The null projection and selection
     * fetch every column of the single participant row.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Loader<Cursor> loader = null;
        if (PARTICIPANT_LOADER_ID == id) {
            Uri uri = ContentUris.withAppendedId(
                    ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, participantId);
            loader = new CursorLoader(getActivity(), uri, null, null, null, null);
        }

        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // moveToNext moves from before the first row to the first row. An empty cursor therefore
        // changes nothing, and only the first row is read.
        if (loader.getId() == PARTICIPANT_LOADER_ID && cursor.moveToNext()) {
            participant = participantDao.readEntity(cursor, 0);
            // A participant still in the meeting gets a full bind. Otherwise the earlier bound
            // values stay, and only the four buttons are disabled.
            if (participant.getIsInMeeting()) {
                bindParticipant();
            } else {
                chatWithParticipantButton.setEnabled(false);
                muteButton.setEnabled(false);
                dismissButton.setEnabled(false);
                addContactButton.setEnabled(false);

                // The toast is shown only while isVisible() is true.
                if (isVisible()) {
                    String message = getString(R.string.left_meeting_notification_with_name,
                            nameFormatter.formatFullName(
                                    participant.getGivenName(), participant.getFamilyName()));
                    Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}

    /**
     * Fills the header, action buttons and detail sections from participant. It runs only from
     * onLoadFinished, and only for a participant who is in the meeting.
     */
    private void bindParticipant() {
        final boolean isSelf = participant.getIsSelf();

        // A non-empty result means a stored contact already has this email, which disables
        // add-contact further down.
        List<Contact> existingContact = contactDao.queryBuilder()
                .where(ContactDao.Properties.Email.eq(participant.getEmail()))
                .list();

        // Assumes the object from getActivity() implements ActionBarHost. Otherwise the cast throws
        // ClassCastException.
        ActionBarController actionBarController = ((ActionBarHost) getActivity()).getActionBarController();
        // With no controller, the action bar title is left unchanged.
        if (actionBarController != null) {
            actionBarController.setTitle(participant.getIsHost()
                    ? R.string.host_detail_caps_leading
                    : R.string.guest_detail_caps_leading);
        }

        userImageView.setImageUrl(participant.getImageUrl(), imageLoader);

        String userName = nameFormatter.formatFullName(
                participant.getGivenName(), participant.getFamilyName());
        userNameView.setText(userName);

        userLocationView.setText(participant.getLocation());
        ViewUtils.updateVisibility(userLocationView);

        // When the participant is the current user, the whole button row is hidden, whatever the
        // flags for the individual buttons.
        ViewUtils.setVisible(buttonLayout, !isSelf, View.GONE);
        // Shown only when the current user is not registered and the participant supports
        // add-contact. It is enabled only if no contact with the same email exists.
        ViewUtils.setVisible(addContactButton, !myUserType.isRegisteredUser() && participant.getSupportsAddContact(),
                View.GONE);
        addContactButton.setEnabled(existingContact == null || existingContact.isEmpty());
        // Visibility follows canManageParticipants. The button is enabled only while the
        // participant is on the conference, and its activated state mirrors the muted flag that
        // onMuteClicked compares against.
        ViewUtils.setVisible(muteButton, canManageParticipants, View.GONE);
        muteButton.setEnabled(participant.getIsOnConference());
        muteButton.setActivated(participant.getIsMuted());
        ViewUtils.setVisible(chatWithParticipantButton, participant.getSupportsChat(), View.GONE);
        // Shown when the participant supports chat, but disabled for dial-in-only participants.
        chatWithParticipantButton.setEnabled(!participant.getIsDialInOnly());
        ViewUtils.setVisible(dismissButton, canManageParticipants, View.GONE);
        dismissButton.setEnabled(canManageParticipants);

        String title = participant.getTitle();
        userTitleTextView.setText(title);
        ViewUtils.setVisible(userTitleLayout, !TextUtils.isEmpty(title), View.GONE);

        String company = participant.getCompany();
        userCompanyTextView.setText(company);
        ViewUtils.setVisible(userCompanyLayout, !TextUtils.isEmpty(company), View.GONE);

        String email = participant.getEmail();
        userEmailView.setText(email);
        ViewUtils.setVisible(userEmailLayout, !TextUtils.isEmpty(email), View.GONE);

        // Must run after the title and company sections have their visibility set, because it
        // reads them. For example, a non-empty title with an empty company shows the about header
        // and hides the divider.
        ViewUtils.setVisible(userTitleDivider, userCompanyLayout.getVisibility() == View.VISIBLE, View.GONE);
        ViewUtils.setVisible(userAboutTextView, userTitleLayout.getVisibility() == View.VISIBLE
                || userCompanyLayout.getVisibility() == View.VISIBLE, View.GONE);

        String phoneCode = participant.getPhoneIntlPrefix();
        String phone = participant.getPhone();
        // The phone row's visibility is decided from this formatted text, not from the raw fields.
        // It shows only when the formatter returns non-empty text.
        String phoneText = nameFormatter.formatPhoneNumber(phoneCode, phone);
        userPhoneTextView.setText(phoneText);

        String phoneExtension = participant.getPhoneExtension();
        String phoneExtText = nameFormatter.formatExtension(phoneExtension);
        userPhoneExtTextView.setText(phoneExtText);
        // The extension view hides independently of the phone row, which is tested afterwards.
        ViewUtils.setVisible(userPhoneExtTextView, !TextUtils.isEmpty(phoneExtText), View.GONE);

        ViewUtils.setVisible(userPhoneLayout, !TextUtils.isEmpty(phoneText), View.GONE);

        String bio = participant.getBio();
        userBioTextView.setText(bio);
        ViewUtils.setVisible(userBioLayout, !TextUtils.isEmpty(bio), View.GONE);
    }

    /**
     * The title is the add-contact string followed by "?", and the message embeds the formatted
     * full name. Confirming returns to onPositiveClick with CONFIRM_ADD_CONTACT_TAG.
     */
    @OnClick(R.id.add_contact) void onAddContactClicked() {
        String title = getResources().getString(R.string.add_contact_caps_leading) + "?";
        String message = String.format(
                getResources().getString(R.string.add_contact_confirm_dialog_message),
                nameFormatter.formatFullName(participant.getGivenName(), participant.getFamilyName()));
        MessageDialogFragment
                .newInstance(title, message, R.string.cancel_caps_leading, 2)
                .show(getChildFragmentManager(), CONFIRM_ADD_CONTACT_TAG);
    }

    /**
     * Copies the participant's fields into a new Contact and starts the add-contact service for
     * it. The result comes back as a broadcast to participantReceiver while the fragment is
     * resumed.
     */
    private void addContactToDevice() {
        Contact contact = new Contact();
        contact.setEmail(participant.getEmail());
        contact.setFirst_name(participant.getGivenName());
        contact.setLast_name(participant.getFamilyName());
        contact.setPhone(participant.getPhone());
        contact.setCompany(participant.getCompany());
        contact.setImage_url(participant.getImageUrl());
        contact.setPosition(participant.getTitle());

        getActivity().startService(
                ContactIntents.addContact(contact, getActivity(), loginManager));

        // Disabled straight after the request starts, so a second tap cannot queue another one. It
        // is enabled again only if a later bind finds no contact with this email.
        addContactButton.setEnabled(false);
    }

    @OnClick(R.id.chat_with_participant) void onChatClicked() {
        meetingController.removeParticipant(participant.getId());
    }

    @OnClick(R.id.mute_participant) void onMuteClicked() {
        // Acts only when the button's activated state and the participant's muted flag agree. Both
        // true calls lowerHand, both false calls raiseHand, and a mismatch makes no call.
        if (muteButton.isActivated() && participant.getIsMuted()) {
            participantManager.lowerHand(participant.getId());
        } else if (!muteButton.isActivated() && !participant.getIsMuted()) {
            participantManager.raiseHand(participant.getId());
        }

        // The button stays disabled until a later load runs bindParticipant, which re-enables it
        // from getIsOnConference().
        muteButton.setEnabled(false);
    }

    /**
     * Confirming returns to onPositiveClick with DISMISS_PARTICIPANT_TAG, which then runs
     * dismissParticipant.
     */
    @OnClick(R.id.dismiss_participant) void onDismissClicked() {
        MessageDialogFragment.newInstance(R.string.dismiss_dialog_title, R.string.dismiss_dialog_message,
                R.string.cancel_caps_leading, 2)
                .show(getChildFragmentManager(), DISMISS_PARTICIPANT_TAG);
    }

    /**
     * Runs only after the dismiss confirmation. It removes the participant through
     * participantManager before calling meetingController.leaveMeeting().
     */
    private void dismissParticipant() {
        participantManager.removeFromMeeting(participant.getId());
        meetingController.leaveMeeting();
    }
}
