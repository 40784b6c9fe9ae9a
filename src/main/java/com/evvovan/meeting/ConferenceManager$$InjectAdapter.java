/*
 * Dagger binding for ConferenceManager that both creates new instances and fills the injected
 * fields of existing ones. attach asks the Linker for one binding per dependency, and
 * getDependencies reports them so they are linked first. injectFields then copies each resolved
 * value into the instance and lets the superclass binding inject its own members. attach must run
 * before get, create or injectMembers, because those read the binding fields it sets.
 */
package com.evvovan.meeting;

import android.content.Context;

import com.evvovan.app.AppProperties;
import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.softphone.SoftphoneEngine;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * ConferenceManager Dagger adapter.
 * <p>
 * Creates {@link com.evvovan.meeting.ConferenceManager} instances and injects the fields tagged with
 * {@link javax.inject.Inject}.
 */
public final class ConferenceManager$$InjectAdapter extends Binding<ConferenceManager> implements MembersInjector<ConferenceManager>,
        Provider<ConferenceManager> {
    /**
     * Each of these stays null until attach runs, and injectFields dereferences all five.
     */
    private Binding<AppProperties> appProperties;
    private Binding<SoftphoneEngine> softphone;
    private Binding<Context> context;
    private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
    private Binding<BaseMeetingComponent> baseMeetingComponent;

    @Override
    public ConferenceManager get() {
        return create();
    }

    @Override
    public void injectMembers(ConferenceManager object) {
        injectFields(object);
    }

    /** Construct the binding adapter. **/
    public ConferenceManager$$InjectAdapter() {
        // The plain class-name key serves provision and the "members/" key serves member
        // injection; true marks the binding as a singleton, in line with the class's @Singleton
        // annotation.
        super(ConferenceManager.class.getName(), "members/" + ConferenceManager.class.getName(), true, ConferenceManager.class);
    }

    @Override
    public void attach(Linker linker) {
        appProperties = (Binding<AppProperties>) linker.requestBinding(AppProperties.class.getName(),
                ConferenceManager.class, getClass().getClassLoader());
        // The softphone is looked up under SoftphoneEngine's class name, the key SoftphoneModule binds it under.
        softphone = (Binding<SoftphoneEngine>) linker.requestBinding("com.evvovan.softphone.SoftphoneEngine",
                ConferenceManager.class, getClass().getClassLoader());
        // The key carries the ApplicationScope qualifier, so only the application-scoped Context
        // binding can satisfy it.
        context = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context",
                ConferenceManager.class, getClass().getClassLoader());
        googleAnalyticsManager = (Binding<GoogleAnalyticsManager>) linker.requestBinding(GoogleAnalyticsManager.class.getName(),
                ConferenceManager.class, getClass().getClassLoader());
        // BaseMeetingComponent is requested by its members key, so its injected fields are filled
        // on this same instance rather than on a separately created object.
        baseMeetingComponent = (Binding<BaseMeetingComponent>) linker.requestBinding(
                "members/com.evvovan.meeting.BaseMeetingComponent",
                ConferenceManager.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> bindings, Set<Binding<?>> attachBindings) {
        // All five go into attachBindings so the Linker attaches them before this binding is used;
        // nothing is added to the bindings set.
        attachBindings.add(appProperties);
        attachBindings.add(softphone);
        attachBindings.add(context);
        attachBindings.add(googleAnalyticsManager);
        attachBindings.add(baseMeetingComponent);
    }

    public ConferenceManager create() {
        // The no-argument constructor does no work, so every dependency arrives through
        // injectFields after construction.
        ConferenceManager meetingManager = new ConferenceManager();
        injectFields(meetingManager);
        return meetingManager;
    }

    /**
     * Makes sure that the {@link com.evvovan.meeting.ConferenceManager ConferenceManager}
     * field references are valid by injecting any fields tagged with {@code Inject}.
     */
    public void injectFields(ConferenceManager object) {
        object.appProperties = appProperties.get();
        object.softphone = softphone.get();
        object.context = context.get();
        object.googleAnalyticsManager = googleAnalyticsManager.get();
        // The superclass members are injected last, after this class's four own fields.
        baseMeetingComponent.injectMembers(object);
    }
}
