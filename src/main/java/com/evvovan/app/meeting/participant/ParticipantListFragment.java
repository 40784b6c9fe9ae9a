/*
 * Shows the meeting's participants in a list backed by cursors from loaders and keeps the rows in
 * step with bus events. onCreateView inflates and binds the views, adds an invite footer for
 * hosts, installs the adapter and click handling, and registers with participantController, which
 * onDestroyView undoes. onResume subscribes to meetingNotificationSource and seeds participantIds.
 * updateParticipantStates then compares each reported active-id list against that set to toggle
 * row states, and onPause unsubscribes and clears the set. Loader callbacks fill the list and the
 * raised-hands banner, and hand-raise notifications are switched on only while the tab is hidden.
 */
package com.evvovan.app.meeting.participant;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.common.collect.Sets;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.CursorLoadCallbacks;
import com.evvovan.app.meeting.InviteToMeetingDialogFragment;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ConferenceManager;
import com.evvovan.meeting.Meeting;
import com.evvovan.meeting.ParticipantManager;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RoomEvent;
import com.evvovan.meeting.event.notification.SlotEvent;
import com.evvovan.model.UserType;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import android.support.v4.content.Loader;
import obfuscated.UserRef;
import com.squareup.otto.Subscribe;

public class ParticipantListFragment extends InjectingFragment implements CursorLoadCallbacks {

    /**
     * This tag marks the invite footer row. It holds a String, so the click handler can compare it
     * with a row's String tag.
     */
    static final Object INVITE_OTHERS_TAG = "InviteOthersTag";
    static final String TAG = ParticipantListFragment.class.getSimpleName();
    @Inject
    ConferenceManager conferenceManager;
    private ParticipantCursorAdapter participantAdapter;
    @ComponentScope
    @Inject
    ImageLoader imageLoader;
    private NetworkImageView userImageView;
    @InjectView(R.id.list_participants)
    ListView participantsListView;
    @InjectView(R.id.no_results)
    TextView noResultsTextView;
    @InjectView(R.id.number_of_raised_hands)
    TextView numberOfRaisedHandsTextView;
    @InjectView(R.id.someone_has_question)
    RelativeLayout someoneHasAQuestionRelativeLayout;
    @Inject
    MeetingNotificationSource meetingNotificationSource;
    @Inject
    ParticipantMeetingController participantController;
    @Inject
    ParticipantManager participantManager;
    @Inject
    Meeting meeting;
    @Inject
    UserType userType;
    /**
     * Compared case-insensitively with the audio codec of each newly active participant; only a
     * matching participant gets an enabled row.
     */
    String requiredAudioCodec = "DOLBY";
    SearchView searchView;
    RelativeLayout inviteOthersView;
    /**
     * The ids treated as active. It is seeded in onResume, replaced after each state event and
     * cleared in onPause.
     */
    HashSet<Long> participantIds = new HashSet<Long>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // The view is looked up in the activity's layout, not the fragment's, so it may be null;
        // onCreateView checks for that.
        userImageView = (NetworkImageView) getActivity().findViewById(R.id.user_image);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_meeting_tab_participants, container, false);
        ButterKnife.inject(this, rootView);

        // For an unregistered guest, this shows the guest's own default image. It requires the
        // user map to hold an entry for meeting.getUserId(); otherwise mine is null.
        if (userType.isUnregisteredGuest() && userImageView != null) {
            Map<Long, UserRef> userMap = participantManager.getUserRefsById();
            UserRef mine = userMap.get(meeting.getUserId());
            userImageView.setImageUrl(mine.getDefaultImagePath(), imageLoader);
        }

        // add the invite-others row as list footer
        if (this.participantManager.isHost(participantManager.getMeetingId())) {
            // The footer is added before setAdapter is called below, which older ListView versions
            // require for footer views.
            inviteOthersView = (RelativeLayout) inflater.inflate(R.layout.listrow_invite_others, null, false);
            inviteOthersView.setTag(INVITE_OTHERS_TAG);
            participantsListView.addFooterView(inviteOthersView);
        }

        // The adapter starts with no cursor; onLoadFinished supplies one when loader 15 completes.
        participantAdapter = new ParticipantListAdapter(this, getActivity(), null, R.layout.listrow_meeting_participant, imageLoader);
        participantsListView.setAdapter(participantAdapter);
        participantsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
                // Row tags are Strings: the footer carries INVITE_OTHERS_TAG and a participant row
                // carries its id as decimal text. For example, "42" becomes 42L and is passed to
                // setActiveSpeaker, while a non-numeric tag is only logged.
                final String tag = (String) view.getTag();
                if (tag.equals(INVITE_OTHERS_TAG)) {
                    showInviteDialog();
                } else {
                    try {
                        Long participantId = Long.parseLong(tag);
                        if (participantId != null) {
                            participantController.setActiveSpeaker(participantId.longValue());
                        }
                    } catch (NumberFormatException e) {
                        Log.i(TAG, "Could not parse participantId into Long");
                    }

                }

            }
        });
        participantsListView.setEmptyView(noResultsTextView);

        // Paired with onParticipantRemoved in onDestroyView, so the controller holds this fragment
        // only while its views exist.
        participantController.onParticipantAdded(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The empty view starts hidden; ListView's empty-view handling can show it again when the
        // adapter reports no rows.
        noResultsTextView.setVisibility(TextView.GONE);
        participantController.showParticipantDetail();
        participantController.refreshParticipants();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hand-raise notifications are enabled only while this tab is not visible to the user.
        participantManager.setNotifyHandRaised(!getUserVisibleHint());
        meetingNotificationSource.registerNotificationSubscriber(this);
        List<Long> idsList = conferenceManager.getActiveUserIds();
        // Seeds the baseline that the next state event is compared against, so only rows whose
        // active state changed since resume get toggled.
        participantIds = new HashSet<Long>(idsList);
    }

    @Override
    public void onPause() {
        // Unsubscribing comes before clearing the set, so no event is handled against an emptied
        // baseline. Notifications are then re-enabled for the paused state.
        meetingNotificationSource.unregisterNotificationSubscriber(this);
        participantIds.clear();
        participantManager.setNotifyHandRaised(true);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can call this before injection has filled participantManager, hence the null
        // check.
        if (participantManager != null) {
            participantManager.setNotifyHandRaised(!isVisibleToUser);
        }
        if (!isVisibleToUser && searchView != null) {
            // remove the search filter if tab is not visible
            searchView.setIconified(true);
        }
    }

    @Override
    public void onDestroyView() {
        participantController.onParticipantRemoved(this);
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When the menu is not visible, nothing is inflated and searchView stays null, so the
        // collapse step in setUserVisibleHint does nothing.
        if (isMenuVisible()) {
            inflater.inflate(R.menu.menu_meeting_participants_tab, menu);

            final MenuItem controlsItem = menu.findItem(R.id.menu_item_meeting_controls);
            final MenuItem searchItem = menu.findItem(R.id.participant_list_action_search);

            searchView = (SearchView) searchItem.getActionView();
            searchView.setQueryHint(getString(R.string.search_participants_caps_sentence));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Returning false leaves submit handling to the SearchView's default
                    // behaviour. Filtering happens on every text change instead.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    filterParticipants(newText);
                    return true;
                }
            });

            searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {

                @Override
                public boolean onMenuItemActionExpand(MenuItem menuItem) {

                    // The controls item is hidden while search is expanded and restored on
                    // collapse. Returning true lets the expand or collapse go ahead.
                    if (controlsItem != null) {
                        controlsItem.setVisible(false);
                    }
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem menuItem) {

                    if (controlsItem != null) {
                        controlsItem.setVisible(true);
                    }
                    return true;
                }
            });

            searchView.setIconifiedByDefault(true);
        }
    }

    /**
     * Builds the query by appending a trailing "%": null becomes "%" and "ann" becomes "ann%". The
     * result is then handed to participantController.
     */
    public void filterParticipants(CharSequence charSequence) {
        String filterQuery = "";
        if (charSequence != null) {
            filterQuery = charSequence.toString();
        }
        filterQuery += "%";

        Log.d(TAG, "Filter participants by: " + filterQuery);
        participantController.showMessage(filterQuery);
    }

    @Subscribe
    public void onParticipantEvent(RoomEvent event) {
        // Dispatches on ref1: 21 updates row states, 24 updates one row's image, and any other
        // value is ignored.
        if (event.getRef1() == 21) {
            updateParticipantStates(event);

        } else if (event.getRef1() == 24) {
            updateParticipantImage(event);
        }

    }

    @Subscribe
    public void onListChangedEvent(SlotEvent event) {
        // Refreshes only when ref1 is 0 and the adapter already exists; the adapter is created in
        // onCreateView.
        if (event.getRef1() == 0 && participantAdapter != null) {
            participantAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The event object must be a List<Long> of the currently active ids; the cast is unchecked.
     */
    private void updateParticipantStates(RoomEvent event) {
        List<Long> idsList = (List<Long>) event.getObj();
        HashSet<Long> actualIdSet = new HashSet<Long>(idsList);

        if (participantsListView != null) {
            // first de-activate users that are no longer in the list of active participants
            Set<Long> deactivateIds = Sets.difference(participantIds, actualIdSet);
            for (Long id : deactivateIds) {
                // Rows are found by a tag equal to the id's string. Rows not currently on screen
                // return null and are skipped.
                if (participantsListView.findViewWithTag(id.toString()) != null && id != null) {
                    participantsListView.findViewWithTag(id.toString()).setActivated(false);
                    participantsListView.findViewWithTag(id.toString()).setEnabled(false);
                }
            }

            // re-activate those that are currently in the list of active participants
            Set<Long> activateIds = Sets.difference(actualIdSet, participantIds);
            for (Long id : activateIds) {
                if (id != null && participantsListView.findViewWithTag(id.toString()) != null) {
                    participantsListView.findViewWithTag(id.toString()).setActivated(true);
                    // Requires the user map to hold an entry with a non-null audio codec for each
                    // activated id.
                    Map<Long, UserRef> userMap = participantManager.getUserRefsById();
                    UserRef mine = userMap.get(id);
                    if (mine.getAudioCodec().equalsIgnoreCase(requiredAudioCodec)) {
                        participantsListView.findViewWithTag(id.toString()).setEnabled(true);
                    }
                    else {
                        participantsListView.findViewWithTag(id.toString()).setEnabled(false);
                    }
                }
            }
            // The baseline is replaced even when some rows were off screen, so those rows are not
            // revisited until their membership changes again.
            participantIds = actualIdSet;
        }
    }

    private void updateParticipantImage(RoomEvent event) {
        Log.i(TAG, "handleUpdateParticipantImage event=" + event);
        // The row is located by the id's decimal string, the same tag convention the click handler
        // uses.
        String participantId = String.valueOf(event.getId());
        String imagePath = (String) event.getObj();
        if (participantId != null && participantsListView != null) {
            View participantView = participantsListView.findViewWithTag(participantId);
            if (participantView != null) {
                // The view holder is stored under a separate tag key, which leaves the row's plain
                // tag free to hold the id string.
                Object tagObject = participantView.getTag(R.id.tag_key_participant_viewholder);
                if (tagObject instanceof ParticipantCursorAdapter.ParticipantViewHolder) {
                    ParticipantCursorAdapter.ParticipantViewHolder viewHolder = (ParticipantCursorAdapter.ParticipantViewHolder) tagObject;
                    NetworkImageView networkImageView = viewHolder.participantImageView;
                    // reset the image url before setting the new one
                    if (networkImageView != null) {
                        // Passing null first clears the view and its pending request, so the new
                        // path is loaded even if it equals the old one.
                        networkImageView.setImageUrl(null, imageLoader);
                        networkImageView.setImageUrl(imagePath, imageLoader);
                    }
                }
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor result) {
        // Loader 15's cursor backs the participant list, and loader 16's row count drives the
        // banner. For example, 3 rows show "3" and make the layout visible, while a null or empty
        // cursor hides it.
        if (15 == loader.getId()) {
            participantAdapter.swapCursor(result);
        } else if (16 == loader.getId()) {
            if (result == null || result.getCount() <= 0) {
                someoneHasAQuestionRelativeLayout.setVisibility(View.GONE);
            } else {
                numberOfRaisedHandsTextView.setText(String.valueOf(result.getCount()));
                someoneHasAQuestionRelativeLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The adapter drops its cursor so it stops reading from one the loader is releasing.
        if (15 == loader.getId()) {
            participantAdapter.swapCursor(null);
        } else if (16 == loader.getId())
        {
            someoneHasAQuestionRelativeLayout.setVisibility(View.GONE);
        }
    }

    protected void showInviteDialog() {
        InviteToMeetingDialogFragment dialog = InviteToMeetingDialogFragment.newInstance();
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        dialog.show(getChildFragmentManager(), "TAG_INVITE_OTHERS_DIALOG_FRAGMENT");
    }

    @OnClick(R.id.someone_has_question)
    protected void onSomeoneHasAQuestionClicked() {
        participantController.endMeeting();
    }

}
