/*
 * Dagger binding that builds and field-injects the singleton WebcamManager. attach resolves three
 * bindings: the application-scoped Context, the bus and the BaseMeetingComponent members binding.
 * getDependencies reports all three. get creates the manager with its no-argument constructor and
 * passes it to injectMembers, so attach has to run before get or injectMembers.
 */
package com.evvovan.meeting;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import obfuscated.NotificationBus;

/**
 * Adapter to support {@link WebcamManager} injected fields.
 */
public final class WebcamManager$$InjectAdapter extends Binding<WebcamManager> implements MembersInjector<WebcamManager>, Provider<WebcamManager> {

	private Binding<Context> contextBinding;
	private Binding<NotificationBus> meetingNotificationBusBinding;
	private Binding<BaseMeetingComponent> baseComponentBinding;

	/**
	 * Create binding.
	 */
	public WebcamManager$$InjectAdapter() {
		// The provider key and the members key differ only by the members/ prefix.
		super("com.evvovan.meeting.WebcamManager", "members/com.evvovan.meeting.WebcamManager", IS_SINGLETON, WebcamManager.class);
	}

	/**
	 * Resolve dependencies.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", WebcamManager.class,
				getClass().getClassLoader());
		meetingNotificationBusBinding = (Binding<NotificationBus>) linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus",
				WebcamManager.class, getClass().getClassLoader());
		// A members-only key is requested for the superclass, so injectMembers can fill the fields
		// declared in BaseMeetingComponent on the same WebcamManager object.
		baseComponentBinding = (Binding<BaseMeetingComponent>) linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent",
				WebcamManager.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Return dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> injectables, Set<Binding<?>> dependencies) {
		dependencies.add(contextBinding);
		dependencies.add(meetingNotificationBusBinding);
		dependencies.add(baseComponentBinding);
	}

	/**
	 * Generate instance.
	 */
	@Override
	public WebcamManager get() {
		WebcamManager result = new WebcamManager();
		injectMembers(result);
		return result;
	}

	/**
	 * Inject dependencies into existing object.
	 */
	@Override
	public void injectMembers(WebcamManager object) {
		// The subclass fields are set before the superclass members binding runs on the object.
		object.context = contextBinding.get();
		object.meetingNotificationBus = meetingNotificationBusBinding.get();
		baseComponentBinding.injectMembers(object);
	}
}
