package com.evvovan.app.meeting.presentation.screenshare;

import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.ScreenShareManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ScreenShareFragment>} implementation which injects the
 * annotated fields of {@link ScreenShareFragment}, and delegates injection of
 * uncategorized members (including inherited members) to the superclass
 * binding. This is the binding that is used when performing injection on a
 * concrete {@code ScreenShareFragment}.
 *
 * @see ScreenShareFragment
 */
public final class ScreenShareFragment$$InjectAdapter extends Binding<ScreenShareFragment> implements Provider<ScreenShareFragment>, MembersInjector<ScreenShareFragment> {
  private Binding<ScreenShareManager> screenShareManagerBinding;
  private Binding<PresentationFragment> presentationFragmentBinding;

  public ScreenShareFragment$$InjectAdapter() {
    super("com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment", "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragment", false, ScreenShareFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", ScreenShareFragment.class, getClass().getClassLoader());
    presentationFragmentBinding = (Binding<PresentationFragment>) linker.requestBinding("members/com.evvovan.app.meeting.presentation.PresentationFragment", ScreenShareFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(screenShareManagerBinding);
    injectMembersBindings.add(presentationFragmentBinding);
  }

  @Override
  public ScreenShareFragment get() {
    ScreenShareFragment result = new ScreenShareFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScreenShareFragment object) {
    object.screenShareManager = screenShareManagerBinding.get();
    presentationFragmentBinding.injectMembers(object);
  }

}
