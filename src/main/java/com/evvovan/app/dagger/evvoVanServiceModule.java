/*
 * Exposes one Service to an object graph layered on the application graph through addsTo, so the
 * listed service-side classes can be field-injected. The same Service reference is returned under
 * the ComponentScope and ServiceScope qualifiers. No unqualified Context is bound here, so
 * injection sites must use one of those annotations. ComponentModule's bindings join the same
 * graph.
 */
package com.evvovan.app.dagger;

import android.app.Service;
import android.content.Context;

import com.evvovan.app.contact.api.ContactCommunicator;
import com.evvovan.app.meeting.MeetingService;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.dagger.ServiceScope;
import com.evvovan.model.syncservice.ContactsSyncAdapter;
import com.evvovan.model.syncservice.SuggestedRoomsSyncAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        addsTo = evvoVanApplicationModule.class,
        includes = ComponentModule.class,
        injects = {
                MeetingService.class,
                ContactsSyncAdapter.class,
                SuggestedRoomsSyncAdapter.class,
                ApplicationIntentService.class,
                ContactCommunicator.class
        },
        library = true
)
public class evvoVanServiceModule {

    // Both provider methods return this one reference, so every graph built from this module keeps
    // this Service reachable.
    private final Service service;

    public evvoVanServiceModule(Service service) {
        this.service = service;
    }

    // @Singleton caches the result per graph. Because the method returns a final field, caching
    // does not change which object is handed out.
    @Provides
    @Singleton
    @ComponentScope
    public Context provideComponentContext()
    {
        return service;
    }


    @Provides
    @Singleton
    @ServiceScope
    public Context provideServiceContext() {
        return service;
    }


}
