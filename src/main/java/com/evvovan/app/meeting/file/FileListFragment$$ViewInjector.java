/*
 * Binds FileListFragment's view fields to views found in an inflated layout, wires the list's item
 * clicks to the fragment's onItemClick, and clears those fields again in reset.
 */
package com.evvovan.app.meeting.file;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.evvovan.R;

/**
 * Butterknife injector for {@link FileListFragment}.
 *
 */
public class FileListFragment$$ViewInjector {
   public static void inject(Finder finder, final FileListFragment fragment, Object source) {
      // findRequiredView fails when the id is missing; the description string names the field and
      // method for that error message.
      View listView = finder.findRequiredView(source, R.id.filelist_list, "field 'listView' and method 'onItemClick'");
      fragment.listView = (ListView) listView;
      ((AdapterView<?>) listView).setOnItemClickListener(
         new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(
               AdapterView<?> parent,
               View view,
               int position,
               long id
            ) {
               // Forwards the click unchanged, so onItemClick gets the same adapter row id the
               // ListView reports.
               fragment.onItemClick(parent, view, position, id);
            }
         });
      
      fragment.emptyView = finder.findRequiredView(source, R.id.filelist_list_empty, "field 'emptyView'");
      fragment.emptyViewDuringSearch = finder.findRequiredView(source, R.id.filelist_list_empty_during_search, "field 'emptyViewDuringSearch'");
      fragment.emailEmptyView = (TextView) finder.findRequiredView(source, R.id.filelist_list_empty_email, "field 'emailEmptyView'");
   }
   
   /**
    * Only the four view fields are nulled; the click listener stays on the list view itself.
    */
   public static void reset(FileListFragment fragment) {
      fragment.listView = null;
      fragment.emptyView = null;
      fragment.emptyViewDuringSearch = null;
      fragment.emailEmptyView = null;
   }
}
