package com.evvovan.app.menu;

import com.evvovan.app.contact.InviteOthersFragment;
import com.evvovan.app.dagger.evvoVanApplicationModule;
import com.evvovan.app.meeting.ExitMeetingDialogFragment;
import com.evvovan.app.meeting.MeetingEntryFragment;
import com.evvovan.app.meeting.MeetingJoiningFragment;
import com.evvovan.app.meeting.MeetingPasswordEntryFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * MainMenuActivity's bindings, added to its activity graph next to evvoVanActivityModule. The
 * contact, meeting-entry and meeting container modules add to this graph. The controllers all
 * come from the activity's main controller, so getMainController must be set before the first
 * injection.
 */
@Module(
        addsTo = evvoVanApplicationModule.class,
        injects = {
                MainMenuActivity.class,
                PhoneMainController.class,
                TabletMainController.class,
                MainMenuFragment.class,
                MeetingEntryFragment.class,
                MeetingJoiningFragment.class,
                MeetingPasswordEntryFragment.class,
                ExitMeetingDialogFragment.class,
                InviteOthersFragment.class
        },
        complete = false,
        library = true
)
public class MainMenuActivityModule {
    private final MainMenuActivity activity;

    public MainMenuActivityModule(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Provides
    public MainController provideMainController() {
        return activity.getMainController();
    }

    @Provides
    public EndMeetingController provideEndMeetingController() {
        return activity.getMainController();
    }

    @Provides
    @Singleton
    public NavigationController provideNavigationController() {
        return new MainNavigationController(activity.getMainController());
    }
}
