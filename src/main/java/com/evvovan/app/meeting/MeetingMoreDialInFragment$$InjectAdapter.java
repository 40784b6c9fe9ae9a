package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding between a members injector and its dependencies.
 *
 * <p>This class is created by the Dagger Compiler
 * and should not be referenced by user code.
 */
public final class MeetingMoreDialInFragment$$InjectAdapter extends Binding<MeetingMoreDialInFragment>
		implements MembersInjector<MeetingMoreDialInFragment>, Provider<MeetingMoreDialInFragment> {
	private Binding<NavigationController> navController;
	private Binding<AudioConnectionController> audioConnectionController;
	private Binding<Meeting> meeting;
	private Binding<ConferenceManager> conferenceManager;
	private Binding<InjectingFragment> supertype;

	public MeetingMoreDialInFragment$$InjectAdapter() {
		// The first key provides instances and the "members/" key injects existing ones.
		// NOT_SINGLETON means every get() builds a new fragment.
		super("com.evvovan.app.meeting.MeetingMoreDialInFragment", "members/com.evvovan.app.meeting.MeetingMoreDialInFragment", NOT_SINGLETON, MeetingMoreDialInFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		// Keys are the fully qualified names of the field types. Renaming or moving a type without
		// rebuilding this adapter makes linking fail.
		navController = (Binding<NavigationController>)linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingMoreDialInFragment.class, getClass().getClassLoader());
		audioConnectionController = (Binding<AudioConnectionController>)linker.requestBinding("com.evvovan.app.meeting.AudioConnectionController", MeetingMoreDialInFragment.class, getClass().getClassLoader());
		meeting = (Binding<Meeting>)linker.requestBinding("com.evvovan.meeting.Meeting", MeetingMoreDialInFragment.class, getClass().getClassLoader());
		conferenceManager = (Binding<ConferenceManager>)linker.requestBinding("com.evvovan.meeting.ConferenceManager", MeetingMoreDialInFragment.class, getClass().getClassLoader());
		// The supertype is requested by its members key. false means InjectingFragment need not
		// have injectable members. true marks the binding as a library binding.
		supertype = (Binding<InjectingFragment>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingMoreDialInFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the dependencies of this binding to the given sets.
	 *
	 * @param keys a {@code Set} into which this implementation may add its
	 *     dependencies.
	 *
	 * @param injectMembersBindings a {@code Set} into which this implementation may add its
	 *     members injector dependencies.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> keys, Set<Binding<?>> injectMembersBindings) {
		// All dependencies are member injections. keys is left unchanged because get() uses the
		// no-argument constructor.
		injectMembersBindings.add(navController);
		injectMembersBindings.add(audioConnectionController);
		injectMembersBindings.add(meeting);
		injectMembersBindings.add(conferenceManager);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public MeetingMoreDialInFragment get() {
		MeetingMoreDialInFragment result = new MeetingMoreDialInFragment();
		// Fields are filled in only after construction, so the constructor must not use them.
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given object and
	 * all of its superclasses.
	 */
	@Override
	public void injectMembers(MeetingMoreDialInFragment object) {
		// This class's own fields are set first, then the superclass's.
		object.navController = navController.get();
		object.audioConnectionController = audioConnectionController.get();
		object.meeting = meeting.get();
		object.conferenceManager = conferenceManager.get();
		supertype.injectMembers(object);
	}

}
