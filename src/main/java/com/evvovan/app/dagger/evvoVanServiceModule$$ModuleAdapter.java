/*
 * Registers evvoVanServiceModule with Dagger at runtime. It declares the services, sync adapters
 * and communicator the module may members-inject, and it includes ComponentModule. getBindings
 * adds the module's two Context bindings.
 */
package com.evvovan.app.dagger;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class evvoVanServiceModule$$ModuleAdapter extends ModuleAdapter<evvoVanServiceModule> {
    /**
     * Each entry uses the members/ prefix, so these classes have their fields filled on existing
     * instances rather than being constructed by the graph.
     */
    private static final String[] INJECTS = {"members/com.evvovan.app.meeting.MeetingService", "members/com.evvovan.model.syncservice.ContactsSyncAdapter", "members/com.evvovan.model.syncservice.SuggestedRoomsSyncAdapter", "members/com.evvovan.app.dagger.ApplicationIntentService", "members/com.evvovan.app.contact.api.ContactCommunicator"};
    private static final Class<?>[] STATIC_INJECTIONS = { };
    /**
     * Unlike the Activity module, this one includes only ComponentModule and not
     * AuthenticationModule.
     */
    private static final Class<?>[] INCLUDES = { ComponentModule.class };

    public evvoVanServiceModule$$ModuleAdapter() {
        // The flags mean the module overrides no bindings, is complete, and is in library mode.
        super(evvoVanServiceModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, evvoVanServiceModule module) {
        map.contributeProvidesBinding("@com.evvovan.dagger.ComponentScope()/android.content.Context", new evvoVanServiceModule$$ModuleAdapter$ProvideComponentContextProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ServiceScope()/android.content.Context", new evvoVanServiceModule$$ModuleAdapter$ProvideServiceContextProvidesAdapter(module));
    }
}
