/*
 * Clickable menu row of view type 1 with a mutable title, a selection flag, an icon, and its
 * section header's id in parentId.
 */
package com.evvovan.app.menu;

class OptionItem extends MainMenuItem {
  public String title;
  public final int iconResId;
  public boolean selected;
  public final long parentId;

  public OptionItem(long id, long parentId, int position, int iconResId, String title) {
    super(id, position, 1);
    this.parentId = parentId;
    this.iconResId = iconResId;
    this.title = title;
  }
}
