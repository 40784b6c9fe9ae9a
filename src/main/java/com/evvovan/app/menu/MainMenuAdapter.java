/*
 * Renders the menu's header and option items in a ListView with two row types, recycling rows and
 * keeping a view holder in each row's tag. Item state (visible, selected, title) lives on the
 * items themselves, so callers change it and then call notifyDataSetChanged to redraw.
 */
package com.evvovan.app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import butterknife.ButterKnife;

import com.evvovan.R;
import com.pgi.android.view.ViewUtils;

import java.util.List;

class MainMenuAdapter extends ArrayAdapter<MainMenuItem> {

  private LayoutInflater inflater;

  public MainMenuAdapter(Context context, List<MainMenuItem> items) {
    super(context, R.layout.listrow_main_menu_option, items);
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  /**
   * Ids come from MainMenuItem.id, which are distinct across the fragment's eleven items, so the
   * list can track rows across data changes.
   */
  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public long getItemId(int position) {
    return getItem(position).id;
  }

  /**
   * Only option rows (view type 1) are clickable; header rows (type 0) are disabled.
   */
  @Override
  public boolean isEnabled(int position) {
    return getItemViewType(position) == 1;
  }

  /**
   * Two types, matching the viewType values 0 and 1, let ListView hand back a recycled row of the
   * same type as the item.
   */
  @Override
  public int getViewTypeCount() {
    return 2;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).viewType;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    MainMenuItem item = getItem(position);

    // A fresh row is inflated from the layout for its type; a recycled convertView already has
    // that layout because of the type count above.
    if (null == convertView) {
      final int resId = item.viewType == 0
              ? R.layout.listrow_main_menu_section_header
              : R.layout.listrow_main_menu_option;
      convertView = inflater.inflate(resId, parent, false);
    }

    if (item instanceof OptionItem) {
      OptionViewHolder viewHolder = (OptionViewHolder) convertView.getTag();
      // The holder is created once per row view and stored in its tag; later binds reuse it.
      if (null == viewHolder) {
        viewHolder = new OptionViewHolder();
        convertView.setTag(viewHolder);
        ButterKnife.inject(viewHolder, convertView);
      }

      final OptionItem optionItem = (OptionItem) item;

      ViewUtils.setVisibleIfInteresting(viewHolder.optionContainerView, optionItem.visible, View.GONE);
      viewHolder.optionTextView.setText(optionItem.title);
      // The icon goes on the left; the zeros leave the other sides without a drawable.
      viewHolder.optionTextView.setCompoundDrawablesWithIntrinsicBounds(optionItem.iconResId, 0, 0, 0);
      // Checked state shows the selection set by setSelectedOption.
      viewHolder.optionTextView.setChecked(optionItem.selected);
    } else if (item instanceof HeaderItem) {
      HeaderViewHolder viewHolder = (HeaderViewHolder) convertView.getTag();
      if (null == viewHolder) {
        viewHolder = new HeaderViewHolder();
        convertView.setTag(viewHolder);
        ButterKnife.inject(viewHolder, convertView);
      }

      final HeaderItem headerItem = (HeaderItem) item;
      ViewUtils.setVisibleIfInteresting(viewHolder.headerContainerView, headerItem.visible, View.GONE);
      viewHolder.headerTextView.setText(headerItem.titleResId);
    }

    return convertView;
  }
}
