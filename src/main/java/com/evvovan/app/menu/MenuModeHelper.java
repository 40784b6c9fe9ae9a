/*
 * Classifies mode values: 1 and 2 are content modes, 3 and 4 are alternate modes, and any other
 * value is neither.
 */
package com.evvovan.app.menu;

class MenuModeHelper {

  private MenuModeHelper() {}

  public static boolean isContentMode(int mode) {
    return mode == 1
        || mode == 2;
  }

  public static boolean isAlternateMode(int mode) {
    return mode == 3
        || mode == 4;
  }
}
