/*
 * Dagger binding for ParticipantSummaryDialogFragment. It creates the fragment with the
 * no-argument constructor and fills its fileCabinet and imageLoader fields. It then passes the
 * object to the BaseInjectingDialogFragment members binding for inherited fields. attach has to
 * run before get or injectMembers, because it resolves the three bindings those methods
 * dereference. getDependencies reports all three as members-injection dependencies. NOT_SINGLETON
 * means each get call returns a new fragment.
 */
package com.evvovan.app.meeting.participant;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.dagger.BaseInjectingDialogFragment;
import com.evvovan.meeting.FileCabinet;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ParticipantSummaryDialogFragment$$InjectAdapter extends Binding<ParticipantSummaryDialogFragment>
    implements MembersInjector<ParticipantSummaryDialogFragment>, Provider<ParticipantSummaryDialogFragment> {
  private Binding<FileCabinet> fileCabinet;
  private Binding<ImageLoader> imageLoader;
  private Binding<BaseInjectingDialogFragment> supertype;

  public ParticipantSummaryDialogFragment$$InjectAdapter() {
    // The first key is for providing the fragment and the second for injecting its members; both
    // name the same class.
    super("com.evvovan.app.meeting.participant.ParticipantSummaryDialogFragment", "members/com.evvovan.app.meeting.participant.ParticipantSummaryDialogFragment", NOT_SINGLETON, ParticipantSummaryDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.  This method is only invoked by
   * the Dagger framework.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    fileCabinet = (Binding<FileCabinet>) linker.requestBinding("com.evvovan.meeting.FileCabinet", ParticipantSummaryDialogFragment.class, getClass().getClassLoader());
    // The key carries the ComponentScope qualifier, matching the qualified imageLoader field on
    // the fragment.
    imageLoader = (Binding<ImageLoader>) linker.requestBinding("@com.evvovan.dagger.ComponentScope()/com.android.volley.toolbox.ImageLoader", ParticipantSummaryDialogFragment.class, getClass().getClassLoader());
    // Requested under the members key, so it injects the parent class's fields into an existing
    // object rather than creating one.
    supertype = (Binding<BaseInjectingDialogFragment>) linker.requestBinding("members/com.evvovan.dagger.BaseInjectingDialogFragment", ParticipantSummaryDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graphs.  This method is only invoked by the Dagger framework.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(fileCabinet);
    injectMembersBindings.add(imageLoader);
    injectMembersBindings.add(supertype);
  }

  @Override public ParticipantSummaryDialogFragment get() {
    ParticipantSummaryDialogFragment result = new ParticipantSummaryDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ParticipantSummaryDialogFragment object) {
    object.fileCabinet = fileCabinet.get();
    object.imageLoader = imageLoader.get();
    // Inherited fields are filled after this class's own two fields.
    supertype.injectMembers(object);
  }

}
