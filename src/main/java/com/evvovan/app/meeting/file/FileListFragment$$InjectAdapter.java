/*
 * Supplies FileListFragment instances and fills their injected fields for Dagger. The linker first
 * calls attach, which looks up one binding per dependency by key. getDependencies then reports
 * those bindings so the graph can check them. Later, get, createInstance or injectMembers read
 * each binding into the matching fragment field. injectFields relies on attach having run, because
 * every binding field is null before it.
 */
package com.evvovan.app.meeting.file;

import android.content.Context;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger injector for FileListFragment.
 */
public final class FileListFragment$$InjectAdapter extends Binding<FileListFragment> implements MembersInjector<FileListFragment>, Provider<FileListFragment> {
   private Binding<Context> contextBinding;
   private Binding<ImageLoader> imageLoaderBinding;
   private Binding<MeetingNotificationSource> notificationSourceBinding;
   private Binding<FileCabinet> fileCabinetBinding;
   private Binding<MeetingController> meetingControllerBinding;
   private Binding<ConferenceManager> conferenceManagerBinding;
   private Binding<InjectingFragment> injectingFragmentBinding;
   
   /**
    * Registers the provide key and the members key for FileListFragment. The false marks the
    * binding as not a singleton, so each get builds a new fragment.
    */
   public FileListFragment$$InjectAdapter() {
      super(
         "com.evvovan.app.meeting.file.FileListFragment", 
         "members/com.evvovan.app.meeting.file.FileListFragment", 
         false, 
         FileListFragment.class
      );
   }
   
   @Override
   public void attach(Linker linker) {
      // Context and ImageLoader are requested under keys that carry their scope qualifier,
      // matching the @ApplicationScope and @ComponentScope annotations on the fragment fields; the
      // other four use the bare class name.
      contextBinding = (Binding<Context>)linker.requestBinding("@com.evvovan.dagger.ApplicationScope()/android.content.Context", FileListFragment.class, getClass().getClassLoader());
      imageLoaderBinding = (Binding<ImageLoader>)linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", FileListFragment.class, getClass().getClassLoader());
      notificationSourceBinding = (Binding<MeetingNotificationSource>)linker.requestBinding(MeetingNotificationSource.class.getCanonicalName(), FileListFragment.class, getClass().getClassLoader());
      fileCabinetBinding = (Binding<FileCabinet>)linker.requestBinding(FileCabinet.class.getCanonicalName(), FileListFragment.class, getClass().getClassLoader());
      meetingControllerBinding = (Binding<MeetingController>)linker.requestBinding(MeetingController.class.getCanonicalName(), FileListFragment.class, getClass().getClassLoader());
      conferenceManagerBinding = (Binding<ConferenceManager>)linker.requestBinding(ConferenceManager.class.getCanonicalName(), FileListFragment.class, getClass().getClassLoader());
      
      // Requests the superclass's members binding so fields declared in InjectingFragment are
      // filled too. The trailing flags pass mustHaveInjections as false and library as true.
      injectingFragmentBinding = (Binding<InjectingFragment>)linker.requestBinding("members/" + InjectingFragment.class.getCanonicalName(), FileListFragment.class, getClass().getClassLoader() ,false, true);
   }
   
   @Override
   public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // All seven bindings go to the members set and none to the get set, since the fragment is
      // built with its no-argument constructor and takes nothing through it.
      injectMembersBindings.add(contextBinding);
      injectMembersBindings.add(imageLoaderBinding);
      injectMembersBindings.add(notificationSourceBinding);
      injectMembersBindings.add(fileCabinetBinding);
      injectMembersBindings.add(meetingControllerBinding);
      injectMembersBindings.add(conferenceManagerBinding);
      
      injectMembersBindings.add(injectingFragmentBinding);
   }
   
   @Override // Provider<FileListFragment>
   public FileListFragment get() {
      return createInstance();
   }
   
   @Override // MembersInjector<FileListFragment>
   public void injectMembers(FileListFragment fragment) {
      injectFields(fragment);
   }
   
   public FileListFragment createInstance() {
      FileListFragment fragment = new FileListFragment();
      injectFields(fragment);
      return fragment;
   }
   
   public void injectFields(FileListFragment fragment) {
      fragment.applicationContext = contextBinding.get();
      fragment.imageLoader = imageLoaderBinding.get();
      fragment.meetingNotificationSource = notificationSourceBinding.get();
      fragment.fileCabinet = fileCabinetBinding.get();
      fragment.meetingController = meetingControllerBinding.get();
      fragment.conferenceManager = conferenceManagerBinding.get();
      
      // Runs after this class's own fields are set, filling the InjectingFragment fields on the
      // same instance.
      injectingFragmentBinding.injectMembers(fragment);
   }
}
