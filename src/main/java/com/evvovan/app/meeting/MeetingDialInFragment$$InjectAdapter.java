/*
 * Dagger binding that builds a MeetingDialInFragment and fills its injected fields. attach must
 * run first to resolve the four bindings. get then constructs the fragment and calls
 * injectMembers, which sets conferenceManager, navController and audioConnectionController from
 * their bindings. It finally hands the object to the InjectingFragment members binding for the
 * superclass's fields. All four bindings are reported as members-injection dependencies, none as
 * get dependencies.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@code MeetingDialInFragment}
 */
public final class MeetingDialInFragment$$InjectAdapter extends Binding<MeetingDialInFragment>implements
		MembersInjector<MeetingDialInFragment>, Provider<MeetingDialInFragment>
{

	private Binding<ConferenceManager> conferenceManagerBinding;

	private Binding<NavigationController> navControllerBinding;

	private Binding<AudioConnectionController> audioConnectionControllerBinding;

	private Binding<InjectingFragment> injectorBinding;

	/**
	 * Registered under both the provider key and the members/ key, and not as a singleton, so each
	 * get call yields a new fragment.
	 */
	public MeetingDialInFragment$$InjectAdapter()
	{
		super("com.evvovan.app.meeting.MeetingDialInFragment", "members/com.evvovan.app.meeting.MeetingDialInFragment",
				NOT_SINGLETON, MeetingDialInFragment.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding(
				"com.evvovan.meeting.ConferenceManager", MeetingDialInFragment.class, getClass().getClassLoader());
		navControllerBinding = (Binding<NavigationController>) linker.requestBinding(
				"com.evvovan.app.menu.NavigationController", MeetingDialInFragment.class, getClass().getClassLoader());
		audioConnectionControllerBinding = (Binding<AudioConnectionController>) linker.requestBinding(
				"com.evvovan.app.meeting.AudioConnectionController", MeetingDialInFragment.class, getClass()
						.getClassLoader());
		// Requested as a members binding for the superclass. mustHaveInjections false lets it link
		// even if InjectingFragment has no injected fields of its own.
		injectorBinding = (Binding<InjectingFragment>) linker.requestBinding(
				"members/com.evvovan.app.dagger.InjectingFragment", MeetingDialInFragment.class, getClass()
						.getClassLoader(), /* mustHaveInjections = */false, /* library = */true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Every binding is needed only for field injection, so getBindings is left empty.
		injectMembersBindings.add(conferenceManagerBinding);
		injectMembersBindings.add(navControllerBinding);
		injectMembersBindings.add(audioConnectionControllerBinding);
		injectMembersBindings.add(injectorBinding);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MeetingDialInFragment get()
	{
		MeetingDialInFragment result = new MeetingDialInFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(MeetingDialInFragment object)
	{
		// The binding fields are null until attach has run, so this may only be called after
		// linking.
		object.conferenceManager = conferenceManagerBinding.get();
		object.navController = navControllerBinding.get();
		object.audioConnectionController = audioConnectionControllerBinding.get();
		injectorBinding.injectMembers(object);
	}

}
