/*
 * Dagger binding that builds a DvrManager and fills its injected fields. attach must run first: it
 * looks up one binding per dependency by its key string and keeps them in fields. getDependencies
 * reports those bindings to the graph. get then makes the object with the no-arg constructor and
 * has injectMembers assign four fields before delegating to the BaseMeetingComponent members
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
 * Binding that creates {@link DvrManager} instances and injects their members.
 * @see DvrManager
 */
public final class DvrManager$$InjectAdapter extends Binding<DvrManager>
		implements MembersInjector<DvrManager>, Provider<DvrManager> {
	private Binding<NotificationBus> notificationBusBinding;
	private Binding<FileCabinet> fileCabinetBinding;
	private Binding<Context> contextBinding;
	private Binding<GoogleAnalyticsManager> analyticsManagerBinding;
	private Binding<BaseMeetingComponent> baseBinding;

  public DvrManager$$InjectAdapter() {
		// The arguments are the provide key, the members key, the singleton flag and the requiring
		// class; the true flag matches the @Singleton annotation on DvrManager.
		super("com.evvovan.meeting.DvrManager", "members/com.evvovan.meeting.DvrManager", true, DvrManager.class);
      }

  @Override
  public void attach(Linker linker) {
			// The key names the meeting bus class, not NotificationBus, and the result is cast to
			// the field's declared type.
			this.notificationBusBinding = (Binding<NotificationBus>)linker.requestBinding("com.evvovan.meeting.event.MeetingNotificationBus", DvrManager.class, getClass().getClassLoader());
			this.fileCabinetBinding = (Binding<FileCabinet>)linker.requestBinding("com.evvovan.meeting.FileCabinet", DvrManager.class, getClass().getClassLoader());
			// The key carries the ApplicationScope qualifier, so the context is resolved from the
			// qualified binding rather than a plain Context one.
			this.contextBinding = (Binding<Context>)linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", DvrManager.class, getClass().getClassLoader());
			this.analyticsManagerBinding = (Binding<GoogleAnalyticsManager>)linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", DvrManager.class, getClass().getClassLoader());
			// This is a members-only key, so the superclass binding fills BaseMeetingComponent's
			// injectable fields on an existing object and does not build a new one.
			this.baseBinding = (Binding<BaseMeetingComponent>)linker.requestBinding("members/com.evvovan.meeting.BaseMeetingComponent", DvrManager.class, getClass().getClassLoader(), false, true);
      }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
			// All five bindings go in the members set because the no-arg constructor needs none of
			// them.
			injectMembersBindings.add(notificationBusBinding);
			injectMembersBindings.add(fileCabinetBinding);
			injectMembersBindings.add(contextBinding);
			injectMembersBindings.add(analyticsManagerBinding);
			injectMembersBindings.add(baseBinding);
      }

  @Override
  public DvrManager get() {
		DvrManager result = new DvrManager();
		injectMembers(result);
		return result;
      }

  @Override
  public void injectMembers(DvrManager object) {
		object.meetingNotificationBus = notificationBusBinding.get();
		object.fileCabinet = fileCabinetBinding.get();
		object.context = contextBinding.get();
		object.googleAnalyticsManager = analyticsManagerBinding.get();
		// Superclass fields are injected last, after this class's four fields are set.
		baseBinding.injectMembers(object);
      }

}
