/*
 * Binds ContactListFragment's view fields and click handlers through a ButterKnife Finder. inject
 * looks up each id in source, casts it to the field's type, and wires the list item click and the
 * add-contacts button to the fragment's methods. reset nulls the five view fields when the
 * fragment's view goes away.
 */
package com.evvovan.app.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

public class ContactListFragment$$ViewInjector {
  public static void inject(Finder finder, final ContactListFragment target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and names the field in the message. A layout
    // missing any of these views therefore fails at inject time, not later with a null.
    view = finder.findRequiredView(source, R.id.no_results, "field 'noSearchResults'");
    target.noSearchResults = (TextView) view;
    view = finder.findRequiredView(source, R.id.contact_empty_layout, "field 'contactEmptyLayout'");
    target.contactEmptyLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.contactlist_list, "field 'listView' and method 'onItemClick'");
    target.listView = (ListView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          target.onItemClick(parent, itemView, position, id);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_sync_progress_bar, "field 'progressSpinner'");
    target.progressSpinner = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.list_content, "field 'listContent'");
    target.listContent = (LinearLayout) view;
    // Looked up only to attach the click listener; there is no field for this button, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_add_contacts, "method 'onEmptyButtonClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View clicked
        ) {
          target.onEmptyButtonClicked();
        }
      });
  }

  /**
   * Listeners set in inject stay on the views; only the field references are dropped.
   */
  public static void reset(ContactListFragment target) {
    target.noSearchResults = null;
    target.contactEmptyLayout = null;
    target.listView = null;
    target.progressSpinner = null;
    target.listContent = null;
  }
}
