/*
 * Dagger binding that creates a MeetingDialInNoTelephonyFragment and injects it. After attach
 * resolves the five bindings, get builds the fragment through its no-argument constructor and runs
 * injectMembers. That method assigns conferenceManager, navController, audioConnectionController
 * and meeting, then passes the object to the InjectingBindingFragment members binding so the
 * superclass's fields are filled last. All five are declared members-injection dependencies, so
 * getBindings receives none.
 */
package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@code MeetingDialInNoTelephonyFragment}
 */
public final class MeetingDialInNoTelephonyFragment$$InjectAdapter extends
		Binding<MeetingDialInNoTelephonyFragment> implements MembersInjector<MeetingDialInNoTelephonyFragment>,
		Provider<MeetingDialInNoTelephonyFragment>
{

	private Binding<ConferenceManager> conferenceManagerBinding;

	private Binding<NavigationController> navControllerBinding;

	private Binding<AudioConnectionController> audioConnectionControllerBinding;

	/**
	 * Supplies the meeting field that the fragment's touch listener uses to reset the idle
	 * timeout.
	 */
	private Binding<Meeting> meetingBinding;

	private Binding<InjectingBindingFragment> injectorBinding;

	public MeetingDialInNoTelephonyFragment$$InjectAdapter()
	{
		// Keys are the class name for providing and a members/ prefix for field injection.
		// NOT_SINGLETON makes every get return a fresh fragment.
		super("com.evvovan.app.meeting.MeetingDialInNoTelephonyFragment",
				"members/com.evvovan.app.meeting.MeetingDialInNoTelephonyFragment", NOT_SINGLETON,
				MeetingDialInNoTelephonyFragment.class);
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker)
	{
		conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding(
				"com.evvovan.meeting.ConferenceManager", MeetingDialInNoTelephonyFragment.class, getClass()
						.getClassLoader());
		navControllerBinding = (Binding<NavigationController>) linker.requestBinding(
				"com.evvovan.app.menu.NavigationController", MeetingDialInNoTelephonyFragment.class, getClass()
						.getClassLoader());
		audioConnectionControllerBinding = (Binding<AudioConnectionController>) linker.requestBinding(
				"com.evvovan.app.meeting.AudioConnectionController", MeetingDialInNoTelephonyFragment.class, getClass()
						.getClassLoader());
		meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting",
				MeetingDialInNoTelephonyFragment.class, getClass().getClassLoader());
		// Superclass members binding, marked library and allowed to have no injections, so linking
		// succeeds even when InjectingBindingFragment declares no injected fields.
		injectorBinding = (Binding<InjectingBindingFragment>) linker.requestBinding(
				"members/com.evvovan.app.dagger.InjectingBindingFragment", MeetingDialInNoTelephonyFragment.class,
				getClass().getClassLoader(), /* mustHaveInjections = */false, /* library = */true);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		injectMembersBindings.add(conferenceManagerBinding);
		injectMembersBindings.add(navControllerBinding);
		injectMembersBindings.add(audioConnectionControllerBinding);
		injectMembersBindings.add(meetingBinding);
		injectMembersBindings.add(injectorBinding);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public MeetingDialInNoTelephonyFragment get()
	{
		// Fragments built here get no arguments; only newInstance on the fragment sets them
		// through createArgs.
		MeetingDialInNoTelephonyFragment result = new MeetingDialInNoTelephonyFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void injectMembers(MeetingDialInNoTelephonyFragment object)
	{
		// Each binding field is null until attach runs, so this must only be called after linking.
		object.conferenceManager = conferenceManagerBinding.get();
		object.navController = navControllerBinding.get();
		object.audioConnectionController = audioConnectionControllerBinding.get();
		object.meeting = meetingBinding.get();
		injectorBinding.injectMembers(object);
	}

}
