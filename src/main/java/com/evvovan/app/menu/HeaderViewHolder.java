/*
 * Caches a header row's container and title views in the row's tag, so getView skips repeated
 * lookups.
 */
package com.evvovan.app.menu;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.evvovan.R;

class HeaderViewHolder {
  @InjectView(R.id.container)
  public View headerContainerView;
  @InjectView(R.id.text)
  public TextView headerTextView;
}
