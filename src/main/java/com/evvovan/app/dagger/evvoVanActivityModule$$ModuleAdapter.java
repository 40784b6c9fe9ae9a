/*
 * Registers evvoVanActivityModule with Dagger at runtime. The constructor declares which classes
 * the module may inject and which modules come with it. getBindings then adds the module's two
 * Context bindings, each wrapping the same module instance.
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class evvoVanActivityModule$$ModuleAdapter extends ModuleAdapter<evvoVanActivityModule> {
    /**
     * The members/ prefix marks these classes as members-injected: their fields are filled on an
     * instance that already exists, rather than the graph constructing them.
     */
    private static final String[] INJECTS = {"members/com.evvovan.app.launch.LaunchActivity", "members/com.evvovan.app.login.LoginActivity", "members/com.evvovan.app.login.RegisteredCredentialsFragment", "members/com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment", "members/com.evvovan.app.meeting.participant.ParticipantSummaryDialogFragment", "members/com.evvovan.app.meeting.join.JoinMeetingActivity"};
    private static final Class<?>[] STATIC_INJECTIONS = { };
    private static final Class<?>[] INCLUDES = { ComponentModule.class, AuthenticationModule.class };

    public evvoVanActivityModule$$ModuleAdapter() {
        // The flags after INCLUDES mean the module overrides no bindings, is complete, and is in
        // library mode, matching the @Module declaration and Dagger's defaults.
        super(evvoVanActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, evvoVanActivityModule module) {
        // Both keys are Context but differ by qualifier, so the two bindings do not collide.
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", new evvoVanActivityModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ActivityScope()/android.content.Context", new evvoVanActivityModule$$ModuleAdapter$ProvideActivityContextProvidesAdapter(module));
    }
}
