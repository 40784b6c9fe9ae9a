/*
 * Describes MeetingContainerFragmentModule to Dagger's object graph: which types it may inject and
 * which bindings it provides. The graph builds this adapter, then calls getBindings with a module
 * instance, which registers one provides adapter for each of the five provide methods under the
 * fully qualified name of the returned interface. Each of those adapters keeps the module and
 * calls back into it when its value is requested.
 */
package com.evvovan.app.meeting;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods from {@link MeetingContainerFragmentModule}.
 */
public final class MeetingContainerFragmentModule$$ModuleAdapter extends ModuleAdapter<MeetingContainerFragmentModule> {
  /**
   * Keys with the members/ prefix name classes whose fields this module may inject; the list
   * mirrors the injects array on the module annotation, so a fragment added there must appear here
   * too.
   */
  private static final String[] INJECTS = {
      "members/com.evvovan.app.meeting.PersonalMeetingControlsFragment",
      "members/com.evvovan.app.meeting.participant.HandsRaisedFragment",
      "members/com.evvovan.app.meeting.participant.ParticipantDetailFragment",
      "members/com.evvovan.app.meeting.presentation.screenshare.ScreenShareUnsupportedFragment",
      "members/com.evvovan.app.meeting.participant.ParticipantListFragment",
      "members/com.evvovan.app.meeting.file.FileListFragment",
      "members/com.evvovan.app.meeting.file.FileDetailFragment",
      "members/com.evvovan.app.meeting.MeetingContainerFragment",
      "members/com.evvovan.app.meeting.MeetingTabsFragment",
      "members/com.evvovan.app.meeting.ActiveTalkerTabFragment",
      "members/com.evvovan.app.meeting.chat.ChatTabFragment",
      "members/com.evvovan.app.meeting.VideoTabFragment",
      "members/com.evvovan.app.meeting.chat.ChatConversationFragment",
      "members/com.evvovan.app.meeting.AudioContainerFragment",
      "members/com.evvovan.app.meeting.MeetingConnectAudioFragment",
      "members/com.evvovan.app.meeting.AudioCallMeFragment",
      "members/com.evvovan.app.meeting.AudioCallMeDialogFragment",
      "members/com.evvovan.app.meeting.AudioCallOthersDialogFragment",
      "members/com.evvovan.app.meeting.AudioEditFragment",
      "members/com.evvovan.app.meeting.MeetingControlsTipDialogFragment",
      "members/com.evvovan.app.meeting.WebcamEnabledTipDialogFragment",
      "members/com.evvovan.app.meeting.MeetingDialInFragment",
      "members/com.evvovan.app.meeting.MeetingMoreDialInFragment",
      "members/com.evvovan.app.meeting.MeetingDialInNoTelephonyFragment",
      "members/com.evvovan.app.meeting.InviteToMeetingFragment",
      "members/com.evvovan.app.meeting.InviteToMeetingDialogFragment",
      "members/com.evvovan.app.contact.ContactEditFragment",
  };

  /**
   * Empty: no static fields are injected through this module.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  /**
   * Empty: no other modules are pulled in with this one.
   */
  private static final Class<?>[] INCLUDES = {
  };

  public MeetingContainerFragmentModule$$ModuleAdapter() {
    // After INCLUDES come overrides false, complete false so the module may depend on bindings it
    // does not provide itself, and library true so unused provides methods are not reported.
    super(MeetingContainerFragmentModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  /**
   * Each string key equals the key its adapter passes to its superclass and the fully qualified
   * name of the interface it returns.
   */
  @Override public void getBindings(BindingsGroup map, MeetingContainerFragmentModule module) {
    map.contributeProvidesBinding("com.evvovan.app.meeting.AudioConnectionController", new MeetingContainerFragmentModule$$ModuleAdapter$ProvideAudioConnectionControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.meeting.MeetingController", new MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.contact.ContactEditController", new MeetingContainerFragmentModule$$ModuleAdapter$ProvideContactEditControllerProvidesAdapter(module));
    // The MeetingControlListener key is served by the adapter named after
    // provideMeetingInviteController.
    map.contributeProvidesBinding("com.evvovan.app.meeting.MeetingControlListener", new MeetingContainerFragmentModule$$ModuleAdapter$ProvideMeetingInviteControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.meeting.participant.ParticipantMeetingController", new MeetingContainerFragmentModule$$ModuleAdapter$ProvideParticipantControllerProvidesAdapter(module));
  }
}
