/*
 * Receives option clicks; MainMenuFragment passes the clicked option's position, not its id.
 */
package com.evvovan.app.menu;

public interface MenuSelectionListener {
  void onOptionSelected(int menuOptionId);
}
