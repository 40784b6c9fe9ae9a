package com.evvovan.app.menu;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link MainMenuActivityModule}.
 */
public final class MainMenuActivityModule$$ModuleAdapter extends ModuleAdapter<MainMenuActivityModule> {
  /**
   * Members keys of the injects classes, in the same order as the module lists them.
   */
  private static final String[] INJECTS = { "members/com.evvovan.app.menu.MainMenuActivity", "members/com.evvovan.app.menu.PhoneMainController", "members/com.evvovan.app.menu.TabletMainController", "members/com.evvovan.app.menu.MainMenuFragment", "members/com.evvovan.app.meeting.MeetingEntryFragment", "members/com.evvovan.app.meeting.MeetingJoiningFragment", "members/com.evvovan.app.meeting.MeetingPasswordEntryFragment", "members/com.evvovan.app.meeting.ExitMeetingDialogFragment", "members/com.evvovan.app.contact.InviteOthersFragment" };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public MainMenuActivityModule$$ModuleAdapter() {
    // No overrides, not complete (the rest comes from the activity and application graphs),
    // library.
    super(MainMenuActivityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public void getBindings(BindingsGroup map, MainMenuActivityModule module) {
    map.contributeProvidesBinding("com.evvovan.app.menu.MainController", new MainMenuActivityModule$$ModuleAdapter$ProvideMainControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.menu.EndMeetingController", new MainMenuActivityModule$$ModuleAdapter$ProvideEndMeetingControllerProvidesAdapter(module));
    map.contributeProvidesBinding("com.evvovan.app.menu.NavigationController", new MainMenuActivityModule$$ModuleAdapter$ProvideNavigationControllerProvidesAdapter(module));
  }
}
