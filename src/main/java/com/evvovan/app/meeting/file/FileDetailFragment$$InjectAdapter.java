/*
 * Creates and fills FileDetailFragment instances for the Dagger object graph. attach() must run
 * before anything else: it asks the Linker for one binding per injected field, keyed by type name
 * and any qualifier, plus the members binding of InjectingFragment. getDependencies() reports
 * these bindings so the graph can check and link them. get() builds a fragment with the
 * no-argument constructor and passes it to injectMembers(). injectMembers() copies each binding's
 * value into the matching field, then lets the superclass binding inject its own members.
 */
package com.evvovan.app.meeting.file;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A tracker for com.evvovan.app.meeting.file.FileDetailFragment's members.
 */
public final class FileDetailFragment$$InjectAdapter extends Binding<FileDetailFragment>
    implements MembersInjector<FileDetailFragment>, Provider<FileDetailFragment> {

  /**
   * These fields stay null until attach() runs, so get() and injectMembers() depend on attach()
   * having run first.
   */
  private Binding<Context> contextBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<MeetingNotificationSource> meetingNotificationSourceBinding;
  private Binding<DvrManager> dvrManagerBinding;
  private Binding<FileCabinet> fileCabinetBinding;
  private Binding<ScreenShareManager> screenShareManagerBinding;
  private Binding<NavigationController> navigationControllerBinding;
  private Binding<MeetingController> meetingControllerBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  public FileDetailFragment$$InjectAdapter() {
    // The first key provides the fragment, the "members/" key injects an existing one, and false
    // marks the binding as not a singleton.
    super("com.evvovan.app.meeting.file.FileDetailFragment", "members/com.evvovan.app.meeting.file.FileDetailFragment", false, FileDetailFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override @SuppressWarnings("unchecked") public void attach(Linker linker) {
    // Qualified keys carry the annotation prefix, e.g.
    // "@com.evvovan.dagger.ApplicationScope()/android.content.Context". Changing a field's qualifier
    // requires changing the matching key string here.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", FileDetailFragment.class, getClass().getClassLoader());
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", FileDetailFragment.class, getClass().getClassLoader());
    // Unqualified dependencies use the bare class name as their key, with no annotation prefix.
    meetingNotificationSourceBinding = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", FileDetailFragment.class, getClass().getClassLoader());
    dvrManagerBinding = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", FileDetailFragment.class, getClass().getClassLoader());
    fileCabinetBinding = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", FileDetailFragment.class, getClass().getClassLoader());
    screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", FileDetailFragment.class, getClass().getClassLoader());
    navigationControllerBinding = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", FileDetailFragment.class, getClass().getClassLoader());
    meetingControllerBinding = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", FileDetailFragment.class, getClass().getClassLoader());
    // The "members/" key asks for InjectingFragment's field injector rather than a provider. It is
    // used only through injectMembers().
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", FileDetailFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * getBindings stays empty because the fragment's constructor takes no injected arguments. Every
   * dependency is a field, so every binding goes into injectMembersBindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(contextBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(meetingNotificationSourceBinding);
    injectMembersBindings.add(dvrManagerBinding);
    injectMembersBindings.add(fileCabinetBinding);
    injectMembersBindings.add(screenShareManagerBinding);
    injectMembersBindings.add(navigationControllerBinding);
    injectMembersBindings.add(meetingControllerBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  /**
   * Because the binding is not a singleton, each call returns a newly constructed and injected
   * fragment.
   */
  @Override public FileDetailFragment get() {
    FileDetailFragment result = new FileDetailFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FileDetailFragment object) {
    // Field names do not always match binding names, for example contextBinding fills
    // applicationContext.
    object.applicationContext = contextBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    object.meetingNotificationSource = meetingNotificationSourceBinding.get();
    object.dvrManager = dvrManagerBinding.get();
    object.fileCabinet = fileCabinetBinding.get();
    object.screenShareManager = screenShareManagerBinding.get();
    object.navController = navigationControllerBinding.get();
    object.meetingController = meetingControllerBinding.get();
    // Superclass members are injected last, after every field of this class is set.
    injectingFragmentBinding.injectMembers(object);
  }

}
