package com.evvovan.app.menu;

/**
 * The screens' NavigationController, answered by the main controller: a section sets the action
 * bar's menu type (2 up, 3 drawer indicator), a primary screen locks the drawer and a secondary
 * screen unlocks it.
 */
public class MainNavigationController implements NavigationController {
  private final MainController mainController;

  public MainNavigationController(MainController mainController) {
    this.mainController = mainController;
  }

  @Override
  public void onSectionSelected(int menuOptionId) {
    mainController.updateMenuType(menuOptionId);
  }

  @Override
  public void showPrimaryScreen() {
    mainController.lockDrawer();
  }

  @Override
  public void showSecondaryScreen() {
    mainController.unlockDrawer();
  }
}
