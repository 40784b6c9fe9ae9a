/*
 * Base menu row: id sorts and identifies it, position is its option slot or NO_SELECTION, and
 * viewType picks its layout.
 */
package com.evvovan.app.menu;

abstract class MainMenuItem {
  public final long id;
  public final int position;
  public final int viewType;
  public boolean visible;
  public MainMenuItem(long id, int position, int viewType) {
    this.id = id;
    this.position = position;
    this.viewType = viewType;
    this.visible = true;
  }
}
