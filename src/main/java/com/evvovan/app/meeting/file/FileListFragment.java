/*
 * Shows the meeting's file list, loaded through a CursorLoader from the file cabinet content
 * provider and rendered by FileListAdapter, with an action-bar search box that filters it. Typing
 * stores the query and restarts the loader, and a status event with reference 15 restarts it too
 * so the presenting indicator moves. Each finished load swaps the cursor into the adapter and
 * refreshes the footer, e-mail text and empty views. The adapter is built in onCreate before
 * onCreateView attaches it, and the loader starts in onActivityCreated, after the views exist.
 */
package com.evvovan.app.meeting.file;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.meeting.presentation.file.FileSlideUtil;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.FileCabinet;
import com.evvovan.meeting.PresentingState;
import com.evvovan.meeting.dao.FileCabinetContentProvider;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.StatusChangeEvent;
import com.evvovan.model.MeetingFile;
import com.pgi.android.view.ViewUtils;

import javax.inject.Inject;

import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import com.squareup.otto.Subscribe;

public class FileListFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {
   
   private static final String TAG = "FileListFragment";
   /**
    * Loader id shared by initLoader, restartLoader and the id checks in onLoadFinished and
    * onLoaderReset.
    */
   private static final int LOADER_FILE_LIST = 2001;
   
   @Inject
   protected ConferenceManager conferenceManager;
   
   @ApplicationScope
   @Inject
   protected Context applicationContext;
   
   @Inject
   protected MeetingController meetingController;
   
   @Inject
   protected FileCabinet fileCabinet;
   
   @ComponentScope
   @Inject
   protected ImageLoader   imageLoader;
   
   @Inject protected MeetingNotificationSource meetingNotificationSource;
   
   @InjectView(R.id.filelist_list)
   protected ListView listView;
   
   @InjectView(R.id.filelist_list_empty)
   protected View emptyView;
   
   @InjectView(R.id.filelist_list_empty_during_search)
   protected View emptyViewDuringSearch;
   
   @InjectView(R.id.filelist_list_empty_email)
   protected TextView emailEmptyView;
   
   protected View footerView;
   protected TextView footerEmailView;
   
   protected FileListAdapter adapter;
   
   MenuItem searchMenuItem;
   SearchView searchView;
   
   /**
    * Passed to the loader as the selection; it stays null until the search text first changes.
    */
   private String searchQuery;
   
   /**
    * Call when new notification are posted by the {@link MeetingNotificationSource}.
    */
   @Subscribe
   public void onFileCabinetNotification(final StatusChangeEvent event) {
      // 15: REF_UPDATE_PRESENTING_INDICATOR
      if (event.getRef1() == 15) {
         if (fileCabinet.logEnabled) {
            Log.i(TAG, "handleFileCabinetNotifications REF_UPDATE_PRESENTING_INDICATOR, restartLoader");
         }
         // A new query yields a new cursor, so every row is rebound and the adapter re-checks
         // which file is presenting.
         getLoaderManager().restartLoader(LOADER_FILE_LIST, null, this); // indicator moved from one item to another
      }
   }
   
   @Override
   public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
      super.onCreateOptionsMenu(menu, inflater);
      // The menu is inflated only while the fragment's menu is visible, so searchMenuItem and
      // searchView may remain null; setUserVisibleHint and hasSearchText check for that.
      if (isMenuVisible()) {
         inflater.inflate(R.menu.menu_file_list_actionbar, menu);
         searchMenuItem = menu.findItem(R.id.file_list_action_search);
         searchView = (SearchView)searchMenuItem.getActionView();
         searchView.setQueryHint(getString(R.string.file_list_search_hint));
         searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
               applySearchQuery(query);
               // Returning true marks the change as handled. Submit returns false and leaves it to
               // the SearchView default, since the list already filters on each change.
               return true;
            }
            @Override
            public boolean onQueryTextSubmit(String query) { return false; }
         });
         searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
			public void onFocusChange(final View v, final boolean hasFocus) {
                if (fileCabinet.logEnabled) Log.i(TAG, "menu.search.onFocusChange searchHasFocus=" + hasFocus);
                // Hides the meeting-controls menu item while the search field has focus and shows
                // it again when focus leaves.
                ViewUtils.setMenuItemVisible(menu, R.id.menu_item_meeting_controls, !hasFocus);
            }
         });
         searchView.setIconifiedByDefault(true);
         
         // The search action is visible only when the file cabinet reports audio enabled.
         ViewUtils.setMenuItemVisible(menu, R.id.file_list_action_search, fileCabinet.isAudioEnabled());
      }
   }
   
   private void applySearchQuery(String query) {
      searchQuery = query;
      // The loader is restarted rather than initialised, because initLoader would keep the cursor
      // built with the old query.
      getLoaderManager().restartLoader(LOADER_FILE_LIST, null, this);
   }
   
   @OnItemClick(R.id.filelist_list)
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      MeetingFile meetingFile = null;
      // Rows from the adapter are FileItemView instances; any other view yields no file and only
      // logs a warning.
      if (view instanceof FileItemView) {
         FileItemView fileItemView = (FileItemView)view; 
         meetingFile = fileItemView.getFile();
      }
      if (meetingFile == null) {
         Log.w(TAG, "onItemClick, meetingFile isnull; exit");
      } else {
         FileSlideUtil.populateSlides(applicationContext, meetingFile);
         PresentingState presentingState = FileSlideUtil.getPresentingState(applicationContext, fileCabinet);
         if (presentingState.fileId == id) {
            meetingController.updateParticipantState(id, presentingState.slideNumber);
         } else {
            meetingController.kickParticipant(id);
         }
      }
   }
   
   /**
    * Creates the loader of the {@link MeetingFile} list shown by {@link #adapter}, filtered by the current search query.
    */
   @Override
   public Loader<Cursor> onCreateLoader(final int loaderId, final Bundle args) {
      // The projection comes from the provider's list columns. The search query is the selection,
      // with no selection arguments and no sort order.
      return new CursorLoader(applicationContext, 
         FileCabinetContentProvider.CONTENT_URI_FILE_LIST, 
         FileCabinetContentProvider.CURSOR_COLUMNS_LIST, 
         searchQuery, null, null);
   }
   
   @Override
   public void onLoadFinished(final Loader<Cursor> loader, Cursor data) {
      if (LOADER_FILE_LIST == loader.getId()) {
         adapter.swapCursor(data);
         // The footer is shown only when the new cursor has rows. updateEmptyState runs last
         // because it may hide the footer again regardless of this choice.
         if (adapter.isEmpty()) {
            footerView.setVisibility(View.GONE);
         } else {
            footerView.setVisibility(View.VISIBLE);
         }
         String email = fileCabinet.getEmailAddress();
         // Both the empty view and the footer show the same cabinet e-mail address, refreshed on
         // every load.
         emailEmptyView.setText(email);
         footerEmailView.setText(email);
         updateEmptyState();
      }
   }
   
   @Override
   public void onLoaderReset(final Loader<Cursor> loader) {
      if (LOADER_FILE_LIST == loader.getId()) {
         // Dropping the cursor here keeps the adapter from reading a cursor the loader is about to
         // close.
         adapter.swapCursor(null);
      }
   }
   
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setHasOptionsMenu(true);
      // The adapter exists from onCreate with no cursor, so onCreateView can attach it before the
      // first load delivers data.
      adapter = new FileListAdapter(getActivity(), null, 0, imageLoader, fileCabinet);
      // Subscribing here pairs with the unsubscribe in onDestroy, so events keep arriving while
      // the view is torn down and rebuilt.
      meetingNotificationSource.registerNotificationSubscriber(this);
   }
   
   @Override
   @SuppressLint("InflateParams")
   public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.fragment_meeting_files_list, container, false);
      ButterKnife.inject(this, view);
      // The plain empty view is set first; onViewCreated then switches to the search empty view if
      // the search box has text.
      listView.setEmptyView(emptyView);
      
      footerView = inflater.inflate(R.layout.fragment_meeting_files_list_footer, null, false);
      footerEmailView = (TextView)footerView.findViewById(R.id.filelist_list_footer_email);
      // The footer is added before setAdapter, which older ListView versions require for header
      // and footer views.
      listView.addFooterView(footerView);
      listView.setAdapter(adapter);
      
      updateEmptyState();
      return view;
   }
   
   @Override
   public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      updateSearchEmptyState();
   }
   
   @Override
   public void onActivityCreated(final Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      getLoaderManager().initLoader(LOADER_FILE_LIST, null, this);
   }
   
   @Override
   public void setUserVisibleHint(final boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      if(!isVisibleToUser && searchMenuItem != null && searchView != null) {
         searchMenuItem.collapseActionView();
         searchView.setIconified(true);
      }
   }
   
   @Override
   public void onResume() {
      super.onResume();
      // The observer is attached only while resumed, so the search empty state follows adapter
      // changes only between onResume and onPause.
      adapter.registerDataSetObserver(dataSetObserver);
   }
   
   @Override
   public void onPause() {
      adapter.unregisterDataSetObserver(dataSetObserver);
      super.onPause();
   }
   
   @Override
   public void onDestroyView() {
      // Nulls the view fields, which is why updateSearchEmptyState checks listView before touching
      // views.
      ButterKnife.reset(this);
      super.onDestroyView();
   }
   
   @Override
   public void onDestroy() {
      meetingNotificationSource.unregisterNotificationSubscriber(this);
      super.onDestroy();
   }
   
   /**
    * Update the UI empty state.
    */
   protected void updateEmptyState() {
	   // Hides the footer and empty view when audio is off or e-mail to room is disabled.
	   // Otherwise it leaves their visibility as it was and never re-shows them.
	   if (!fileCabinet.isAudioEnabled() || conferenceManager.isEmailToRoomDisabled2()) {
         footerView.setVisibility(View.GONE);
         emptyView.setVisibility(View.GONE);
      }
   }
   
   final void updateSearchEmptyState() {
      if (isAdded() && listView != null) {
         final boolean hasSearch = this.hasSearchText();
         // The search empty view is paired with query text and the plain one with its absence, and
         // the list's empty view is switched to match.
         ViewUtils.setVisibleIfInteresting(emptyViewDuringSearch, hasSearch, View.GONE);
         ViewUtils.setVisibleIfInteresting(emptyView, !hasSearch, View.GONE);
         listView.setEmptyView(hasSearch ? emptyViewDuringSearch : emptyView);
      }
   }
   
   private boolean hasSearchText() {
      // Returns false before the menu is created, so the plain empty view is used until a search
      // view exists.
      return searchView != null && !TextUtils.isEmpty(searchView.getQuery());
   }
   
   protected final DataSetObserver dataSetObserver = new DataSetObserver() {
      @Override
      public void onChanged() { updateSearchEmptyState();}
   };
}
