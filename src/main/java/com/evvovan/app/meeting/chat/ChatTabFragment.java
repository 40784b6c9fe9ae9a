package com.evvovan.app.meeting.chat;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.toolbox.ImageLoader;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.meeting.participant.ParticipantCursorAdapter;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ChatManager;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;

import javax.inject.Inject;

/**
 * Chat tab of a meeting. It lists the conversations that can be opened: the chat with everyone
 * (participant id 0) first, then every other participant in the meeting who supports chat. A tap
 * opens the conversation through meetingController.removeParticipant(id).
 */
public class ChatTabFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final int LOADER_CHAT_PARTNERS = 17;

    private static final String selection = "(" + ParticipantDao.Properties.Id.columnName + "=0 OR "
            + ParticipantDao.Properties.IsInMeeting.columnName + "=1) AND "
            + ParticipantDao.Properties.SupportsChat.columnName + "=1 AND "
            + ParticipantDao.Properties.IsSelf.columnName + "=0";
    private static final String sortOrder = ParticipantDao.Properties.Id.columnName + "=0 DESC, "
            + ParticipantDao.Properties.GivenName.columnName + " ASC";

    @Inject
    protected MeetingController meetingController;
    @Inject
    protected ChatManager chatManager;
    @ComponentScope
    @Inject
    protected ImageLoader imageLoader;

    private ParticipantCursorAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ParticipantCursorAdapter(getActivity(), null, R.layout.listrow_chat_partner, imageLoader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_tab_chat, container, false);
        ListView listView = (ListView) view.findViewById(R.id.chat_partner_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                meetingController.removeParticipant(id);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getLoaderManager().initLoader(LOADER_CHAT_PARTNERS, null, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Toasts for incoming messages are not needed while the chat tab is the visible one.
        chatManager.setChatActive(!getUserVisibleHint());
    }

    @Override
    public void onPause() {
        chatManager.setChatActive(true);
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fields are injected.
        if (chatManager != null) {
            chatManager.setChatActive(!isVisibleToUser);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(getActivity(), ParticipantContentProvider.PARTICIPANTS_CONTENT_URI,
                null, selection, null, sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        adapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }
}
