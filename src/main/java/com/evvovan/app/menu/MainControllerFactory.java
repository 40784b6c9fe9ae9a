/*
 * Picks the controller for a MainMenuActivity from the is_tablet boolean resource, which Android
 * resolves from the device's resource qualifiers.
 */
package com.evvovan.app.menu;

import com.evvovan.R;

public class MainControllerFactory {

  private MainControllerFactory() {}

  public static MainController create(MainMenuActivity activity) {
    return activity.getResources().getBoolean(R.bool.is_tablet)
        ? new TabletMainController(activity)
        : new PhoneMainController(activity);
  }
}
