/*
 * Exposes one Activity to an object graph that is layered on the application graph through addsTo,
 * so the listed activities and fragments can be field-injected. The same Activity reference is
 * returned under two qualifiers, ComponentScope and ActivityScope. An injection site gets it only
 * if its Context carries one of these annotations, since no unqualified Context is bound here.
 * ComponentModule and AuthenticationModule add their bindings to the same graph.
 */
package com.evvovan.app.dagger;

import android.app.Activity;
import android.content.Context;

import com.evvovan.app.launch.LaunchActivity;
import com.evvovan.app.login.LoginActivity;
import com.evvovan.app.login.RegisteredCredentialsFragment;
import com.evvovan.app.meeting.join.JoinMeetingActivity;
import com.evvovan.app.meeting.participant.ParticipantSummaryDialogFragment;
import com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment;
import com.evvovan.dagger.ActivityScope;
import com.evvovan.dagger.ComponentScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = evvoVanApplicationModule.class,
        includes = {
                ComponentModule.class,
                AuthenticationModule.class
        },
        injects = {
                LaunchActivity.class,
                LoginActivity.class,
                RegisteredCredentialsFragment.class,
                FileMessageDialogFragment.class,
                ParticipantSummaryDialogFragment.class,
                JoinMeetingActivity.class
        },
        library = true
)
public class evvoVanActivityModule {

    // Both provider methods return this one reference, so every graph built from this module keeps
    // this Activity reachable.
    private final Activity activity;


    public evvoVanActivityModule(Activity activity) {
        this.activity = activity;
    }


    // @Singleton caches the result per graph. Because the method returns a final field, caching
    // does not change which object is handed out.
    @Provides
    @Singleton
    @ComponentScope
    public Context provideComponentContext()
    {
        return activity;
    }


    @Provides
    @Singleton
    @ActivityScope
    public Context provideActivityContext() {
        return activity;
    }


}
