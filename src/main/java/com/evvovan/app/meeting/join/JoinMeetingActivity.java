/*
 * Screen that lists suggested meeting rooms and offers a panel for joining by typed meeting
 * address. onCreate opens the sync database and starts a cursor loader over the suggested-room
 * provider. It also inflates the footer layout twice: one copy is appended to the list, and the
 * other is a hidden join panel added to the page layout. Focusing the footer's field turns on
 * search mode, which slides the panel in, disables the list and hides the search menu item. Back
 * leaves search mode unless the list is empty. A room is joined either from a list click through a
 * confirm dialog or from a typed address resolved by a server request, and both paths can end in
 * finishWithRoom.
 */
package com.evvovan.app.meeting.join;

import android.app.LoaderManager;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.CursorJoiner;
import android.database.CursorWrapper;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.GestureDetectorCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingActivity;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.model.MeetingUrl;
import com.evvovan.model.MeetingUrlBuilder;
import com.evvovan.model.MeetingUrlInfo;
import com.evvovan.model.MeetingUrlRequest;
import com.evvovan.model.RoomInfo;
import com.evvovan.model.UserType;
import com.evvovan.model.db.CompanyContactDao;
import com.evvovan.model.db.DaoMaster;
import com.evvovan.model.db.DaoSession;
import com.evvovan.model.db.SuggestedRoom;
import com.evvovan.model.db.SuggestedRoomDao;
import com.evvovan.model.syncservice.CompanyContactsContentProvider;
import com.evvovan.model.syncservice.SuggestedRoomContentProvider;
import com.evvovan.model.syncservice.SyncDatabase;
import com.evvovan.model.syncservice.SyncUtils;
import com.evvovan.net.api.StagedApiOperator;
import com.pgi.android.view.ReverseInterpolator;

import java.util.LinkedHashSet;

import javax.inject.Inject;

import obfuscated.ActionBarController;
import obfuscated.ConnectivityHelper;
import obfuscated.FragmentNav;

/**
 * This class houses a list of suggested rooms for the user to select in order to join meetings.
 *
 */
public class JoinMeetingActivity extends InjectingActivity implements LoaderManager.LoaderCallbacks<Cursor>, RoomJoinListener {

    private static final String logTag = JoinMeetingActivity.class.getSimpleName();

    /**
     * Every meeting-address request carries this one tag, so onDestroy can cancel all pending ones
     * in a single call.
     */
    private final static Object requestTag = new Object();
    /**
     * Both placeholders receive the same pattern, so a row matches when either its first or its
     * last name starts with the typed text; the clause is sent to the contacts provider as well as
     * the rooms provider.
     */
    private static String searchWhereClause = SuggestedRoomDao.Properties.First_name.columnName + " LIKE?" + " OR "
            + SuggestedRoomDao.Properties.Last_name.columnName + " LIKE?";

    /**
     * Set in onCreate and checked before each join-button request.
     */
    ConnectivityHelper connectivityChecker;

    @ComponentScope
    @Inject
    protected ImageLoader imageLoader;

    @ComponentScope
    @Inject
    RequestQueue requestQueue;

    @Inject
    StagedApiOperator stagedApiOperator;
    
    @Inject
    UserType userType;

    /**
     * Holds the join panel, and its tree observer waits for the first layout that gives the footer
     * a size.
     */
    @InjectView(R.id.join_meeting_layout)
    protected LinearLayout meetingLayout;

    @InjectView(R.id.room_list_container)
    protected ListView listView;

    @InjectView(R.id.no_results)
    protected TextView noSearchResults;

    /**
     * Supplies the DAO master for daoSession and the suggested-room DAO used to read a clicked
     * row.
     */
    private SyncDatabase syncManager;
    private DaoMaster daoMaster;
    DaoSession daoSession;

    private SuggestedRoomDao suggestedRoomDao;

    /**
     * Second copy of the footer layout; it stays GONE outside search mode and holds the address
     * field and join button that are actually used.
     */
    private View joinPanel;

    /**
     * The panel's address field; its input filter, focus listener and text watcher keep it
     * starting with the base address.
     */
    EditText furlEditText;

    Button joinButton;

    TextView addContactText;

    SuggestedRoomCursorAdapter roomAdapter;
    
    /**
     * First copy of the footer layout, shown at the end of the list; its join button is hidden and
     * its field only opens the panel.
     */
    View footerView;
    MenuItem searchMenuItem;
    SearchView searchView;
    InputMethodManager inputMethodManager;
    GestureDetectorCompat gestureDetector;
    ActionBarController actionBar;
    /**
     * End point of the panel animation; zero until the layout listener sets it after the footer
     * has been measured.
     */
    int popupOffsetX;
    int popupOffsetY;
    /**
     * Receives the footer's on-screen x and y from the layout listener.
     */
    int[] locationOnScreen = new int[2];
    private EditText footerFurlText;
    /**
     * True when the last loaded cursor was empty; Back then finishes instead of leaving search
     * mode.
     */
    private boolean noResults;
    /**
     * True while the join panel is shown; the options menu hides the search item while it is set.
     */
    boolean searchMode;

    /**
     * The order matters: daoSession must exist before initLoader, which builds its loader through
     * onCreateLoader, and ButterKnife.inject must run before meetingLayout is used.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_join_meeting);

        syncManager = SyncDatabase.create(this);

        syncManager.getReadableDatabase2();
        daoMaster = syncManager.getDaoMaster2();
        daoSession = daoMaster.newSession();
        connectivityChecker = ConnectivityHelper.getInstance(this);

        // Loader id 0 with no arguments; the loaded cursor reaches the adapter through
        // onLoadFinished and updateCursor.
        getLoaderManager().initLoader(0, null, this);

        suggestedRoomDao = syncManager.getSuggestedRoomDao2();

        initSyncService();

        // Only registered users count their contacts
        if(isUserAllowed()) {
            ContactCountTask contactCountTask = new ContactCountTask(JoinMeetingActivity.this);
            contactCountTask.execute();
        }

        // The detector receives the panel's touches and a synthetic down event when the footer
        // field gains focus.
        gestureDetector = new GestureDetectorCompat(this, new SwipeDownListener(this));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        ButterKnife.inject(this);
        
        actionBar = getActionBarController();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setIcon(R.drawable.app_logo);
            actionBar.setTitle(R.string.title_join_a_meeting_fragment);
        }

        // The same layout is inflated twice because a view can have only one parent: one copy goes
        // into the list and the other into the page layout.
        footerView = createFooterView();
        joinPanel = createFooterView();
        joinPanel.setVisibility(View.GONE);
        footerView.setVisibility(View.VISIBLE);
        meetingLayout.addView(joinPanel);

        // Runs after layout to compute popupOffsetX and popupOffsetY, which animateView uses as
        // the panel's end position.
        meetingLayout.getViewTreeObserver().addOnGlobalLayoutListener(new JoinMeetingActivity$1(this));


        // The adapter starts without a cursor; the loader supplies one later.
        roomAdapter = new SuggestedRoomCursorAdapter(this, null, imageLoader);
        listView = (ListView) findViewById(R.id.room_list_container);

        // The footer view is added before the adapter is set.
        listView.addFooterView(footerView);
        listView.setAdapter(roomAdapter);


        // Each filter request runs runFilterQuery, and the adapter shows the cursor it returns.
        roomAdapter.setFilterQueryProvider(new FilterQueryProvider() {
            @Override
            public Cursor runQuery(CharSequence constraint) {

                return runFilterQuery(constraint);

            }
        });

        footerFurlText = (EditText)footerView.findViewById(R.id.join_meeting_furl_text);
        furlEditText = (EditText)joinPanel.findViewById(R.id.join_meeting_furl_text);

        // The hint is the stage's base URI text followed by a slash; the input filter and the
        // focus listener both enforce it as the field's prefix.
        String furlPrefix = stagedApiOperator.getBaseUri().toString();
        final String hint = furlPrefix + "/";
        footerFurlText.setHint(furlPrefix);
        // The footer only opens the join panel; the panel's own button joins.
        footerView.findViewById(R.id.join_meeting_button).setVisibility(View.GONE);

        // The filter appends the inserted piece to the whole current text, ignoring where it goes.
        // If the result doesn't start with the hint, the insertion is replaced by the hint itself.
        // Example: typing one letter into an empty field inserts the hint instead. Returning null
        // accepts the change as typed.
        furlEditText.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String filled = dest + source.subSequence(start, end).toString();
                if (!filled.startsWith(hint)) {
                    return hint;
                }
                // Keep the input as typed
                return null;
            }
        }});

        // On focus the field is reset to the hint, with the cursor placed after it.
        furlEditText.setOnFocusChangeListener(new JoinMeetingActivity$10(this, hint));

        // Strips the old text when a full address is pasted after it.
        furlEditText.addTextChangedListener(new JoinMeetingActivity$11(this));

        joinButton = (Button)joinPanel.findViewById(R.id.join_meeting_button);

        addContactText = (TextView)joinPanel.findViewById(R.id.join_meeting_add_contact_text);
        addContactText.setOnClickListener(new JoinMeetingActivity$12(this));


        // Checks connectivity and the address, then calls joinByUrl.
        joinButton.setOnClickListener(new JoinMeetingActivity$13(this));

        // Panel touches go to the gesture detector, and its result decides whether the touch is
        // consumed.
        joinPanel.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        // When the footer field is focused, a synthetic ACTION_DOWN at 0,0 starts a gesture in the
        // detector. Then search mode opens the panel, focus moves to the panel's field and the
        // soft keyboard is requested for it.
        footerFurlText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (gestureDetector != null) {
                        gestureDetector.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0));
                    }
                    // Touching the footer opens the join panel with its field focused.
                    setSearchMode(true);
                    furlEditText.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(furlEditText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    /**
     * Ignores id and args and queries every suggested room with all DAO columns, no selection and
     * no sort order; using the DAO's columns lets onItemClick read rows back with
     * suggestedRoomDao.readEntity.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Uri contentUri = SuggestedRoomContentProvider.CONTENT_URI;

        return new CursorLoader(
                this,
                contentUri,
                daoSession.getSuggestedRoomDao().getAllColumns(),
                null,
                null,
                null
        );
    }

    /**
     * Sends the address path to the server as a MeetingUrlRequest tagged with requestTag. On a
     * valid response it builds a meeting address from the stage operator and the returned furl,
     * wraps it in a SuggestedRoom, and joinRoom finishes the activity. The error listener has an
     * empty body, so a failed request leaves the screen as it was.
     */
    public void joinByUrl(final MeetingUrl url) {
        final Response.Listener<MeetingUrlInfo> successListener = new Response.Listener<MeetingUrlInfo>() {
            @Override
            public void onResponse(MeetingUrlInfo response) {
                // An address that names no room has no path to join: it is shown as a wrong address.
                if (!response.isValid()) {
                    furlEditText.setError(getString(R.string.error_invalid_join_url_message));
                    return;
                }
                joinRoom(SuggestedRoom.fromMeetingUrl(new MeetingUrlBuilder()
                        .setOperator(stagedApiOperator)
                        .setMeetingId(response.furl)
                        .build()));
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        MeetingUrlRequest request = new MeetingUrlRequest<MeetingUrlInfo>(
                requestQueue, stagedApiOperator, url.getPath(), successListener, errorListener);

        // The tag lets onDestroy cancel this request if the activity goes away first.
        request.setTag(requestTag);

        requestQueue.add(request);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        updateCursor(loader, cursor);

    }

    /**
     * An empty cursor turns on search mode so the join panel is the only content, hides both the
     * list and the no-results text, and sets noResults so Back exits. A non-empty cursor only
     * clears noResults and leaves search mode as it is.
     */
    public void updateCursor(Loader<Cursor> loader, Cursor cursor) {

        if (cursor.getCount() == 0) {
            setSearchMode(true);
            listView.setVisibility(View.GONE);
            noSearchResults.setVisibility(View.GONE);
            noResults = true;
        } else {
            noResults = false;
        }

        // swapCursor leaves the previous cursor open, because the loader owns and closes it. The
        // wrapper keeps a later changeCursor from the adapter filter from closing it as well.
        roomAdapter.swapCursor(new CursorWrapper(cursor) {
            @Override
            public void close() {
            }
        });
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops its cursor without closing it, because the loader owns that cursor.
        roomAdapter.swapCursor(null);
    }

    /**
     * setSearchMode calls invalidateOptionsMenu, which runs this method again, so the search
     * item's visibility follows searchMode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.menu_join_meeting, menu);

        searchMenuItem = menu.findItem(R.id.room_list_action_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // Both submitting and typing run the same filter; returning false leaves the SearchView's
        // own handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                applyFilter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                applyFilter(newText);
                return false;
            }

        });

        searchView.setIconifiedByDefault(true);
        searchMenuItem.setVisible(!searchMode); 


        return true;

    }

    /**
     * In search mode with rows to show, Back hides the panel and returns to the list. Otherwise
     * the panel's animation is cleared and the default Back finishes the activity.
     */
    @Override
    public void onBackPressed() {
      if(searchMode && !noResults){
            setSearchMode(false);
        }
        else {
          joinPanel.clearAnimation();
          super.onBackPressed();
        }
    }

    /**
     * The list is disabled while the panel is up. Entering plays the slide with the default
     * interpolator and dismiss false. Leaving plays the same slide through ReverseInterpolator
     * with dismiss true, and marks the panel GONE right after the animation starts.
     */
    public void setSearchMode(boolean enabled) {

        this.searchMode = enabled;
        invalidateOptionsMenu();
        listView.setEnabled(!enabled);
        if (enabled) {
            animateView(joinPanel, null, !enabled);

        } else {
            animateView(joinPanel, new ReverseInterpolator(), !enabled);
            joinPanel.setVisibility(View.GONE);
        }
    }

    /**
     * getItemAtPosition returns the adapter's cursor moved to that row; readEntity reads it from
     * column offset 0 into a SuggestedRoom, which the confirm dialog receives.
     */
    @OnItemClick(R.id.room_list_container)
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        ConfirmJoinDialogFragment.joinRoom(suggestedRoomDao.readEntity((Cursor) listView.getItemAtPosition(position), 0)).show(getSupportFragmentManager(),"TAG_JOIN_MEETING_DIALOG_FRAGMENT");
    }

    /**
     * The up button goes through onBackPressed, so it also leaves search mode before it finishes
     * the activity.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                    onBackPressed();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending address requests so their callbacks can't reach a destroyed activity;
        // reset then nulls the bound views.
        requestQueue.cancelAll(requestTag);
        ButterKnife.reset(this);
    }

    /**
     * The constraint plus "%" forms a prefix LIKE pattern. With empty text the pattern is "%":
     * every room matches, there is no sort order, and the room cursor is returned without
     * contacts. Otherwise rooms are sorted by Url, matching contacts are merged in, and an
     * in-memory cursor is returned.
     */
    protected Cursor runFilterQuery(CharSequence constraint) {
        Cursor resultCursor;
        final String indexedQuery = constraint + "%";

        resultCursor = getContentResolver()
                .query(
                        SuggestedRoomContentProvider.CONTENT_URI,
                        null,
                        searchWhereClause,
                        new String[]{indexedQuery, indexedQuery},
                        indexedQuery.equalsIgnoreCase("%") ? null : SuggestedRoomDao.Properties.Url.columnName + " ASC");

        // We don't need contact data unless the user has chosen to type a query into the search bar
        if (indexedQuery.equalsIgnoreCase("%") == false) {

            // The MatrixCursor is used to combine the suggested rooms and contacts cursors.
            MatrixCursor mx = new MatrixCursor(new String[]
                    {
                            SuggestedRoomDao.Properties.Id.columnName,
                            SuggestedRoomDao.Properties.Email.columnName,
                            SuggestedRoomDao.Properties.Url.columnName,
                            SuggestedRoomDao.Properties.First_name.columnName,
                            SuggestedRoomDao.Properties.Last_name.columnName,
                            SuggestedRoomDao.Properties.Image_url.columnName
                    });

            // Contact rows that don't match a room are collected here first, so that they come
            // after all room rows in mx.
            MatrixCursor contactsMx;

            // Get the contacts cursor
            String maxContacts = String.valueOf(20);
            // The limit rides in the sort-order argument, so it relies on the provider placing the
            // sort order last in its query. It sorts by the contact Furl column ascending and keeps
            // at most 20 rows.
            String orderBy = CompanyContactDao.Properties.Furl.columnName + " " + "ASC LIMIT " + maxContacts;
            Cursor contactsCursor = getContentResolver().query(
                    CompanyContactsContentProvider.CONTENT_URI,
                    null,
                    searchWhereClause,
                    new String[]{indexedQuery,indexedQuery},
                    orderBy);

            // Populate the contacts MatrixCursor with just the fields that we need.
            contactsMx = new MatrixCursor(new String[]
                    {
                            CompanyContactDao.Properties.Id.columnName,
                            CompanyContactDao.Properties.Email.columnName,
                            CompanyContactDao.Properties.Furl.columnName,
                            CompanyContactDao.Properties.First_name.columnName,
                            CompanyContactDao.Properties.Last_name.columnName,
                            CompanyContactDao.Properties.Image_url.columnName
                    });

            String[] roomColumns = {SuggestedRoomDao.Properties.Url.columnName};
            String[] contactColumns = {CompanyContactDao.Properties.Furl.columnName};
            // CursorJoiner steps through both cursors together, comparing room Url with contact
            // Furl; it needs both sorted ascending on those columns, which the two sort orders
            // provide.
            CursorJoiner cursorJoiner = new CursorJoiner(resultCursor, roomColumns, contactsCursor, contactColumns);

            // Filter out the contacts with the same furl as a suggested room.
            LinkedHashSet<String> lhs = new LinkedHashSet<String>();
            while (cursorJoiner.hasNext()) {
                CursorJoiner.Result result = cursorJoiner.next();

                // Example: rooms with addresses a and c, contacts with b and c. The steps are LEFT
                // a, RIGHT b, then BOTH c. mx gets a and c, contactsMx gets b, and the final order
                // is a, c, b.
                switch (result) {

                    case LEFT:
                        if (!lhs.contains(resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)))) {
                            lhs.add(resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)));
                            mx.addRow(new String[]{
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Id.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Email.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.First_name.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Last_name.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Image_url.columnName))
                            });
                        }
                        break;

                    case RIGHT:
                        if (!lhs.contains(contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Furl.columnName)))) {
                            // A contact(right) without a matching suggested room(left): add it to the set and to the contacts MatrixCursor
                            lhs.add(contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Furl.columnName)));
                            contactsMx.addRow(new String[]{
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Id.columnName)),
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Email.columnName)),
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Furl.columnName)),
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.First_name.columnName)),
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Last_name.columnName)),
                                    contactsCursor.getString(contactsCursor.getColumnIndex(CompanyContactDao.Properties.Image_url.columnName))
                            });
                        }
                        break;
                    case BOTH:
                        // If the suggested rooms(left) has a contact(right) with the same furl, add the suggested room to the set and to the MatrixCursor
                        if (!lhs.contains(resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)))) {
                            lhs.add(resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)));
                            mx.addRow(new String[]{
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Id.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Email.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Url.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.First_name.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Last_name.columnName)),
                                    resultCursor.getString(resultCursor.getColumnIndex(SuggestedRoomDao.Properties.Image_url.columnName))
                            });
                        }
                        break;
                }
            }

            // If contacts were returned from the query, combine the contactsMX with the mx
            if (contactsMx.getCount() > 0) {
                while (contactsMx.moveToNext()) {
                    mx.addRow(new String[]{
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.Id.columnName)),
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.Email.columnName)),
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.Furl.columnName)),
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.First_name.columnName)),
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.Last_name.columnName)),
                            contactsMx.getString(contactsMx.getColumnIndex(CompanyContactDao.Properties.Image_url.columnName))

                    });
                }
            }

            // Both provider cursors are closed once their values have been copied; the caller gets
            // the in-memory copy.
            contactsCursor.close();
            resultCursor.close();
            resultCursor = mx;

        }
        return resultCursor;
    }

    /**
     * Only registered users run the contact count in onCreate.
     */
    private boolean isUserAllowed() {
        return userType.isRegisteredUser();
    }

    private void applyFilter(String text) {
        // Filtering runs on an empty list too, so a shorter query brings back the rows a longer
        // one hid. No loader restart here: its full list would replace the filtered one.
        if (roomAdapter != null) {
            // Filtering is asynchronous, and the completion listener does nothing; the adapter
            // swaps in the new cursor itself.
            roomAdapter.getFilter().filter(text, new Filter.FilterListener() {

                @Override
                public void onFilterComplete(int count) {
                }
            });

        }

    }

    @Override
    public void joinRoom(SuggestedRoom suggestedRoom) {
        finishWithRoom(101, suggestedRoom.convertToRoomInfo());
    }

    /**
     * Puts the room under the key "meetingRoomInfo" into the extras of the intent that started
     * this activity, and returns that intent to the caller with the given code.
     */
    private void finishWithRoom(int resultCode, RoomInfo roomInfo) {

        joinPanel.clearAnimation();
        Bundle conData = new Bundle();
        conData.putParcelable("meetingRoomInfo", roomInfo);
        Intent intent = getIntent();
        intent.putExtras(conData);
        setResult(resultCode, intent);
        finish();
    }

    private void initSyncService(){
        // Request a sync of the suggested rooms
        SyncUtils.requestSuggestedRoomsSync();

    }

    /**
     * Inflated with no parent, so the XML root's layout parameters are not applied until the view
     * is added to a parent.
     */
    private View createFooterView() {
        View v = getLayoutInflater().inflate(R.layout.footer_meeting_join_url, null);
        return v;
    }

    /**
     * Shows the view, brings it to the front and hides the list. The view then slides from (0,
     * top) to (popupOffsetX, popupOffsetY) over 500 ms, and fillAfter keeps it at the end
     * position. Example: top 900 and offsetX 240 move it from (0, 900) to (240, 0) relative to its
     * laid-out spot.
     */
    private void animateView(final View view, final Interpolator interpolator, final boolean dismiss) {

        view.setVisibility(View.VISIBLE);

        view.bringToFront();
        listView.setVisibility(View.GONE);

        // The start Y is the footer's top, shifted by the list's top while the no-results text is
        // visible.
        int top = footerView.getTop();
        // Offset the start by the list's top while the no-results view is visible
        if (noSearchResults.getVisibility() == View.VISIBLE) {
            top += +listView.getTop();
        }

        TranslateAnimation animation = new TranslateAnimation(0, popupOffsetX, top, popupOffsetY);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // A dismissal hides the panel and brings the list back. An opening instead hides
                // the footer's field, shows the footer and brings meetingLayout to the front.
                if (dismiss) {
                    view.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else if (!dismiss) {
                    footerFurlText.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                    meetingLayout.bringToFront();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {

            }
        });

        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        view.startAnimation(animation);
    }
    
    /**
     * Adds the network-unavailable dialog under a fixed tag, but only while the activity is not
     * finishing.
     */
    final void showNetworkError() {
        if (!isFinishing()) {
            FragmentNav.addFragmentById(getSupportFragmentManager(), R.string.network_alert_unavailable, R.string.network_alert_unavailable_message, "TAG_DIALOG_NETWORK_UNAVAILABLE");
        }
    }

}
