/*
 * Supplies AudioConnectionController to the child fragments listed in injects, using whatever
 * controller was passed to the constructor; MeetingEntryFragment passes itself. The module adds to
 * MainMenuActivityModule and is marked incomplete, so the other dependencies of the injected
 * fragments can come from that parent graph.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.menu.MainMenuActivityModule;

import dagger.Module;
import dagger.Provides;

@Module(
        injects = {
                AudioContainerFragment.class,
                MeetingConnectAudioFragment.class,
                AudioCallMeFragment.class,
                AudioCallMeDialogFragment.class,
                MeetingDialInFragment.class,
                AudioEditFragment.class,
                MeetingMoreDialInFragment.class,
                MeetingDialInNoTelephonyFragment.class,
        },
        addsTo = MainMenuActivityModule.class,
        complete = false,
        library = true
)
public class MeetingEntryFragmentModule {
    private final AudioConnectionController controller;

    public MeetingEntryFragmentModule(AudioConnectionController controller) {
        this.controller = controller;
    }

    @Provides
    public AudioConnectionController provideAudioConnectionController() {
        return controller;
    }
}
