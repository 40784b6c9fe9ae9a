/*
 * Accepts menu types 0 through 3 and rejects every other value, including negatives.
 */
package com.evvovan.app.menu;

public class MenuTypeHelper {

  private MenuTypeHelper() {}

  public static boolean isValidMenuType(int menuType) {
    return menuType == 0
        || menuType == 1
        || menuType == 3
        || menuType == 2;
  }

}
