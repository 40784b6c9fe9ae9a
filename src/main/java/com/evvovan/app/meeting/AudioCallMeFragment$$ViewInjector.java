/*
 * Binds AudioCallMeFragment's views by resource id: inject stores the list view and wires the
 * call-me button's clicks to onCallMeClicked, and reset clears the stored list view.
 */
package com.evvovan.app.meeting;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

/**
 * Injector for {@link AudioCallMeFragment}.
 */
public class AudioCallMeFragment$$ViewInjector {
  public static void inject(Finder finder, final AudioCallMeFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_call_me, "field 'listView'");
    target.listView = (ListView) view;
    // The button view is looked up only to attach the listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.button_call_me, "method 'onCallMeClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.onCallMeClicked();
        }
      });
  }

  public static void reset(AudioCallMeFragment target) {
    target.listView = null;
  }
}
