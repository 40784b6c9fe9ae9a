/*
 * Drawer toggle that, besides the base toggle behaviour, calls the controller's
 * syncDrawerLockState after syncState, open and close, and hides the action bar title while the
 * drawer is open.
 */
package com.evvovan.app.menu;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MainMenuDrawerToggle extends ActionBarDrawerToggle {
  /**
   * Supplies the action bar, activity and drawer-lock sync used by the callbacks below.
   */
  final BaseMainController controller;

  MainMenuDrawerToggle(BaseMainController controller,  Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
    super(activity, drawerLayout, drawerImageRes, openDrawerContentDescRes, closeDrawerContentDescRes);
    this.controller = controller;
  }

  @Override
  public void syncState() {
    super.syncState();
    controller.syncDrawerLockState();
  }

  @Override
  public void onDrawerOpened(View drawerView) {
    super.onDrawerOpened(drawerView);
    controller.syncDrawerLockState();
    controller.actionBar.setDisplayShowTitleEnabled(false);
    // Invalidating makes the activity rebuild its options menu for the drawer's new state.
    controller.activity.supportInvalidateOptionsMenu();
  }

  @Override
  public void onDrawerClosed(View drawerView) {
    super.onDrawerClosed(drawerView);
    controller.syncDrawerLockState();
    controller.actionBar.setDisplayShowTitleEnabled(true);
    controller.activity.supportInvalidateOptionsMenu();
  }
}
