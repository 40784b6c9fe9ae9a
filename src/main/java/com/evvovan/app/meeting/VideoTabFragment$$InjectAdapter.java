/*
 * Lets the dependency-injection framework build and fill a VideoTabFragment. attach asks the
 * linker for one binding per injected field, plus a members binding for InjectingFragment.
 * getDependencies reports all of them as field-injection dependencies, and get or injectMembers
 * then reads each binding into the fragment. attach has to run before get or injectMembers,
 * because every binding field stays null until it does. Only field injection is used: the fragment
 * is made with its no-argument constructor, so there are no constructor dependencies.
 */
package com.evvovan.app.meeting;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.AppProperties;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.WebcamManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.pgi.streamer.Streamer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding from the fields of {@link com.evvovan.app.meeting.VideoTabFragment} to its
 * injections, and a provider that obtains values for these injections and
 * can inject {@code com.evvovan.app.meeting.VideoTabFragment} instances.
 */
public final class VideoTabFragment$$InjectAdapter extends Binding<VideoTabFragment>
        implements Provider<VideoTabFragment>, MembersInjector<VideoTabFragment> {
    /**
     * One binding per injected field of VideoTabFragment; each is set once by attach and only read
     * afterwards.
     */
    private Binding<ImageLoader> imageLoaderBinding;
    private Binding<MeetingNotificationSource> meetingNotificationSourceBinding;
    private Binding<AppProperties> appPropertiesBinding;
    private Binding<WebcamManager> webcamManagerBinding;
    private Binding<ParticipantManager> participantManagerBinding;
    private Binding<Streamer> streamerBinding;
    private Binding<FileCabinet> fileCabinetBinding;
    private Binding<ScreenShareManager> screenShareManagerBinding;
    private Binding<Meeting> meetingBinding;
    private Binding<InjectingFragment> injectingFragmentBinding;

    /**
     * Registers both the provide key and the members key for VideoTabFragment; the false argument
     * marks the binding as not a singleton, so each get call builds a new fragment.
     */
    public VideoTabFragment$$InjectAdapter() {
        super("com.evvovan.app.meeting.VideoTabFragment", "members/com.evvovan.app.meeting.VideoTabFragment", false, VideoTabFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are the type's qualified name; the ImageLoader key carries the ComponentScope
        // qualifier prefix, so it resolves only to an ImageLoader bound with that qualifier,
        // matching the annotation on the fragment's field.
        imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", VideoTabFragment.class, getClass().getClassLoader());
        meetingNotificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", VideoTabFragment.class, getClass().getClassLoader());
        appPropertiesBinding = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", VideoTabFragment.class, getClass().getClassLoader());
        webcamManagerBinding = (Binding<WebcamManager>) linker.requestBinding("com.evvovan.meeting.WebcamManager", VideoTabFragment.class, getClass().getClassLoader());
        participantManagerBinding = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", VideoTabFragment.class, getClass().getClassLoader());
        streamerBinding = (Binding<Streamer>) linker.requestBinding("com.pgi.streamer.Streamer", VideoTabFragment.class, getClass().getClassLoader());
        fileCabinetBinding = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", VideoTabFragment.class, getClass().getClassLoader());
        screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", VideoTabFragment.class, getClass().getClassLoader());
        meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", VideoTabFragment.class, getClass().getClassLoader());
        // The supertype is requested under its members key, so this binding injects
        // InjectingFragment's own fields into the same object instead of providing a new instance.
        injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", VideoTabFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Everything goes into injectMembersBindings and getBindings is left untouched, because the
     * fragment's constructor takes no injected arguments.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(imageLoaderBinding);
        injectMembersBindings.add(meetingNotificationSourceBinding);
        injectMembersBindings.add(appPropertiesBinding);
        injectMembersBindings.add(webcamManagerBinding);
        injectMembersBindings.add(participantManagerBinding);
        injectMembersBindings.add(streamerBinding);
        injectMembersBindings.add(fileCabinetBinding);
        injectMembersBindings.add(screenShareManagerBinding);
        injectMembersBindings.add(meetingBinding);
        injectMembersBindings.add(injectingFragmentBinding);
    }

    /**
     * Builds a new fragment on each call and fills it before returning, so callers never receive
     * one with unset injected fields.
     */
    @Override
    public VideoTabFragment get() {
        VideoTabFragment result = new VideoTabFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(VideoTabFragment object) {
        object.imageLoader = imageLoaderBinding.get();
        object.meetingNotificationSource = meetingNotificationSourceBinding.get();
        object.appProperties = appPropertiesBinding.get();
        object.webcamManager = webcamManagerBinding.get();
        object.participantManager = participantManagerBinding.get();
        object.streamer = streamerBinding.get();
        object.fileCabinet = fileCabinetBinding.get();
        object.screenShareManager = screenShareManagerBinding.get();
        object.meeting = meetingBinding.get();
        // Delegates to the InjectingFragment members binding, so fields declared in the supertype
        // are filled on this same object after the subclass fields.
        injectingFragmentBinding.injectMembers(object);
    }

}
