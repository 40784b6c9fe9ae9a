/*
 * Adds primary and secondary screen navigation to the section-selection callback.
 */
package com.evvovan.app.menu;

public interface NavigationController extends SectionSelectionListener {

  public void showPrimaryScreen();

  public void showSecondaryScreen();
}
