/*
 * Tablet variant chosen when is_tablet is true; it adds nothing to BaseMainController.
 */
package com.evvovan.app.menu;

public class TabletMainController extends BaseMainController {
  public TabletMainController(MainMenuActivity activity) {
    super(activity);
  }
}
