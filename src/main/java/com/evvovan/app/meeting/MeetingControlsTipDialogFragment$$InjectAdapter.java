package com.evvovan.app.meeting;

import com.evvovan.app.AppProperties;
import com.evvovan.dagger.BaseInjectingDialogFragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MeetingControlsTipDialogFragment>} implementation which satisfies 
 * Dagger's infrastructure requirements including: 
 * <ul>
 * <li>Owning the dependency links between {@code MeetingControlsTipDialogFragment} and its
 * dependencies.</li>
 * <li>Being a concrete {@code Binding<MeetingControlsTipDialogFragment>} class.</li>
 * </ul>
 */
public final class MeetingControlsTipDialogFragment$$InjectAdapter extends Binding<MeetingControlsTipDialogFragment> implements Provider<MeetingControlsTipDialogFragment>, MembersInjector<MeetingControlsTipDialogFragment> {
  private Binding<AppProperties> appProperties;
  private Binding<BaseInjectingDialogFragment> supertype;

  public MeetingControlsTipDialogFragment$$InjectAdapter() {
    // NOT_SINGLETON means each get() builds a new fragment.
    super("com.evvovan.app.meeting.MeetingControlsTipDialogFragment", "members/com.evvovan.app.meeting.MeetingControlsTipDialogFragment", NOT_SINGLETON, MeetingControlsTipDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // AppProperties must be bound by this graph or a parent graph, or linking fails.
    appProperties = (Binding<AppProperties>) linker.requestBinding("com.evvovan.app.AppProperties", MeetingControlsTipDialogFragment.class, getClass().getClassLoader());
    // The flags let the supertype link even when it has no injectable members of its own.
    supertype = (Binding<BaseInjectingDialogFragment>) linker.requestBinding("members/com.evvovan.dagger.BaseInjectingDialogFragment", MeetingControlsTipDialogFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical 
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member dependencies and there are no constructor dependencies, so the getBindings
    // set stays empty for cycle detection.
    injectMembersBindings.add(appProperties);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MeetingControlsTipDialogFragment get() {
    // Uses the no-argument constructor, then fills fields exactly as injectMembers does.
    MeetingControlsTipDialogFragment result = new MeetingControlsTipDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MeetingControlsTipDialogFragment object) {
    // Sets this class's field, then hands the same object to the supertype binding.
    object.appProperties = appProperties.get();
    supertype.injectMembers(object);
  }

}
