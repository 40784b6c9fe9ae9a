package com.evvovan.app.meeting;

import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.ConferenceManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.evvovan.app.meeting.InviteToMeetingDialogFragment members.
 */
public final class InviteToMeetingDialogFragment$$InjectAdapter extends Binding<InviteToMeetingDialogFragment> implements MembersInjector<InviteToMeetingDialogFragment>, Provider<InviteToMeetingDialogFragment> {
	private Binding<MeetingControlListener> meetingInviteController;
	private Binding<ConferenceManager> conferenceManager;
	private Binding<BaseInjectingDialogFragment> supertype;

	/**
	 * The binding is keyed by class and by members, and is not a singleton, so every get() builds
	 * a new dialog.
	 */
	public InviteToMeetingDialogFragment$$InjectAdapter() {
		super("com.evvovan.app.meeting.InviteToMeetingDialogFragment", "members/com.evvovan.app.meeting.InviteToMeetingDialogFragment", false, InviteToMeetingDialogFragment.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		meetingInviteController = (Binding<MeetingControlListener>)linker.requestBinding("com.evvovan.app.meeting.MeetingControlListener", InviteToMeetingDialogFragment.class, getClass().getClassLoader());
		conferenceManager = (Binding<ConferenceManager>)linker.requestBinding("com.evvovan.meeting.ConferenceManager", InviteToMeetingDialogFragment.class, getClass().getClassLoader());
		// The superclass is requested by its members key so that its injected fields are also set.
		// The flags mark it as not requiring injections and allow it to come from a library.
		supertype = (Binding<BaseInjectingDialogFragment>)linker.requestBinding("members/com.evvovan.dagger.BaseInjectingDialogFragment", InviteToMeetingDialogFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> required) {
		// The controller, the manager and the superclass binding must all be present in the graph
		// for this dialog to be provided.
		required.add(meetingInviteController);
		required.add(conferenceManager);
		required.add(supertype);
	}

	/**
	 * Returns the fully provisioned instance satisfying the contract for
	 * {@code Provider<com.evvovan.app.meeting.InviteToMeetingDialogFragment>}.
	 */
	@Override
	public InviteToMeetingDialogFragment get() {
		// The dialog has no constructor dependencies, so injection happens after construction.
		InviteToMeetingDialogFragment result = new InviteToMeetingDialogFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects any {@code @Inject} annotated fields in the given instance,
	 * satisfying the contract for {@code Provider<com.evvovan.app.meeting.InviteToMeetingDialogFragment>}.
	 */
	@Override
	public void injectMembers(InviteToMeetingDialogFragment object) {
		object.meetingInviteController = meetingInviteController.get();
		object.conferenceManager = conferenceManager.get();
		// Both fields of this class are set before the superclass's members are injected.
		supertype.injectMembers(object);
	}

}
