/*
 * Looks up the fragment's list view and delete-all button in the given source through the
 * ButterKnife finder, and routes clicks on that button to the fragment's delete-all handler; reset
 * drops the list reference again.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.evvovan.R;

// Binds the fragment's views for ButterKnife without having to use findViewById.
public class AudioEditFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AudioEditFragment fragment, Object source) {
    // The description string is what findRequiredView uses to name the field if no view with this
    // id exists in the source.
    fragment.listView = (ListView) finder.findRequiredView(source, R.id.listview_delete, "field 'listView'");
    View view;
    view = finder.findRequiredView(source, R.id.button_delete_all, "method 'onDeleteAllClicked'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          fragment.onDeleteAllClicked();
        }
      }
    );
  }

  public static void reset(AudioEditFragment fragment) {
    fragment.listView = null;
  }
}
