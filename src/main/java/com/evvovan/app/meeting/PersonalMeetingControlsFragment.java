/*
 * Personal meeting controls screen with listen and microphone volume sliders, an audio-connection
 * button and up to six action buttons. Those buttons are chosen at view creation from a fixed
 * table, according to whether the user owns the meeting and may control recording. Each chosen
 * button carries its action number as a view tag, and click handling, resume refresh, participant
 * loads and bus events all dispatch on that tag. The current user's participant row arrives from a
 * CursorLoader started in onActivityCreated, and until it loads participant is null, so the
 * handlers that read it depend on that load. Bus subscription lasts from onStart to onStop, and
 * the view fields are valid from onCreateView to onDestroyView.
 */
package com.evvovan.app.meeting;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.EndMeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.SlotEvent;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ActionBarHost;
import android.support.v4.content.CursorLoader;
import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import android.support.v4.content.Loader;
import obfuscated.PromptDialogs;
import com.squareup.otto.Subscribe;

/**
 * Personal meeting controls screen fragment
 */
public class PersonalMeetingControlsFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        DialogHost
{
    private final static String TAG = PersonalMeetingControlsFragment.class.getSimpleName();
    /**
     * Loader id for the current user's participant row; onCreateLoader and onLoadFinished act only
     * on this id.
     */
    private final static int PARTICIPANT_LOADER_ID = 600;

    @Inject
    Meeting meeting;
    @Inject
    AudioConnectionController audioConnectionController;
    @Inject
    ParticipantManager participantManager;
    @Inject
    ConferenceManager conferenceManager;
    @Inject
    DvrManager dvrManager;

    @Inject
    EndMeetingController endMeetingController;

    @Inject
    NavigationController navController;

    /**
     * Set in onCreate and used in onLoadFinished to turn the cursor row into a Participant.
     */
    private ParticipantDao participantDao;
    /**
     * Captured once in onCreateView; it decides which table rows get a button and whether
     * onRoomEvent refreshes the mute-all button.
     */
    private boolean ownerSelf;
    /**
     * Null until onLoadFinished reads a row, then replaced on each later load.
     */
    private Participant participant;

    @InjectView(R.id.listen_level_seekbar)
    SeekBar listenLevelSeekBar;

    @InjectView(R.id.mic_volume_seekbar)
    SeekBar micSeekBar;

    @InjectView(R.id.button_audio_connection)
    Button audioConnectionButton;

    @InjectViews({R.id.mute_image, R.id.speaker_image, R.id.button3_image, R.id.button4_image, R.id.button5_image, R.id.button6_image})
    List<ImageButton> imageButtons;

    @InjectViews({R.id.mute_text, R.id.speaker_text, R.id.button3_text, R.id.button4_text, R.id.button5_text, R.id.button6_text})
    List<TextView> textViews;

    /**
     * As onCreateView uses them, left is the action number stored as the tag, top is an audience
     * mask (1 for the owner, 2 for others, 3 for both), right is the icon and bottom is the
     * caption. Example: row (2, 1, ...) is shown only to the owner, and row (3, 2, ...) only to
     * others.
     */
    private final ViewBounds[] buttonSpecs =
    {
            new ViewBounds(0, 3, R.drawable.ic_mute, R.string.mute_caps_leading),
            new ViewBounds(1, 3, R.drawable.ic_speaker, R.string.speaker_caps_leading),
            new ViewBounds(2, 1, R.drawable.ic_mute_all, R.string.mute_all_caps_leading),
            new ViewBounds(3, 2, R.drawable.ic_raise_hand, R.string.raise_hand),
            new ViewBounds(4, 1, R.drawable.ic_record, R.string.record_caps_leading),
            new ViewBounds(5, 2, R.drawable.ic_step_away, R.string.step_away_caps_leading),
            new ViewBounds(6, 1, R.drawable.ic_lock, R.string.lock_caps_leading),
            new ViewBounds(7, 3, R.drawable.ic_leave, R.string.leave_caps_leading),
    };

    /**
     * Adds 4 to the clamped offset, so an offset of 0 sits at progress 4, the middle of the 0 to 8
     * range set in onCreateView; the listeners subtract the same 4 when sending a level back.
     */
    private static int listenLevelToProgress(int level)
    {
        return ConferenceManager.clampGainOffset(level) + 4;
    }

    /**
     * Same plus-4 mapping as for the listen level, applied to the microphone offset.
     */
    private static int micLevelToProgress(int level)
    {
        return ConferenceManager.clampSpeakOffset(level) + 4;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Fetched in onCreate so that it exists before the loader can deliver a row.
        participantDao = MeetingDao.get(getActivity()).getParticipantDao();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_personal_meeting_controls, container, false);

        // Must run before any code below touches the view fields.
        ButterKnife.inject(this, view);

        ownerSelf = meeting.isOwnerSelf();
        // Audience bit of this user, 1 for the owner and 2 for everyone else, tested against each
        // row's top mask.
        int iExpected = ownerSelf ? 1 : 2;
        boolean isCanDvr = dvrManager.isDvrControlAllowed();

        Iterator<ImageButton> iterImage = imageButtons.iterator();
        Iterator<TextView> iterLabel = textViews.iterator();

        // Walks the table in order and gives each matching row the next free button and label, so
        // slots fill in table order. Example for a non-owner: rows 0, 1, 3, 5 and 7 match, five
        // slots are used, and the sixth is hidden below.
        for (int i = 0; i < buttonSpecs.length; ++i)
        {
            if ((buttonSpecs[i].top & iExpected) == iExpected)
            {
                // Row 4 is the record action and is skipped unless DVR control is allowed; a
                // skipped row takes no slot, so an owner without DVR gets five buttons.
                if (buttonSpecs[i].left != 4 || isCanDvr) // only for DVR
                {
                    final ImageButton view1 = iterImage.next();

                    view1.setImageDrawable(getResources().getDrawable(buttonSpecs[i].right));
                    // The tag holds the action number, and every later dispatch reads the tag
                    // instead of the view id.
                    view1.setTag(buttonSpecs[i].left);

                    iterLabel.next().setText(buttonSpecs[i].bottom);
                }

                // Stops once all six slots are filled, so a further matching row never calls next
                // on an exhausted iterator.
                if (!iterImage.hasNext()) break;
            }
        }

        // Unfilled slots are made invisible but keep their layout space; they carry no tag, so the
        // tag-based loops skip them.
        while (iterImage.hasNext())
        {
            iterImage.next().setVisibility(View.INVISIBLE);
            iterLabel.next().setVisibility(View.INVISIBLE);
        }

        // The 0 to 8 range matches the plus-4 mapping; the slider stays disabled until
        // updateButtonStates finds the user on the conference.
        listenLevelSeekBar.setMax(8);
        listenLevelSeekBar.setEnabled(false);

        listenLevelSeekBar.setOnSeekBarChangeListener
        (
            new SeekBar.OnSeekBarChangeListener()
            {
                // Progress last sent to the conference manager during the current drag.
                private int lastProgress;

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {
                    lastProgress = seekBar.getProgress();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {
                    // While dragging, a level is sent only after the thumb moves more than one
                    // step from the last sent value: from 4 to 6 it sends level 2, but from 4 to 5
                    // it sends nothing.
                    if (fromUser && Math.abs(progress - lastProgress) > 1)
                    {
                        conferenceManager.setAudioLevel(progress - 4);

                        lastProgress = progress;
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    // On release, sends the final position if it differs from the last value sent,
                    // so a move smaller than the drag threshold is still applied.
                    if (seekBar.getProgress() != lastProgress)
                    {
                        conferenceManager.setAudioLevel(seekBar.getProgress() - 4);
                    }
                }
            }
        );

        micSeekBar.setMax(8);
        micSeekBar.setEnabled(false);

        // Same throttling as the listen slider, except that values go to setSpeakLevel.
        micSeekBar.setOnSeekBarChangeListener
        (
            new SeekBar.OnSeekBarChangeListener()
            {
                private int lastProgress;

                @Override
                public void onStartTrackingTouch(SeekBar seekBar)
                {
                    lastProgress = seekBar.getProgress();
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                {
                    if (fromUser && Math.abs(progress - lastProgress) > 1)
                    {
                        conferenceManager.setSpeakLevel(progress - 4);

                        lastProgress = progress;
                    }
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar)
                {
                    if (seekBar.getProgress() != lastProgress)
                    {
                        conferenceManager.setSpeakLevel(seekBar.getProgress() - 4);
                    }
                }
            }
        );

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Sets the audio-connection button from the current conference state as soon as the views
        // exist.
        updateAudioConnectionButton();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Starts or reattaches the participant loader, whose results arrive in onLoadFinished.
        getLoaderManager().initLoader(PARTICIPANT_LOADER_ID, null, this);

        // The host activity must implement ActionBarHost or this cast throws; a null controller
        // only skips setting the title.
        ActionBarHost activity = (ActionBarHost) getActivity();
        ActionBarController actionBar = activity.getActionBarController();

        if (null != actionBar)
        {
            actionBar.setTitle(R.string.meeting_controls_caps_leading);
        }

        // Tells the navigation controller which section is showing before it switches to the
        // secondary screen.
        navController.onSectionSelected(2);
        navController.showSecondaryScreen();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Refreshes again on each start, because slot events reach this fragment only after the
        // registration below.
        updateAudioConnectionButton();
        // Paired with unregisterNotificationSubscriber in onStop.
        meeting.registerNotificationSubscriber(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Refreshes the buttons whose state comes from the managers rather than from the
        // participant row; the row-based buttons are set in updateButtonStates.
        for (ImageButton button : imageButtons)
        {
            final Object tag = button.getTag();
            // Hidden slots have no tag and are skipped.
            Integer nId = tag instanceof Integer ? (Integer)tag : null;

            if (nId != null)
            {
                switch (nId)
                {
                case 1:
                    // speaker
                    button.setEnabled(conferenceManager.isInConference());
                    button.setActivated(conferenceManager.isSpeakerphoneOn());
                    break;
                case 2:
                    // mute all
                    button.setEnabled(participantManager.hasParticipantsOnline());
                    button.setActivated(participantManager.isSelfMuted());
                    break;
                case 4:
                    button.setActivated(dvrManager.isRecordingActive() || dvrManager.isRecordingNow());
                    break;
                case 6:
                    button.setActivated(meeting.isRealmClosed());
                    break;
                }
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        meeting.unregisterNotificationSubscriber(this);
    }

    @Override
    public void onDestroyView()
    {
        // Clears the view fields before the superclass tears the view down.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void showDialog(DialogFragment dialog, String tag)
    {
        // A dialog is shown by replacing a fragment through the fragment manager under the given
        // tag.
        FragmentNav.replaceFragment(getFragmentManager(), dialog, tag);
    }

    @Override
    public ViewGroup getViewContainer()
    {
        return null;
    }

    /**
     * Finds the one button tagged 4, the record action, and sets its activation; if recording was
     * not offered in onCreateView, no button matches and nothing changes.
     */
    private void updateRecordingButton(boolean isActive)
    {
        for (ImageButton button : imageButtons)
        {
            final Object tag = button.getTag();
            Integer nId = tag instanceof Integer ? (Integer)tag : null;

            if (null != nId)
            {
                if (nId == 4)
                {
                    button.setActivated(isActive);
                    break;
                }
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args)
    {
        Loader<Cursor> result;

        if (PARTICIPANT_LOADER_ID == id)
        {
            // Appends the current user's id to the participants URI to select that user's row.
            Uri uri = ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, meeting.getUserId());
            // Null projection, selection, arguments and sort order request every column of that
            // row.
            result = new CursorLoader(getActivity(), uri, null, null, null, null);
        }
        else
        {
            // Any other id gets no loader.
            result = null;
        }

        return result;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data)
    {
        if (loader.getId() == PARTICIPANT_LOADER_ID)
        {
            // Only the first row is read; an empty cursor leaves participant and the buttons
            // unchanged.
            if (data.moveToNext())
            {
                // Reads the entity starting at column offset 0 of the current row.
                participant = participantDao.readEntity(data, 0);
                updateButtonStates();
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader)
    {
        // do nothing
    }

    // input receivers

    @OnClick({R.id.mute_image, R.id.speaker_image, R.id.button3_image, R.id.button4_image, R.id.button5_image, R.id.button6_image})
    void onButtonClicked(ImageButton view)
    {
        // Dispatches on the action number from buttonSpecs; an untagged view is ignored.
        final Object tag = view.getTag();
        Integer nId = tag instanceof Integer ? (Integer)tag : null;

        if (nId != null)
        {
            switch (nId)
            {
            case 0:
                // mute
                toggleMute(view);
                break;
            case 1:
                // speaker
                toggleSpeaker(view);
                break;
            case 2:
                // mute all
                toggleSelfMuted(view);
                break;
            case 3:
                // hand
                toggleHandRaised(view);
                break;
            case 4:
                // record
                toggleRecording(view);
                break;
            case 5:
                // step away
                toggleAway(view);
                break;
            case 6:
                // lock
                toggleRoomLock(view);
                break;
            case 7:
                // quit
                endMeetingController.onEndMeetingRequested();
                break;
            }
        }
    }

    @OnClick(R.id.button_audio_connection)
    void onAudioConnectionButtonClicked()
    {
        audioConnectionController.disconnect();
    }

    @Subscribe
    public void onSlotEvent(SlotEvent event)
    {
        // Handles only two kinds of slot event, chosen by getRef1; the mic slider moves only once
        // a participant is loaded and on the conference.
        if (event.getRef1() == 0)
        {
            updateAudioConnectionButton();
        }
        else if (2 == event.getRef1())
        {
            if (null != participant && participant.getIsOnConference())
            {
                micSeekBar.setProgress(micLevelToProgress(conferenceManager.getSoftphoneGain()));
            }
        }
    }

    @Subscribe
    public void onRecordingStateEvent(RecordingStateEvent event)
    {
        // Only events with id 50 are handled; status 51 or 52 activates the record button, and any
        // other status deactivates it.
        if (event.getId() == 50L)
        {
            int status = event.getRef1();

            updateRecordingButton(status == 52 || status == 51);
        }
    }

    @Subscribe
    public void onRoomEvent(RoomEvent event)
    {
        if (26 == event.getRef1())
        {
            // Only the owner's table includes the mute-all row, so other users skip the loop.
            if (ownerSelf)
            {
                for (ImageButton button : imageButtons)
                {
                    final Object tag = button.getTag();
                    Integer nId = tag instanceof Integer ? (Integer)tag : null;

                    // Tagged buttons fill the leading slots and untagged ones trail, so stopping
                    // at the first untagged button still visits every tagged one.
                    if (null == nId)
                    {
                        break;
                    }
                    else
                    {
                        if (nId == 2)
                        {
                            // mute all
                            button.setEnabled(participantManager.hasParticipantsOnline());
                            button.setActivated(participantManager.isSelfMuted());
                        }
                    }
                }
            }
        }
    }

    private void toggleRoomLock(ImageButton view)
    {
        // Calls setRoomOpen only when the button's activation matches isRealmClosed, then flips
        // the button at once without waiting for a room event.
        if (!view.isActivated() && !meeting.isRealmClosed())
        {
            meeting.setRoomOpen(true);
        }
        else if (view.isActivated() && meeting.isRealmClosed())
        {
            meeting.setRoomOpen(false);
        }

        view.setActivated(!view.isActivated());
    }

    private void toggleMute(ImageButton view)
    {
        // Reads participant, so a row must already have loaded; the button stays disabled until
        // the next participant load re-enables it through updateButtonStates.
        if (view.isActivated() && participant.getIsMuted())
        {
            participantManager.lowerHand(participant.getId());
        }
        else if (!view.isActivated() && !participant.getIsMuted())
        {
            participantManager.raiseHand(participant.getId());
        }

        view.setEnabled(false);
    }

    private void toggleSelfMuted(ImageButton view)
    {
        // Requests the opposite of the shown state and disables the button; onResume and
        // onRoomEvent set its enabled state again from participantManager.
        participantManager.setSelfMuted(!view.isActivated());

        view.setEnabled(false);
    }

    private void toggleHandRaised(ImageButton view)
    {
        // Acts only when the button and the loaded participant agree; raising while away first
        // calls lowerHand for this participant, then sets the question status.
        if (view.isActivated() && participant.getIsHandRaised())
        {
            meeting.setPresenceStatus("none"); // lower hand status
        }
        else if (!view.isActivated() && !participant.getIsHandRaised())
        {
            if (participant.getIsAway())
            {
                participantManager.lowerHand(participant.getId());
            }

            meeting.setPresenceStatus("question"); // raise hand status
        }

        // The button flips at once, and the next participant load resets it from getIsHandRaised.
        view.setActivated(!view.isActivated());
    }

    private void toggleRecording(ImageButton view)
    {
        // While a recording is active, offers the end choice; otherwise it offers to start only if
        // someone is on audio, meaning other participants online or this user on the conference.
        if (dvrManager.isRecordingActive() || dvrManager.isRecordingNow())
        {
            DvrUiHelper.showEndChoiceDialog(this);
        }
        else
        {
            boolean isAnyUserOnAudio = participantManager.hasParticipantsOnline() || participant.getIsOnConference();

            if (dvrManager.debugEnabled) Log.i(TAG, "onRecordClicked isAnyUserOnAudio=" + isAnyUserOnAudio);

            if (isAnyUserOnAudio)
            {
                DvrUiHelper.showStartChoiceDialog(this);
            }
            else // prevent when no one with audio
            {
                // The prompt goes through showDialog, so it replaces any fragment held under the
                // tag dvr_prompt.
                showDialog
                (
                    PromptDialogs.createAudioErrorPrompt
                    (
                        R.string.dvr_error_audio_title,
                        R.string.dvr_error_audio_message
                    ),
                    "dvr_prompt"
                );
            }
        }
    }

    private void toggleSpeaker(ImageButton view)
    {
        // Turns the speaker off only when both the button and the manager say it is on, and on
        // only when both say off; the button flips either way.
        if (view.isActivated() && conferenceManager.isSpeakerphoneOn())
        {
            conferenceManager.setSpeakerphoneOn(false);
            conferenceManager.setBluetoothScoOn(conferenceManager.isBluetoothScoOn());
        }
        else if (!view.isActivated() && !conferenceManager.isSpeakerphoneOn())
        {
            conferenceManager.setSpeakerphoneOn(true);
        }

        view.setActivated(!view.isActivated());
    }

    private void toggleAway(ImageButton view)
    {
        // Sets presence to none when leaving away and to away when entering it, but only when the
        // button and the loaded participant agree.
        if (view.isActivated() && participant.getIsAway())
        {
            meeting.setPresenceStatus("none");
        }
        else if (!view.isActivated() && !participant.getIsAway())
        {
            meeting.setPresenceStatus("away");
        }

        view.setActivated(!view.isActivated());
    }

    // helpers

    private void updateButtonStates()
    {
        // Refreshes the buttons that depend on the participant row; mute is enabled only while the
        // user is on the conference and not on hold.
        for (ImageButton button : imageButtons)
        {
            final Object tag = button.getTag();
            Integer nId = tag instanceof Integer ? (Integer)tag : null;

            if (nId != null)
            {
                switch (nId)
                {
                case 0:
                    // mute
                    button.setEnabled(participant.getIsOnConference() && !participant.getIsOnHold());
                    button.setActivated(participant.getIsMuted());
                    break;
                case 1:
                    // speaker
                    button.setEnabled(conferenceManager.isInConference());
                    button.setActivated(conferenceManager.isSpeakerphoneOn());
                    break;
                case 3:
                    // hand
                    button.setActivated(participant.getIsHandRaised());
                    break;
                case 5:
                    // step away
                    button.setActivated(participant.getIsAway());
                    break;
                }
            }
        }

        // listen and mic levels
        if (participant.getIsOnConference())
        {
            listenLevelSeekBar.setProgress(listenLevelToProgress(conferenceManager.getAudioLevel()));
            micSeekBar.setProgress(micLevelToProgress(conferenceManager.getSoftphoneGain()));
        }

        listenLevelSeekBar.setEnabled(participant.getIsOnConference());
        micSeekBar.setEnabled(participant.getIsOnConference());
    }

    private void updateAudioConnectionButton()
    {
        // Text depends on whether the conference manager is idle, while the enabled state comes
        // from a separate manager check.
        audioConnectionButton.setText(conferenceManager.isIdle()
                ? R.string.connect_audio_button_text
                : R.string.change_audio_connection_button_text);
        audioConnectionButton.setEnabled(conferenceManager.isAudioConnectionEnabled2());
    }
}
