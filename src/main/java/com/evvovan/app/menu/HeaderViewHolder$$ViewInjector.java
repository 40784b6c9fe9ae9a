/*
 * Binds and clears the two views of a HeaderViewHolder; ButterKnife.inject and ButterKnife.reset
 * reach these methods for that holder type.
 */
package com.evvovan.app.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class HeaderViewHolder$$ViewInjector {
  /**
   * findRequiredView throws if the id is absent from source, and the quoted field name goes into
   * that error message.
   */
  public static void inject(Finder finder, final com.evvovan.app.menu.HeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'headerContainerView'");
    target.headerContainerView = view;
    view = finder.findRequiredView(source, R.id.text, "field 'headerTextView'");
    target.headerTextView = (TextView) view;
  }

  /**
   * Nulls both fields so the holder stops referencing the row's views.
   */
  public static void reset(com.evvovan.app.menu.HeaderViewHolder target) {
    target.headerContainerView = null;
    target.headerTextView = null;
  }
}
