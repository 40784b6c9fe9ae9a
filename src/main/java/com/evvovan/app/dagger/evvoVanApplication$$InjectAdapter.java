/*
 * Lets Dagger inject evvoVanApplication without reflection. attach() looks up a binding for each
 * @Inject field and for the BaseInjectingApplication members injector. getDependencies reports
 * those bindings so the graph can link and validate them. injectMembers then copies a value from
 * each binding into its field and passes the object on to the supertype injector. attach must run
 * before get or injectMembers, because the Binding fields stay null until then.
 */
package com.evvovan.app.dagger;

import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.LoggingManager;
import com.evvovan.dagger.BaseInjectingApplication;
import com.evvovan.login.LoginManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class evvoVanApplication$$InjectAdapter extends Binding<evvoVanApplication> implements Provider<evvoVanApplication>, MembersInjector<evvoVanApplication> {
    private Binding<AppProperties> appProperties;
    private Binding<LoginManager> loginManager;
    private Binding<LoggingManager> loggingManager;
    private Binding<Meeting> meeting;
    private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
    /**
     * Members-injection binding for the superclass, so that fields declared on
     * BaseInjectingApplication are filled as well.
     */
    private Binding<BaseInjectingApplication> supertype;

    public evvoVanApplication$$InjectAdapter() {
        // The arguments are the provide key, the members key and a false singleton flag. Because
        // of that flag, get() is not cached and builds a new application on every call.
        super("com.evvovan.app.dagger.evvoVanApplication", "members/com.evvovan.app.dagger.evvoVanApplication", false, evvoVanApplication.class);
    }

    @Override
    public void attach(Linker linker) {
        // The keys are bare type names because none of the fields carries a qualifier.
        // evvoVanApplication.class is passed as the class that requires the binding.
        appProperties = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", evvoVanApplication.class, getClass().getClassLoader());
        loginManager = (Binding<LoginManager>) linker.requestBinding("com.evvovan.login.LoginManager", evvoVanApplication.class, getClass().getClassLoader());
        loggingManager = (Binding<LoggingManager>) linker.requestBinding("com.evvovan.app.LoggingManager", evvoVanApplication.class, getClass().getClassLoader());
        meeting = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", evvoVanApplication.class, getClass().getClassLoader());
        googleAnalyticsManager = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", evvoVanApplication.class, getClass().getClassLoader());
        // The two extra flags request the superclass binding in library mode and do not require
        // the superclass to have injectable members of its own.
        supertype = (Binding<BaseInjectingApplication>) linker.requestBinding("members/com.evvovan.dagger.BaseInjectingApplication", evvoVanApplication.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All six bindings go into the members set, not the get set, because they are used only to
        // fill fields on an existing object.
        injectMembersBindings.add(appProperties);
        injectMembersBindings.add(loginManager);
        injectMembersBindings.add(loggingManager);
        injectMembersBindings.add(meeting);
        injectMembersBindings.add(googleAnalyticsManager);
        injectMembersBindings.add(supertype);
    }

    @Override
    public evvoVanApplication get() {
        // Calls the no-arg constructor, then fills the fields exactly as for an instance created
        // elsewhere.
        evvoVanApplication result = new evvoVanApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(evvoVanApplication object) {
        object.appProperties = appProperties.get();
        object.loginManager = loginManager.get();
        object.loggingManager = loggingManager.get();
        object.meeting = meeting.get();
        object.googleAnalyticsManager = googleAnalyticsManager.get();
        // Runs after this class's own fields are assigned, so superclass fields are filled last.
        supertype.injectMembers(object);
    }
}
