/*
 * Builds and fills a MeetingContainerFragment for the dependency graph. attach resolves one
 * binding per injected field by its string key and stores it in a field. getDependencies reports
 * those bindings so the graph can be checked and linked. injectMembers then reads each binding
 * into the matching fragment field and finally runs the superclass's members injection. attach
 * must run before get or injectMembers, because until then every binding field is null.
 */
package com.evvovan.app.meeting;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.AppProperties;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.menu.MainController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.pgi.streamer.Streamer;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A single object serves as the fragment's binding, its members injector and its provider, so the
 * graph can either create the fragment or fill in one that already exists.
 */
public final class MeetingContainerFragment$$InjectAdapter extends Binding<MeetingContainerFragment> implements MembersInjector<MeetingContainerFragment>, Provider<MeetingContainerFragment> {
  /**
   * Each field holds the resolved binding for one injected field of the fragment. All are null
   * until attach runs.
   */
  private Binding<ScreenShareManager> screenShareManagerBinding;
  private Binding<DvrManager> dvrManagerBinding;
  private Binding<AppProperties> appPropertiesBinding;
  private Binding<Meeting> meetingBinding;
  private Binding<FileCabinet> fileCabinetBinding;
  private Binding<NavigationController> navControllerBinding;
  private Binding<MainController> mainControllerBinding;
  private Binding<MeetingNotificationSource> meetingNotificationSourceBinding;
  private Binding<Streamer> streamerBinding;
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<ImageLoader.ImageCache> imageCacheBinding;
  /**
   * This is a members-only binding for the superclass. It is used to inject the superclass's
   * fields and never to supply an instance.
   */
  private Binding<InjectingFragment> injectingFragmentBinding;

  public MeetingContainerFragment$$InjectAdapter() {
    // The first key names the type for provision and the second, with the "members/" prefix, names
    // it for members injection. NOT_SINGLETON makes every get() build a new fragment.
    super("com.evvovan.app.meeting.MeetingContainerFragment", "members/com.evvovan.app.meeting.MeetingContainerFragment", NOT_SINGLETON, MeetingContainerFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified type names, so each field is matched to whatever binding the graph
    // has registered under that type.
    screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", MeetingContainerFragment.class, getClass().getClassLoader());
    dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", MeetingContainerFragment.class, getClass().getClassLoader());
    appPropertiesBinding = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", MeetingContainerFragment.class, getClass().getClassLoader());
    meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", MeetingContainerFragment.class, getClass().getClassLoader());
    fileCabinetBinding = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", MeetingContainerFragment.class, getClass().getClassLoader());
    navControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", MeetingContainerFragment.class, getClass().getClassLoader());
    mainControllerBinding = (Binding<MainController>) linker.requestBinding("com.evvovan.app.menu.MainController", MeetingContainerFragment.class, getClass().getClassLoader());
    meetingNotificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", MeetingContainerFragment.class, getClass().getClassLoader());
    streamerBinding = (Binding<Streamer>) linker.requestBinding("com.pgi.streamer.Streamer", MeetingContainerFragment.class, getClass().getClassLoader());
    // The annotation prefix in these two keys selects the bindings qualified with ComponentScope,
    // matching the @ComponentScope fields. A binding for the bare type would not match.
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.RequestQueue", MeetingContainerFragment.class, getClass().getClassLoader());
    imageCacheBinding = (Binding<ImageLoader.ImageCache>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader$ImageCache", MeetingContainerFragment.class, getClass().getClassLoader());
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", MeetingContainerFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the bindings needed to inject the members of the fragment.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All bindings go into the members set and none into getBindings, because the fragment is
    // built with its no-argument constructor and every dependency is a field.
    injectMembersBindings.add(screenShareManagerBinding);
    injectMembersBindings.add(dvrManagerBinding);
    injectMembersBindings.add(appPropertiesBinding);
    injectMembersBindings.add(meetingBinding);
    injectMembersBindings.add(fileCabinetBinding);
    injectMembersBindings.add(navControllerBinding);
    injectMembersBindings.add(mainControllerBinding);
    injectMembersBindings.add(meetingNotificationSourceBinding);
    injectMembersBindings.add(streamerBinding);
    injectMembersBindings.add(requestQueueBinding);
    injectMembersBindings.add(imageCacheBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  @Override
  public MeetingContainerFragment get() {
    // A fresh fragment each call, filled immediately, so callers never see it with null injected
    // fields.
    MeetingContainerFragment result = new MeetingContainerFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingContainerFragment object) {
    // Each get() returns whatever instance that binding's own scope gives, so one shared instance
    // or a new one per call depends on the providing module.
    object.screenShareManager = screenShareManagerBinding.get();
    object.dvrManager = dvrManagerBinding.get();
    object.appProperties = appPropertiesBinding.get();
    object.meeting = meetingBinding.get();
    object.fileCabinet = fileCabinetBinding.get();
    object.navController = navControllerBinding.get();
    object.mainController = mainControllerBinding.get();
    object.meetingNotificationSource = meetingNotificationSourceBinding.get();
    object.streamer = streamerBinding.get();
    object.requestQueue = requestQueueBinding.get();
    object.imageCache = imageCacheBinding.get();
    // The superclass's members are injected last, after all of this class's fields are set.
    injectingFragmentBinding.injectMembers(object);
  }
}
