/*
 * Per-row cache of an option's container and checkable text view, kept in the row's tag by
 * MainMenuAdapter.
 */
package com.evvovan.app.menu;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.InjectView;

import com.evvovan.R;

class OptionViewHolder {
  @InjectView(R.id.container)
  public View optionContainerView;
  @InjectView(R.id.text)
  public CheckedTextView optionTextView;
}
