/*
 * Phone variant chosen by MainControllerFactory; it adds nothing to BaseMainController.
 */
package com.evvovan.app.menu;

public class PhoneMainController extends BaseMainController {
  public PhoneMainController(MainMenuActivity activity) {
    super(activity);
  }
}
