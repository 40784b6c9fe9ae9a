/*
 * Binds an option row's container and CheckedTextView into its holder, and clears them on reset.
 */
package com.evvovan.app.menu;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class OptionViewHolder$$ViewInjector {
  /**
   * findRequiredView throws when an id is absent, and the cast fails if the text view is not a
   * CheckedTextView.
   */
  public static void inject(Finder finder, final com.evvovan.app.menu.OptionViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.container, "field 'optionContainerView'");
    target.optionContainerView = view;
    view = finder.findRequiredView(source, R.id.text, "field 'optionTextView'");
    target.optionTextView = (CheckedTextView) view;
  }

  public static void reset(com.evvovan.app.menu.OptionViewHolder target) {
    target.optionContainerView = null;
    target.optionTextView = null;
  }
}
