package com.evvovan.app.meeting;

import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ConferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.evvovan.app.meeting.AudioEditFragment members.
 */
public final class AudioEditFragment$$InjectAdapter extends Binding<AudioEditFragment> implements MembersInjector<AudioEditFragment>, Provider<AudioEditFragment> {
	private Binding<ConferenceManager> conferenceManager;
	private Binding<NavigationController> navController;
	private Binding<InjectingBindingFragment> supertype;

	/**
	 * The binding is registered under the class key and a members key. The false flag marks it as
	 * not a singleton.
	 */
	public AudioEditFragment$$InjectAdapter() {
		super("com.evvovan.app.meeting.AudioEditFragment", "members/com.evvovan.app.meeting.AudioEditFragment", false, AudioEditFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		conferenceManager = (Binding<ConferenceManager>)linker.requestBinding("com.evvovan.meeting.ConferenceManager", AudioEditFragment.class, getClass().getClassLoader());
		navController = (Binding<NavigationController>)linker.requestBinding("com.evvovan.app.menu.NavigationController", AudioEditFragment.class, getClass().getClassLoader());
		// The superclass is requested by its members key so that its own injected fields are
		// filled too. The trailing flags say it need not have injections and may come from a
		// library.
		supertype = (Binding<InjectingBindingFragment>)linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingFragment", AudioEditFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> required) {
		// All three bindings are listed as required, so the graph must supply each of them before
		// this fragment can be injected.
		required.add(conferenceManager);
		required.add(navController);
		required.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<com.evvovan.app.meeting.AudioEditFragment>}.
	 */
	@Override
	public AudioEditFragment get() {
		AudioEditFragment result = new AudioEditFragment();
		// The fragment takes no constructor dependencies, so it is built plainly and then
		// member-injected.
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider<com.evvovan.app.meeting.AudioEditFragment>}.
	 */
	@Override
	public void injectMembers(AudioEditFragment object) {
		object.conferenceManager = conferenceManager.get();
		object.navController = navController.get();
		// This class's fields are assigned before the superclass's members are injected.
		supertype.injectMembers(object);
	}

}
