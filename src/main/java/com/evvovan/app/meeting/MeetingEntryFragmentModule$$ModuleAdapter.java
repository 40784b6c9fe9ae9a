/*
 * Describes MeetingEntryFragmentModule to Dagger 1 without reflection: the member-injection keys
 * it can serve, its empty static-injection and include lists, and the single provides binding it
 * contributes. The trailing boolean arguments correspond to the module's non-overriding, complete
 * = false and library = true settings.
 */
package com.evvovan.app.meeting;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class MeetingEntryFragmentModule$$ModuleAdapter extends ModuleAdapter<MeetingEntryFragmentModule> {
  /**
   * Members keys that match the module's injects list; these child fragments can be field-injected
   * from a graph that includes this module.
   */
  private static final String[] INJECTS = new String[] {
      "members/com.evvovan.app.meeting.AudioContainerFragment",
      "members/com.evvovan.app.meeting.MeetingConnectAudioFragment",
      "members/com.evvovan.app.meeting.AudioCallMeFragment",
      "members/com.evvovan.app.meeting.AudioCallMeDialogFragment",
      "members/com.evvovan.app.meeting.MeetingDialInFragment",
      "members/com.evvovan.app.meeting.AudioEditFragment",
      "members/com.evvovan.app.meeting.MeetingMoreDialInFragment",
      "members/com.evvovan.app.meeting.MeetingDialInNoTelephonyFragment",
  };
  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };
  private static final Class<?>[] INCLUDES = new Class<?>[] {
  };

  public MeetingEntryFragmentModule$$ModuleAdapter() {
    super(MeetingEntryFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, MeetingEntryFragmentModule module) {
    // Each call wraps the given module instance, so the binding returns that instance's
    // controller.
    map.contributeProvidesBinding("com.evvovan.app.meeting.AudioConnectionController", new MeetingEntryFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter(module));
  }
}
