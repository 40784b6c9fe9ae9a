/*
 * Registers evvoVanApplicationModule as the root module of the graph. It pulls in MeetingModule
 * and MeetingDaoModule. getBindings contributes four provider bindings, all sharing one module
 * instance.
 */
package com.evvovan.app.dagger;

import com.evvovan.meeting.MeetingModule;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class evvoVanApplicationModule$$ModuleAdapter extends ModuleAdapter<evvoVanApplicationModule> {
    /**
     * Only evvoVanApplication is an injection entry point here. Activities and services inject
     * through their own modules added to this graph.
     */
    private static final String[] INJECTS = {"members/com.evvovan.app.dagger.evvoVanApplication"};
    private static final Class<?>[] STATIC_INJECTIONS = { };
    /**
     * The bindings of the included modules join the graph built from this module, alongside the
     * four added below.
     */
    private static final Class<?>[] INCLUDES = { MeetingModule.class, MeetingDaoModule.class };

    public evvoVanApplicationModule$$ModuleAdapter() {
        // The flags mean the module overrides no bindings, is complete, and is in library mode, so
        // bindings that no entry point uses do not fail validation.
        super(evvoVanApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup map, evvoVanApplicationModule module) {
        // Each key here must equal the key the adapter passes to its own constructor. The
        // RequestQueue adapter also looks up this Context key for its argument.
        map.contributeProvidesBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", new evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationContextProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.app.AppProperties", new evvoVanApplicationModule$$ModuleAdapter$ProvideAppPropertiesProvidesAdapter(module));
        map.contributeProvidesBinding("@com.evvovan.dagger.ApplicationScope()/com.android.volley.RequestQueue", new evvoVanApplicationModule$$ModuleAdapter$ProvideApplicationRequestQueueProvidesAdapter(module));
        map.contributeProvidesBinding("com.evvovan.net.api.legacy.ConfigClient", new evvoVanApplicationModule$$ModuleAdapter$ProvideWebRequestProvidesAdapter(module));
    }
}
