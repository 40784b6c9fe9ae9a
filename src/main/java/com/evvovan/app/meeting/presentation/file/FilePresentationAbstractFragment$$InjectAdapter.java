/*
 * Dagger members injector for FilePresentationAbstractFragment. It fills the fileCabinet field,
 * then hands the same object to the superclass members binding so that PresentationFragment's
 * injected fields are filled too. attach() must run first, because it looks up both bindings that
 * injectMembers() reads.
 */
package com.evvovan.app.meeting.presentation.file;

import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.FileCabinet;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class FilePresentationAbstractFragment$$InjectAdapter extends Binding<FilePresentationAbstractFragment> implements MembersInjector<FilePresentationAbstractFragment> {
  private Binding<FileCabinet> fileCabinet;
  private Binding<PresentationFragment> supertype;

  public FilePresentationAbstractFragment$$InjectAdapter() {
    // The null provide key registers only the members key, so this binding injects existing
    // instances but offers no get() to create one, which fits an abstract class.
    super(null, "members/com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment", false, com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    fileCabinet = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment.class, getClass().getClassLoader());
    supertype = (Binding<PresentationFragment>) linker.requestBinding("members/com.evvovan.app.meeting.presentation.PresentationFragment", com.evvovan.app.meeting.presentation.file.FilePresentationAbstractFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies; nothing goes into getBindings because no constructor is
    // injected.
    injectMembersBindings.add(fileCabinet);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(FilePresentationAbstractFragment object) {
    object.fileCabinet = fileCabinet.get();
    supertype.injectMembers(object);
  }
}
