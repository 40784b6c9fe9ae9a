/*
 * Creates ChatTabFragment instances for Dagger's object graph and fills their injected fields. The
 * linker first calls attach, which looks up one binding for each of the three fields and one for
 * the InjectingFragment supertype's members. getDependencies then reports these bindings so the
 * graph can link them. Only after that can get or injectMembers run, because both read the
 * bindings that attach stored.
 */
package com.evvovan.app.meeting.chat;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.meeting.ChatManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.evvovan.app.meeting.chat.ChatTabFragment
 * Injected constructor: ChatTabFragment()
 * Injected members:
 * - field com.evvovan.app.meeting.MeetingController meetingController
 * - field com.evvovan.meeting.ChatManager chatManager
 * - field com.android.volley.toolbox.ImageLoader imageLoader
 * - members of InjectingFragment
 */
public final class ChatTabFragment$$InjectAdapter extends Binding<ChatTabFragment> implements Provider<ChatTabFragment>, MembersInjector<ChatTabFragment> {
  /**
   * Each field stays null until attach runs.
   */
  private Binding<MeetingController> meetingControllerBinding;
  private Binding<ChatManager> chatManagerBinding;
  private Binding<ImageLoader> imageLoaderBinding;
  private Binding<InjectingFragment> injectingFragmentBinding;

  /**
   * The second key, with the "members/" prefix, names member injection only; false marks the
   * binding as not a singleton.
   */
  public ChatTabFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.chat.ChatTabFragment", "members/com.evvovan.app.meeting.chat.ChatTabFragment", false, ChatTabFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    meetingControllerBinding = (Binding<MeetingController>) linker.requestBinding("com.evvovan.app.meeting.MeetingController", ChatTabFragment.class, getClass().getClassLoader());
    chatManagerBinding = (Binding<ChatManager>) linker.requestBinding("com.evvovan.meeting.ChatManager", ChatTabFragment.class, getClass().getClassLoader());
    // This key carries the ComponentScope qualifier, so only an ImageLoader bound under that
    // qualifier matches.
    imageLoaderBinding = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ChatTabFragment.class, getClass().getClassLoader());
    // The "members/" key asks only for the supertype's field injection, not for a way to construct
    // it.
    injectingFragmentBinding = (Binding<InjectingFragment>) linker.requestBinding("members/com.evvovan.app.dagger.InjectingFragment", ChatTabFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes to the members set and none to getBindings, because the constructor takes
    // no arguments.
    injectMembersBindings.add(meetingControllerBinding);
    injectMembersBindings.add(chatManagerBinding);
    injectMembersBindings.add(imageLoaderBinding);
    injectMembersBindings.add(injectingFragmentBinding);
  }

  @Override
  public ChatTabFragment get() {
    ChatTabFragment result = new ChatTabFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatTabFragment object) {
    object.meetingController = meetingControllerBinding.get();
    object.chatManager = chatManagerBinding.get();
    object.imageLoader = imageLoaderBinding.get();
    // The supertype's members are injected after this class's own fields.
    injectingFragmentBinding.injectMembers(object);
  }
}
