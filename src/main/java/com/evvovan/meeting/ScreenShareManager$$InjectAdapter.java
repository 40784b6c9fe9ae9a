/*
 * Dagger binding that builds and field-injects the singleton ScreenShareManager. attach asks the
 * linker for four bindings: the bus, the application-scoped context, the analytics manager and the
 * superclass members. getDependencies reports those four to the graph. get and injectMembers read
 * them, so attach must run first or the binding fields are still null. injectMembers fills the
 * subclass's own fields before handing the same object to the BaseMeetingComponent members
 * binding.
 */
package com.evvovan.meeting;

import android.content.Context;

import com.evvovan.app.GoogleAnalyticsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.NotificationBus;

/**
 * Adapter to support {@link ScreenShareManager} field injector.
 */
public final class ScreenShareManager$$InjectAdapter extends Binding<ScreenShareManager> implements MembersInjector<ScreenShareManager>,
		Provider<ScreenShareManager> {

	private Binding<Context> contextBinding;
	private Binding<NotificationBus> meetingNotificationBusBinding;
	private Binding<BaseMeetingComponent> baseComponentBinding;
	private Binding<GoogleAnalyticsManager> analyticsBinding;

	/**
	 * Create adapter binding.
	 */
	public ScreenShareManager$$InjectAdapter() {
		// The first key is used when ScreenShareManager is requested as a provided value, the
		// second when only its members are injected; IS_SINGLETON lets the graph keep one
		// instance.
		super("com.evvovan.meeting.ScreenShareManager", "members/com.evvovan.meeting.ScreenShareManager", IS_SINGLETON, ScreenShareManager.class);
	}

	/**
	 * Resolve dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		meetingNotificationBusBinding = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus",
				ScreenShareManager.class, getClass().getClassLoader());
		// The key carries the @ApplicationScope qualifier written on the applicationContext field,
		// so only a Context bound under that qualifier resolves here.
		contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context",
				ScreenShareManager.class, getClass().getClassLoader());
		analyticsBinding = (Binding<GoogleAnalyticsManager>) linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", ScreenShareManager.class,
				getClass().getClassLoader());
		baseComponentBinding = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent",
				ScreenShareManager.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Return dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
		dependencies.add(meetingNotificationBusBinding);
		dependencies.add(contextBinding);
		dependencies.add(analyticsBinding);
		dependencies.add(baseComponentBinding);
	}

	/**
	 * Generate instance.
	 */
	@Override
	public ScreenShareManager get() {
		ScreenShareManager result = new ScreenShareManager();
		injectMembers(result);
		return result;
	}

	/**
	 * Inject dependencies into existing object.
	 */
	@Override
	public void injectMembers(ScreenShareManager object) {
		object.meetingNotificationBus = meetingNotificationBusBinding.get();
		object.applicationContext = contextBinding.get();
		object.googleAnalyticsManager = analyticsBinding.get();
		baseComponentBinding.injectMembers(object);
	}
}
