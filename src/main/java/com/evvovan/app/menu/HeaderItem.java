/*
 * Section header row with no selectable position, view type 0 and a string-resource title.
 */
package com.evvovan.app.menu;

class HeaderItem extends MainMenuItem {
  public final int titleResId;

  public HeaderItem(long id, int titleResId) {
    super(id, MenuPositionHelper.NO_SELECTION, 0);
    this.titleResId = titleResId;
  }
}
