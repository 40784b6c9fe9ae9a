package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.NavigationController;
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
public final class MeetingPasswordEntryFragment$$InjectAdapter extends Binding<MeetingPasswordEntryFragment>
		implements MembersInjector<MeetingPasswordEntryFragment>, Provider<MeetingPasswordEntryFragment> {
	private Binding<NavigationController> navController;
	private Binding<Meeting> meeting;
	private Binding<InjectingFragment> supertype;

	public MeetingPasswordEntryFragment$$InjectAdapter() {
		// NOT_SINGLETON: each get() returns a new fragment. The "members/" key is used to inject
		// instances created elsewhere.
		super("com.evvovan.app.meeting.MeetingPasswordEntryFragment", "members/com.evvovan.app.meeting.MeetingPasswordEntryFragment", NOT_SINGLETON, MeetingPasswordEntryFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		navController = (Binding<NavigationController>)linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingPasswordEntryFragment.class, getClass().getClassLoader());
		meeting = (Binding<Meeting>)linker.requestBinding("com.evvovan.meeting.Meeting", MeetingPasswordEntryFragment.class, getClass().getClassLoader());
		// false lets InjectingFragment have no injectable members. true marks the binding as a
		// library binding.
		supertype = (Binding<InjectingFragment>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingPasswordEntryFragment.class, getClass().getClassLoader(), false, true);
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
		// Only member-injection dependencies exist. keys stays untouched because there is no
		// injectable constructor.
		injectMembersBindings.add(navController);
		injectMembersBindings.add(meeting);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public MeetingPasswordEntryFragment get() {
		MeetingPasswordEntryFragment result = new MeetingPasswordEntryFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given object and
	 * all of its superclasses.
	 */
	@Override
	public void injectMembers(MeetingPasswordEntryFragment object) {
		// Both fields are set before the superclass members. onCreate(Bundle) reads meeting, so
		// injection must finish before it runs.
		object.navController = navController.get();
		object.meeting = meeting.get();
		supertype.injectMembers(object);
	}

}
