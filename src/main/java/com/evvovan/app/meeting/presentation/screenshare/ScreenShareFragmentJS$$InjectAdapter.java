/*
 * Lets the dependency graph create and fill in ScreenShareFragmentJS. attach resolves one binding
 * per injected field plus the superclass members binding, and getDependencies reports all of them
 * as members dependencies. injectMembers copies each binding's value into its field, then passes
 * the object to the PresentationFragment binding. get builds an instance with the no-argument
 * constructor and runs the same injection, so attach must run before either get or injectMembers.
 */
package com.evvovan.app.meeting.presentation.screenshare;

import com.evvovan.app.meeting.presentation.PresentationFragment;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ScreenShareManager;
import com.evvovan.net.api.StagedApiOperator;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ScreenShareFragmentJS>} implementation which injects the
 * annotated fields of {@link ScreenShareFragmentJS}, and delegates injection of
 * uncategorized members (including inherited members) to the superclass
 * binding. This is the binding that is used when performing injection on a
 * concrete {@code ScreenShareFragmentJS}.
 *
 * @see ScreenShareFragmentJS
 */
public final class ScreenShareFragmentJS$$InjectAdapter extends Binding<ScreenShareFragmentJS> implements Provider<ScreenShareFragmentJS>, MembersInjector<ScreenShareFragmentJS> {
  private Binding<ScreenShareManager> screenShareManagerBinding;
  private Binding<ConferenceManager> conferenceManagerBinding;
  private Binding<Meeting> meetingBinding;
  private Binding<StagedApiOperator> stagedApiOperatorBinding;
  private Binding<PresentationFragment> presentationFragmentBinding;

  public ScreenShareFragmentJS$$InjectAdapter() {
    // The first key provides new instances and the members/ key injects existing ones; false means
    // this binding keeps no single shared instance.
    super("com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS", "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareFragmentJS", false, ScreenShareFragmentJS.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    screenShareManagerBinding = (Binding<ScreenShareManager>) linker.requestBinding("com.evvovan.meeting.ScreenShareManager", ScreenShareFragmentJS.class, getClass().getClassLoader());
    conferenceManagerBinding = (Binding<ConferenceManager>) linker.requestBinding("com.evvovan.meeting.ConferenceManager", ScreenShareFragmentJS.class, getClass().getClassLoader());
    meetingBinding = (Binding<Meeting>) linker.requestBinding("com.evvovan.meeting.Meeting", ScreenShareFragmentJS.class, getClass().getClassLoader());
    stagedApiOperatorBinding = (Binding<StagedApiOperator>) linker.requestBinding("com.evvovan.net.api.StagedApiOperator", ScreenShareFragmentJS.class, getClass().getClassLoader());
    // The members/ key targets PresentationFragment's inherited fields; the trailing flags say
    // that binding need not have injections and is a library binding.
    presentationFragmentBinding = (Binding<PresentationFragment>) linker.requestBinding("members/com.evvovan.app.meeting.presentation.PresentationFragment", ScreenShareFragmentJS.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies for bindings/providers.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All five go to the members set and none to getBindings, because the constructor takes no
    // arguments.
    injectMembersBindings.add(screenShareManagerBinding);
    injectMembersBindings.add(conferenceManagerBinding);
    injectMembersBindings.add(meetingBinding);
    injectMembersBindings.add(stagedApiOperatorBinding);
    injectMembersBindings.add(presentationFragmentBinding);
  }

  @Override
  public ScreenShareFragmentJS get() {
    ScreenShareFragmentJS result = new ScreenShareFragmentJS();
    // Needed because only injectMembers fills the manager fields; without it they stay null.
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ScreenShareFragmentJS object) {
    object.screenShareManager = screenShareManagerBinding.get();
    object.conferenceManager = conferenceManagerBinding.get();
    object.meeting = meetingBinding.get();
    object.stagedApiOperator = stagedApiOperatorBinding.get();
    // Runs after this class's fields are set, so the inherited fields are filled last.
    presentationFragmentBinding.injectMembers(object);
  }

}
