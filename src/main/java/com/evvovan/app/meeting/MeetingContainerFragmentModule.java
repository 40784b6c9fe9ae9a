/*
 * Dagger module that lets one MeetingContainerFragment serve as the controller for the meeting
 * screen's child fragments. Each provide method returns that same fragment as a different
 * interface, so the fragment has to implement all five. The module adapter registers these methods
 * and the listed fragments receive them by injection. Because the module is added onto the
 * main-menu module's graph, other dependencies of those fragments come from that graph.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.contact.ContactEditController;
import com.evvovan.app.contact.ContactEditFragment;
import com.evvovan.app.meeting.chat.ChatConversationFragment;
import com.evvovan.app.meeting.chat.ChatTabFragment;
import com.evvovan.app.meeting.file.FileDetailFragment;
import com.evvovan.app.meeting.file.FileListFragment;
import com.evvovan.app.meeting.participant.HandsRaisedFragment;
import com.evvovan.app.meeting.participant.ParticipantMeetingController;
import com.evvovan.app.meeting.participant.ParticipantDetailFragment;
import com.evvovan.app.meeting.participant.ParticipantListFragment;
import com.evvovan.app.meeting.presentation.screenshare.ScreenShareUnsupportedFragment;
import com.evvovan.app.menu.MainMenuActivityModule;

import dagger.Module;
import dagger.Provides;

/**
 * complete = false lets this module rely on bindings it does not provide itself, and library =
 * true stops unused provides methods from being reported; every class injected through this graph
 * must be listed in injects.
 */
@Module(
        addsTo = MainMenuActivityModule.class,
        complete = false,
        library = true,
        injects = {
                PersonalMeetingControlsFragment.class,
                HandsRaisedFragment.class,
                ParticipantDetailFragment.class,
                ScreenShareUnsupportedFragment.class,
                ParticipantListFragment.class,
                FileListFragment.class,
                FileDetailFragment.class,
                MeetingContainerFragment.class,
                MeetingTabsFragment.class,
                ActiveTalkerTabFragment.class,
                ChatTabFragment.class,
                VideoTabFragment.class,
                ChatConversationFragment.class,
                AudioContainerFragment.class,
                MeetingConnectAudioFragment.class,
                AudioCallMeFragment.class,
                AudioCallMeDialogFragment.class,
                AudioCallOthersDialogFragment.class,
                AudioEditFragment.class,
                MeetingControlsTipDialogFragment.class,
                WebcamEnabledTipDialogFragment.class,
                MeetingDialInFragment.class,
                MeetingMoreDialInFragment.class,
                MeetingDialInNoTelephonyFragment.class,
                InviteToMeetingFragment.class,
                InviteToMeetingDialogFragment.class,
                ContactEditFragment.class,
        }
)
public class MeetingContainerFragmentModule {
    // The fragment passed to the constructor; every controller this module hands out is this one
    // object.
    private final MeetingContainerFragment fragment;

    public MeetingContainerFragmentModule(MeetingContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    public AudioConnectionController provideAudioConnectionController() {
        // MeetingController also extends AudioConnectionController, so both keys lead to the same
        // fragment.
        return fragment;
    }

    @Provides
    public MeetingController provideMeetingController() {
        return fragment;
    }

    @Provides
    public ContactEditController provideContactEditController() {
        return fragment;
    }

    @Provides
    public MeetingControlListener provideMeetingInviteController() {
        return fragment;
    }

    @Provides
    public ParticipantMeetingController provideParticipantController() {
        return fragment;
    }

}
