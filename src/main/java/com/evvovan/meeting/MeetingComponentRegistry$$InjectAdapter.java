package com.evvovan.meeting;

import com.evvovan.app.meeting.Sounds;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates {@link MeetingComponentRegistry} and injects its fields.
 */
public final class MeetingComponentRegistry$$InjectAdapter extends Binding<MeetingComponentRegistry> implements MembersInjector<MeetingComponentRegistry>, Provider<MeetingComponentRegistry> {

    private Binding<ParticipantManager> participantManagerBinding;
    private Binding<ChatManager> chatManagerBinding;
    private Binding<FileCabinet> fileCabinetBinding;
    private Binding<DvrManager> dvrManagerBinding;
    private Binding<ScreenShareManager> screenShareManagerBinding;
    private Binding<ConferenceManager> conferenceManagerBinding;
    private Binding<WebcamManager> webcamManagerBinding ;
    private Binding<Sounds>  soundsBinding ;

    public MeetingComponentRegistry$$InjectAdapter() {
        // The key strings name the binding for provision and for members-only injection. True
        // makes the binding a singleton, in line with @Singleton on the class.
        super("com.evvovan.meeting.MeetingComponentRegistry", "members/com.evvovan.meeting.MeetingComponentRegistry", true, MeetingComponentRegistry.class);
    }

    /**
     * Requests the bindings of all injected fields.
     *
     * @param linker A linker which is used to retrieve dependencies.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names. Moving or renaming a manager class without
        // changing its key string makes linking fail.
        participantManagerBinding = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", MeetingComponentRegistry.class, getClass().getClassLoader());
        chatManagerBinding = (Binding<ChatManager>) linker.requestBinding("com.evvovan.meeting.ChatManager", MeetingComponentRegistry.class, getClass().getClassLoader());
        fileCabinetBinding = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", MeetingComponentRegistry.class, getClass().getClassLoader());
        dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", MeetingComponentRegistry.class, getClass().getClassLoader());
        screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", MeetingComponentRegistry.class, getClass().getClassLoader());
        conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", MeetingComponentRegistry.class, getClass().getClassLoader());
        webcamManagerBinding = ( Binding<WebcamManager> ) linker.requestBinding( "com.evvovan.meeting.WebcamManager", MeetingComponentRegistry.class, getClass().getClassLoader() );
        // Sounds sits in another package, so its key carries that package rather than
        // com.evvovan.meeting.
        soundsBinding = ( Binding<Sounds> ) linker.requestBinding( "com.evvovan.app.meeting.Sounds", MeetingComponentRegistry.class, getClass().getClassLoader() );
    }

    /**
     * Adds the field bindings to the members-injection dependencies.
     *
     * @param getBindings Dependencies needed to provide an instance.
     * @param injectMembersBindings Dependencies needed to inject members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only members bindings are added. The registry is built with its no-argument constructor,
        // so creating it needs nothing, and all dependencies arrive through fields.
        injectMembersBindings.add(participantManagerBinding);
        injectMembersBindings.add(chatManagerBinding);
        injectMembersBindings.add(fileCabinetBinding);
        injectMembersBindings.add(dvrManagerBinding);
        injectMembersBindings.add(screenShareManagerBinding);
        injectMembersBindings.add(conferenceManagerBinding);
        injectMembersBindings.add(webcamManagerBinding);
        injectMembersBindings.add(soundsBinding);
    }

    /**
     * Creates a new registry and injects its fields.
     *
     * @return The injected instance.
     */
    @Override
    public MeetingComponentRegistry get() {
        // Fields stay null between construction and injectMembers, so the registry must not be
        // used before this returns.
        MeetingComponentRegistry result = new MeetingComponentRegistry();
        injectMembers(result);
        return result;
    }

    /**
     * Injects the fields of the given registry.
     *
     * @param object The object which needs members injected.
     */
    @Override
    public void injectMembers(MeetingComponentRegistry object) {
        // Each get() goes through a binding set in attach. Calling this before attach fails on a
        // null binding.
        object.participantManager = participantManagerBinding.get();
        object.chatManager = chatManagerBinding.get();
        object.fileCabinet = fileCabinetBinding.get();
        object.dvrManager = dvrManagerBinding.get();
        object.screenShareManager = screenShareManagerBinding.get();
        // The field name and the binding differ: softPhoneManager receives the ConferenceManager.
        object.softPhoneManager = conferenceManagerBinding.get();
        object.webcamManager = webcamManagerBinding.get();
        object.sounds = soundsBinding.get() ;
    }
}
