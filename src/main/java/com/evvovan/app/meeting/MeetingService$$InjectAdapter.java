package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingService;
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
public final class MeetingService$$InjectAdapter extends Binding<MeetingService>
		implements MembersInjector<MeetingService>, Provider<MeetingService> {
	private Binding<Meeting> meeting;
	private Binding<InjectingService> supertype;

	public MeetingService$$InjectAdapter() {
		// NOT_SINGLETON: each get() builds a new MeetingService.
		super("com.evvovan.app.meeting.MeetingService", "members/com.evvovan.app.meeting.MeetingService", NOT_SINGLETON, MeetingService.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		meeting = (Binding<Meeting>)linker.requestBinding("com.evvovan.meeting.Meeting", MeetingService.class, getClass().getClassLoader());
		// false lets InjectingService have no injectable members. true marks the binding as a
		// library binding.
		supertype = (Binding<InjectingService>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingService", MeetingService.class, getClass().getClassLoader(), false, true);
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
		// Only member-injection dependencies exist. keys stays untouched because get() uses the
		// no-argument constructor.
		injectMembersBindings.add(meeting);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying this binding.
	 */
	@Override
	public MeetingService get() {
		MeetingService result = new MeetingService();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given object and
	 * all of its superclasses.
	 */
	@Override
	public void injectMembers(MeetingService object) {
		// meeting is set before the superclass members. onStartCommand and onDestroy both call
		// into it.
		object.meeting = meeting.get();
		supertype.injectMembers(object);
	}

}
