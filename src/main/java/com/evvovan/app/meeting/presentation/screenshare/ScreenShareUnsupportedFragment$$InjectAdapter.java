/*
 * Dagger binding that builds a ScreenShareUnsupportedFragment and fills its injected fields. The
 * linker first calls attach to resolve one binding per dependency key, and getDependencies then
 * reports those bindings for graph checks. Finally get or injectMembers copies each resolved
 * instance into the fragment and hands off to the superclass binding. attach must run before get
 * or injectMembers, because until then every binding field is null.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingBindingFragment;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link Binding} for {@link dagger.ObjectGraph}.
 *
 * Providing Types: ScreenShareUnsupportedFragment
 * Requires Types: ImageLoader, MeetingNotificationSource, DvrManager, ScreenShareManager, NavigationController, ParticipantManager
 *
 * Requires Keys:
 *
 * ImageLoader: @com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader
 * MeetingNotificationSource: com.evvovan.meeting.event.notification.MeetingNotificationSource
 * DvrManager: com.evvovan.meeting.DvrManager
 * ScreenShareManager: com.evvovan.meeting.ScreenShareManager
 * NavigationController: com.evvovan.app.menu.NavigationController
 * ParticipantManager: com.evvovan.meeting.ParticipantManager
 *
 */
public final class ScreenShareUnsupportedFragment$$InjectAdapter extends Binding<ScreenShareUnsupportedFragment> implements MembersInjector<ScreenShareUnsupportedFragment>, Provider<ScreenShareUnsupportedFragment> {
  /**
   * The ImageLoader binding is looked up under a key qualified by ComponentScope, matching the
   * annotation on the fragment's field, so an unqualified ImageLoader binding would not satisfy
   * it.
   */
  private Binding<ImageLoader> imageLoader;
  private Binding<MeetingNotificationSource> meetingNotificationSource;
  private Binding<DvrManager> dvrManager;
  private Binding<ScreenShareManager> screenShareManager;
  private Binding<NavigationController> navController;
  private Binding<ParticipantManager> participantManager;
  /**
   * Binding for the superclass's own injected members, reached through a members-only key.
   */
  private Binding<InjectingBindingFragment> supertype;

  /**
   * Registers both the provide key and the members key for the fragment; false marks it as not a
   * singleton, so each get returns a new fragment.
   */
  public ScreenShareUnsupportedFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.presentation.screenshare.ScreenShareUnsupportedFragment", "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareUnsupportedFragment", false, ScreenShareUnsupportedFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    meetingNotificationSource = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    dvrManager = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    screenShareManager = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    navController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    participantManager = (Binding<ParticipantManager>) linker.requestBinding("com.evvovan.meeting.ParticipantManager", ScreenShareUnsupportedFragment.class, getClass().getClassLoader());
    // The members/ prefix asks for field injection of InjectingBindingFragment rather than a
    // provider of it. The false and true flags tell the linker that the superclass need not have
    // injectable members and may be treated as a library binding.
    supertype = (Binding<InjectingBindingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingBindingFragment", ScreenShareUnsupportedFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go into the members set and none into the get set, because construction
    // uses the no-argument constructor and every dependency is a field.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(meetingNotificationSource);
    injectMembersBindings.add(dvrManager);
    injectMembersBindings.add(screenShareManager);
    injectMembersBindings.add(navController);
    injectMembersBindings.add(participantManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ScreenShareUnsupportedFragment get() {
    // Construction needs no dependencies; everything arrives afterwards through injectMembers.
    ScreenShareUnsupportedFragment result = new ScreenShareUnsupportedFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScreenShareUnsupportedFragment object) {
    // Each get call is made at injection time, so a scoped binding supplies its shared instance
    // and an unscoped one supplies a fresh object.
    object.imageLoader = imageLoader.get();
    object.meetingNotificationSource = meetingNotificationSource.get();
    object.dvrManager = dvrManager.get();
    object.screenShareManager = screenShareManager.get();
    object.navController = navController.get();
    object.participantManager = participantManager.get();
    // Superclass fields are filled last, after this class's own fields.
    supertype.injectMembers(object);
  }

}
