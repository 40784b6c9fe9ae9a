/*
 * Binds ContactAddFragment to its inflated layout. inject looks up each view id through the
 * Finder, casts the view to the field's type and stores it. It also attaches listeners that
 * forward text changes, list item clicks and the directory view's click to the fragment's filter,
 * onItemClick and directoryViewPressed. findRequiredView fails, naming the given description, when
 * an id is absent from the layout. reset clears the four view fields again.
 */
package com.evvovan.app.contact;

import android.view.View;

import butterknife.ButterKnife;

import com.evvovan.R;

public class ContactAddFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactAddFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contactadd_select_panel, "field 'selectionPanel'");
    target.selectionPanel = (com.pgi.android.view.FlowLayout) view;
    view = finder.findRequiredView(source, R.id.contactadd_search_text, "field 'contactSearchView' and method 'filter'");
    target.contactSearchView = (android.widget.EditText) view;
    ((android.widget.TextView) view).addTextChangedListener(new android.text.TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.filter(p0, p1, p2, p3);
      }
      @Override public void afterTextChanged(android.text.Editable p0) {
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    view = finder.findRequiredView(source, R.id.contactadd_list, "field 'contactList' and method 'onItemClick'");
    target.contactList = (android.widget.ListView) view;
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(android.widget.AdapterView<?> p0, android.view.View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_pill_scroll_view, "field 'contactPillScrollView'");
    target.contactPillScrollView = (com.pgi.android.view.ConstrainedScrolledView) view;
    // This view is kept in no field; only its click listener is installed.
    view = finder.findRequiredView(source, R.id.contactadd_directory_view, "method 'directoryViewPressed'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.directoryViewPressed();
        }
      });
  }

  /**
   * The listeners stay on the views and only the fragment's references are dropped, so fragment
   * methods that may run afterwards check selectionPanel for null.
   */
  public static void reset(ContactAddFragment target) {
    target.selectionPanel = null;
    target.contactSearchView = null;
    target.contactList = null;
    target.contactPillScrollView = null;
  }
}
