/*
 * Root module of the application graph, built from the Application in
 * evvoVanApplication.getModules. It binds the Application as an ApplicationScope Context and
 * AppProperties from its getInstance. It also binds a Volley RequestQueue built from that Context
 * and a new ConfigClient. @Singleton caches each of these once per graph.
 */
package com.evvovan.app.dagger;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.evvovan.app.AppProperties;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.MeetingModule;
import com.evvovan.net.api.legacy.ConfigClient;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module(
        includes = {
                MeetingModule.class,
                MeetingDaoModule.class
        },
        injects = evvoVanApplication.class,
        library = true
)
public class evvoVanApplicationModule {

    private final Application application;

    public evvoVanApplicationModule(Application application) {
        this.application = application;
    }


    @ApplicationScope
    @Provides
    @Singleton
    public Context provideApplicationContext() {
        return application;
    }


    @Provides
    @Singleton
    public AppProperties provideAppProperties() {
        // Delegates to AppProperties.getInstance with the Application, so the object comes from
        // that class's own lookup rather than from a constructor call here.
        return AppProperties.getInstance(application);
    }


    @ApplicationScope
    @Provides
    @Singleton
    public RequestQueue provideApplicationRequestQueue(@ApplicationScope Context context) {
        // Volley.newRequestQueue creates and starts a queue that caches to disk under the given
        // context. Passing the Application context ties the queue to the Application rather than
        // to any Activity.
        return Volley.newRequestQueue(context);
    }


    @Provides
    @Singleton
    public ConfigClient provideWebRequest() {
        return new ConfigClient();
    }


}
