/*
 * Dagger adapter that builds FileMessageDialogFragment and fills its injected fields. attach()
 * must run before get() or injectMembers(), because it looks up the FileCabinet binding and the
 * superclass members binding that both of them later read. get() creates the fragment with its
 * no-argument constructor and then runs the same member injection.
 */
package com.evvovan.app.meeting.presentation.file;

import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.FileCabinet;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FileMessageDialogFragment$$InjectAdapter extends Binding<FileMessageDialogFragment> implements MembersInjector<FileMessageDialogFragment>, Provider<FileMessageDialogFragment> {
  private Binding<FileCabinet> fileCabinet;
  private Binding<BaseInjectingDialogFragment> supertype;

  public FileMessageDialogFragment$$InjectAdapter() {
    // Registered under both the class key and the members key, so the fragment can be provided as
    // well as injected; false means a new instance on each get().
    super("com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment", "members/com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment", false, com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    fileCabinet = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment.class, getClass().getClassLoader());
    supertype = (Binding<BaseInjectingDialogFragment>) linker.requestBinding("members/com.evvovan.dagger.BaseInjectingDialogFragment", com.evvovan.app.meeting.presentation.file.FileMessageDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies; nothing goes into getBindings because the constructor takes no
    // injected arguments.
    injectMembersBindings.add(fileCabinet);
    injectMembersBindings.add(supertype);
  }

  @Override public FileMessageDialogFragment get() {
    FileMessageDialogFragment result = new FileMessageDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(FileMessageDialogFragment object) {
    object.fileCabinet = fileCabinet.get();
    // Delegating to the superclass members binding fills the fields that
    // BaseInjectingDialogFragment declares.
    supertype.injectMembers(object);
  }
}
