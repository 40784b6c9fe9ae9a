package com.evvovan.app.meeting;

import com.evvovan.app.GoogleAnalyticsManager;
import com.evvovan.app.dagger.InjectingBindingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.evvovan.app.meeting.ExitMeetingDialogFragment members.
 */
public final class ExitMeetingDialogFragment$$InjectAdapter extends Binding<ExitMeetingDialogFragment> implements MembersInjector<ExitMeetingDialogFragment>, Provider<ExitMeetingDialogFragment> {
	private Binding<GoogleAnalyticsManager> googleAnalyticsManager;
	private Binding<InjectingBindingDialogFragment> supertype;

	public ExitMeetingDialogFragment$$InjectAdapter() {
		// The binding uses the class key plus a members key, and is not a singleton.
		super("com.evvovan.app.meeting.ExitMeetingDialogFragment", "members/com.evvovan.app.meeting.ExitMeetingDialogFragment", false, ExitMeetingDialogFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		googleAnalyticsManager = (Binding<GoogleAnalyticsManager>)linker.requestBinding("com.evvovan.app.GoogleAnalyticsManager", ExitMeetingDialogFragment.class, getClass().getClassLoader());
		// The superclass's members are requested by their members key so that its injected fields
		// are set too. The flags say no injections are required and it may come from a library.
		supertype = (Binding<InjectingBindingDialogFragment>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingDialogFragment", ExitMeetingDialogFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> required) {
		// Both bindings must be resolvable before this dialog can be provided.
		required.add(googleAnalyticsManager);
		required.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<com.evvovan.app.meeting.ExitMeetingDialogFragment>}.
	 */
	@Override
	public ExitMeetingDialogFragment get() {
		// Construction takes no dependencies, so the dialog is created first and its fields are
		// injected afterwards.
		ExitMeetingDialogFragment result = new ExitMeetingDialogFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider<com.evvovan.app.meeting.ExitMeetingDialogFragment>}.
	 */
	@Override
	public void injectMembers(ExitMeetingDialogFragment object) {
		object.googleAnalyticsManager = googleAnalyticsManager.get();
		// Runs after this class's field, so both levels are populated once injectMembers returns.
		supertype.injectMembers(object);
	}

}
