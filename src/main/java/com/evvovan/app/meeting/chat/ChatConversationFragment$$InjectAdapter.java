/*
 * Provides ChatConversationFragment instances and fills their injected fields through the Dagger
 * linker. attach looks up one binding per injected field by its key string, plus the members
 * binding of InjectingFragment. getDependencies reports all of them as members-injection
 * dependencies. get builds a fragment with the no-arg constructor and passes it to injectMembers,
 * which copies each binding's value into the fragment's fields and then lets the supertype binding
 * fill the inherited ones. attach must run before get or injectMembers, because every binding
 * field is null until then.
 */
package com.evvovan.app.meeting.chat;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.meeting.ChatManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ChatConversationFragment$$InjectAdapter
  extends Binding<ChatConversationFragment>
  implements Provider<ChatConversationFragment>, MembersInjector<ChatConversationFragment> {
  private Binding<ImageLoader> imageLoader;
  private Binding<MeetingNotificationSource> meetingNotificationSource;
  private Binding<ChatManager> chatManager;
  private Binding<DvrManager> dvrManager;
  private Binding<NavigationController> navController;
  private Binding<MeetingController> meetingController;
  private Binding<InjectingFragment> supertype;

  public ChatConversationFragment$$InjectAdapter() {
    // The first key lets the fragment be provided as a value and the members/ key lets an existing
    // fragment be injected in place; false marks it as not a singleton, so each get() builds a new
    // fragment.
    super("com.evvovan.app.meeting.chat.ChatConversationFragment", "members/com.evvovan.app.meeting.chat.ChatConversationFragment", false,
      ChatConversationFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the type name, preceded by a qualifier annotation where the field has one; only
    // the image loader carries the ComponentScope qualifier, matching its field in the fragment.
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader",
      ChatConversationFragment.class, getClass().getClassLoader());
    meetingNotificationSource = (Binding<MeetingNotificationSource>) linker.requestBinding("com.evvovan.meeting.event.notification.MeetingNotificationSource",
      ChatConversationFragment.class, getClass().getClassLoader());
    chatManager = (Binding<ChatManager>) linker.requestBinding("com.evvovan.meeting.ChatManager", ChatConversationFragment.class, getClass().getClassLoader());
    dvrManager = (Binding<DvrManager>) linker.requestBinding("com.evvovan.meeting.DvrManager", ChatConversationFragment.class, getClass().getClassLoader());
    navController = (Binding<NavigationController>) linker.requestBinding("com.evvovan.app.menu.NavigationController", ChatConversationFragment.class,
      getClass().getClassLoader());
    meetingController = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", ChatConversationFragment.class,
      getClass().getClassLoader());
    // The members/ key asks for InjectingFragment's field injection rather than a provided
    // instance; the false lets that binding resolve even if the superclass declares no injected
    // fields of its own.
    supertype = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ChatConversationFragment.class,
      getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven go into the members-injection set and none into getBindings, since the fragment is
    // built with a plain constructor and only its fields depend on them.
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(meetingNotificationSource);
    injectMembersBindings.add(chatManager);
    injectMembersBindings.add(dvrManager);
    injectMembersBindings.add(navController);
    injectMembersBindings.add(meetingController);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatConversationFragment get() {
    // Fields are still null during the constructor and are set only by injectMembers afterwards.
    ChatConversationFragment result = new ChatConversationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatConversationFragment object) {
    object.imageLoader = imageLoader.get();
    object.meetingNotificationSource = meetingNotificationSource.get();
    object.chatManager = chatManager.get();
    object.dvrManager = dvrManager.get();
    object.navController = navController.get();
    object.meetingController = meetingController.get();
    // Inherited fields are filled last, after this class's own six fields.
    supertype.injectMembers(object);
  }
}
