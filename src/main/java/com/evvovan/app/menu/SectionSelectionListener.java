/*
 * Callback for a section chosen by a menu option id; NavigationController extends it.
 */
package com.evvovan.app.menu;

public interface SectionSelectionListener {
  void onSectionSelected(int menuOptionId);
}
