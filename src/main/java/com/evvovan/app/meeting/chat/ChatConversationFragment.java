/*
 * Shows one chat conversation in a meeting, either the group chat or a private chat with one
 * participant, and sends typed text as a group or private message. Two cursor loaders drive the
 * screen. For a private chat, onResume starts the participant loader, whose first result shows the
 * partner's name and meeting state and then starts the message loader; the group chat starts the
 * message loader directly. Message rows come from a join of the chat and participant tables, and
 * whenever input is off and no message is shown, the meeting controller is asked to reconnect.
 * onCreateView registers for meeting notifications and onDestroyView unregisters.
 */
package com.evvovan.app.meeting.chat;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.evvovan.R;
import com.evvovan.app.dagger.InjectingFragment;
import com.evvovan.app.meeting.MeetingController;
import com.evvovan.app.menu.NavigationController;
import com.evvovan.dagger.ComponentScope;
import com.evvovan.meeting.ChatManager;
import com.evvovan.meeting.DvrManager;
import com.evvovan.meeting.dao.ChatContentProvider;
import com.evvovan.meeting.dao.ChatMessageDao;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.MeetingNotificationSource;
import com.evvovan.meeting.event.notification.RecordingStateEvent;
import com.pgi.android.view.ViewUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.inject.Inject;

import obfuscated.DialogHost;
import obfuscated.DvrUiHelper;
import obfuscated.FragmentNav;
import obfuscated.InputMethodHelper;
import obfuscated.JoinedCursorLoader;
import obfuscated.NameFormatter;
import com.squareup.otto.Subscribe;

public class ChatConversationFragment extends InjectingFragment implements LoaderManager.LoaderCallbacks<Cursor>, DialogHost {

  private static final String TAG = ChatConversationFragment.class.getSimpleName();

  /**
   * Matches messages in either direction between two users; onCreateLoader binds the four
   * placeholders as A, B, B, A, so both A-to-B and B-to-A rows match.
   */
  private static String conversationSelection = "(" + ChatMessageDao.Properties.FromUserId.columnName + "=? AND " + ChatMessageDao.Properties.ToUserId.columnName + "=? )  " +
    "OR (" + ChatMessageDao.Properties.FromUserId.columnName + "=? AND " + ChatMessageDao.Properties.ToUserId.columnName + "=?)";
  /**
   * One placeholder on the sender column; the group chat binds it to 0.
   */
  private static String ownMessagesSelection = ChatMessageDao.Properties.FromUserId.columnName + "=?";

  /**
   * Any value other than 0 is the participant row id used by loader 13 and by the message filter.
   */
  private long targetChatBuddyId;
  /**
   * Set by the first participant result so that later participant results do not start the message
   * loader again; cleared in onActivityCreated for private chats.
   */
  private boolean participantLoaded;
  /**
   * Mirrors the last setInputEnabled call; while it is false and the list is empty, each load asks
   * for a reconnect.
   */
  private boolean inputEnabled;
  /**
   * Footer views are created only for private chats in createFooterView, so both stay null in the
   * group chat.
   */
  private TextView leftMeetingText;
  private TextView leftTimestampText;
  private ChatMessageAdapter chatAdapter;
  private InputMethodHelper chatHelper;
  private View footerView;

  @Inject
  protected @ComponentScope ImageLoader imageLoader;
  @Inject
  protected MeetingNotificationSource meetingNotificationSource;
  @Inject
  protected ChatManager chatManager;
  @Inject
  protected DvrManager dvrManager;
  @InjectView(R.id.dvr_banner_layout)
  protected ViewGroup dvrBannerLayout;

  @InjectView(R.id.chat_message_list)
  ListView listView;
  @InjectView(R.id.chat_message_field)
  EditText chatMessageField;
  @InjectView(R.id.chat_empty_view)
  LinearLayout chatEmptyView;
  @InjectView(R.id.send_chat_button)
  ImageView sendChatButton;
  @InjectView(R.id.chat_empty_message_text)
  TextView chatEmptyText;

  NameFormatter nameFormatter;
  DateFormat dateFormat;

  ParticipantDao participantDao;
  ChatMessageDao chatDao;
  @Inject
  MeetingController meetingController;
  @Inject
  NavigationController navController;

  /**
   * The key "targetChatBuddyId" must stay the same here, in onCreate(Bundle) and in
   * onSaveInstanceState(Bundle); all three read or write the same value.
   */
  public static ChatConversationFragment newInstance(long targetChatBuddyId) {
    ChatConversationFragment chatConversationFragment = new ChatConversationFragment();
    Bundle bundle = new Bundle();
    bundle.putLong("targetChatBuddyId", targetChatBuddyId);
    chatConversationFragment.setArguments(bundle);
    return chatConversationFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A recreated fragment takes the id from saved state and a fresh one takes it from the
    // arguments set in newInstance, so arguments must be present on first creation.
    if (savedInstanceState == null) {
      targetChatBuddyId = getArguments().getLong("targetChatBuddyId");
    } else {
      targetChatBuddyId = savedInstanceState.getLong("targetChatBuddyId");
    }
    dateFormat = new SimpleDateFormat(chatManager.getChatSessionId());
    chatHelper = InputMethodHelper.getInstance(getActivity());
    dateFormat.setTimeZone(TimeZone.getDefault());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter starts without a cursor; loader 11 supplies one later through swapCursor.
    chatAdapter = new ChatMessageAdapter(this, getActivity(), null);
    listView.setEmptyView(chatEmptyView);
    // The footer is added before setAdapter and only for private chats; the group chat shows its
    // hint and enables input at once instead.
    if (isEveryoneChat()) {
      showEveryoneHint();
    } else {
      listView.addFooterView(createFooterView());
    }
    listView.setAdapter(chatAdapter);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    navController.onSectionSelected(2);
    navController.showSecondaryScreen();
    // The group chat gets a fixed title here, while a private chat's title comes from the
    // partner's name in showParticipant.
    if (isEveryoneChat()) {
      getHost().getActionBarController().setTitle(getString(R.string.chat_everyone));
    } else {
      // Clearing the flag makes the next participant result start the message loader.
      participantLoaded = false;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // While this fragment runs, chatManager holds the partner id; onStop() puts it back to 0.
    chatManager.setLastFromUserId(targetChatBuddyId);
  }

  @Override
  public void onStop() {
    // The keyboard is hidden before super.onStop().
    chatHelper.hideKeyboard(getView().getWindowToken());
    chatManager.setLastFromUserId(0l);
    super.onStop();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The DAOs are taken on attach, so onCreateLoader can later read their database and table
    // names.
    participantDao = MeetingDao.get(getActivity()).getParticipantDao();
    chatDao = MeetingDao.get(getActivity()).getChatDao();
    nameFormatter = new NameFormatter(activity);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_chat_conversation, container, false);
    ButterKnife.inject(this, view);
    // Registration here is undone in onDestroyView(), before the views are released.
    meetingNotificationSource.registerNotificationSubscriber(this);
    return view;
  }

  // Loader 11 reads the chat messages, loader 13 the chat partner.
  @Override
  public void onResume() {
    super.onResume();
    if (isEveryoneChat()) {
      // restartLoader discards any earlier load on every resume, so the data shown after a resume
      // is always reloaded.
      getLoaderManager().restartLoader(11, null, this);
    } else {
      getLoaderManager().restartLoader(13, null, this);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putLong("targetChatBuddyId", targetChatBuddyId);
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args) {
    // Any id other than 11 or 13 yields null.
    Loader<Cursor> cursorLoader = null;
    if (13 == id) {
      // Reads a single participant row, addressed by appending the partner id to the participants
      // URI.
      cursorLoader = new CursorLoader(getActivity(), ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, targetChatBuddyId), null, null, null, null);
    } else if (11 == id) {
      String[] selectionArgs;
      String selection;
      Uri[] notifyUris;
      String linkField;
      if (isEveryoneChat()) {
        // Group chat filters on sender 0, joins participants on the recipient column and reloads
        // on any change to the chat or participant tables.
        selectionArgs = new String[] { String.valueOf(0) };
        selection = ownMessagesSelection;
        linkField = ChatMessageDao.Properties.ToUserId.columnName;
        notifyUris = new Uri[] { ChatContentProvider.CHAT_CONTENT_URI, ParticipantContentProvider.PARTICIPANTS_CONTENT_URI };
      } else {
        String targetUserId = String.valueOf(targetChatBuddyId);
        String participantId = String.valueOf(chatManager.getMeetingId());
        // For partner 42 and getMeetingId() 7, the arguments are 7, 42, 42, 7.
        selectionArgs = new String[] { participantId, targetUserId, targetUserId, participantId };
        selection = conversationSelection;
        // A private chat joins each message's sender to the participant table and watches only the
        // chat table plus the two involved participant rows.
        linkField = ChatMessageDao.Properties.FromUserId.columnName;
        notifyUris = new Uri[] { ChatContentProvider.CHAT_CONTENT_URI,
          ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, targetChatBuddyId),
          ContentUris.withAppendedId(ParticipantContentProvider.PARTICIPANTS_CONTENT_URI, chatManager.getMeetingId()) };
      }
      // The loader gets the chat and participant tables, the join columns (linkField on the chat
      // side, participant Id on the other), the filter and the URIs whose changes trigger a
      // reload.
      cursorLoader = new JoinedCursorLoader(getActivity(), chatDao.getDatabase(), chatDao.getTablename(), participantDao.getTablename(), linkField, ParticipantDao.Properties.Id.columnName, selection,
        selectionArgs, notifyUris);
    }
    return cursorLoader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
    if (13 == loader.getId()) {
      // Only the first row is read; an empty cursor leaves the screen unchanged.
      if (data.moveToNext()) {
        Participant participant = participantDao.readEntity(data, 0);
        showParticipant(participant);
        // The first result starts the message loader; later results, from partner changes, only
        // decide whether to reconnect.
        if (!participantLoaded) {
          participantLoaded = true;
          getLoaderManager().initLoader(11, null, this);
        } else {
          if (!inputEnabled && chatAdapter.isEmpty()) {
            meetingController.reconnect();
          }
        }
      }
    } else if (11 == loader.getId()) {
      chatAdapter.swapCursor(data);
      // With input off and no messages, a reconnect is requested; otherwise the list scrolls to
      // the newest message, so with 5 messages it selects index 4.
      if (!inputEnabled && chatAdapter.isEmpty()) {
        meetingController.reconnect();
      } else {
        listView.setSelection(chatAdapter.getCount() - 1);
      }
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    if (11 == loader.getId()) {
      // The adapter releases its cursor here; loader 13's cursor is never handed to the adapter,
      // so it needs nothing.
      chatAdapter.swapCursor(null);
    }
  }

  @OnClick(R.id.send_chat_button)
  public void onSendChatClicked(View view) {
    // Group messages are addressed with chatManager.getMeetingId() and private ones with the
    // partner id; the field is cleared after either send, with no check for empty text.
    if (isEveryoneChat()) {
      chatManager.sendChatMessage(chatManager.getMeetingId(), chatMessageField.getText().toString());
    } else {
      chatManager.sendPrivateMessage(targetChatBuddyId, chatMessageField.getText().toString());
    }
    clearMessageField();
  }

  @Override
  public void onDestroyView() {
    meetingNotificationSource.unregisterNotificationSubscriber(this);
    ButterKnife.reset(this);
    super.onDestroyView();
  }

  @Subscribe
  public void handleDvrNotification(RecordingStateEvent event) {
    if (dvrManager.debugEnabled) {
      Log.i(TAG, "handleDvrNotification event=" + event);
    }
    // Only events with id 50 are passed on, with this fragment as DialogHost, so any banner goes
    // into dvrBannerLayout and any dialog goes through showDialog.
    if (event.getId() == 50L) {
      DvrUiHelper.notifyEvent(event, dvrManager.isDvrControlAllowed(), false, this, dvrManager.getActiveSession());
    }
  }

  @Override
  public void showDialog(DialogFragment dialogFragment, String tag) {
    FragmentNav.replaceFragment(getFragmentManager(), dialogFragment, tag);
  }

  @Override
  public ViewGroup getViewContainer() {
    return dvrBannerLayout;
  }

  private void showEveryoneHint() {
    setInputEnabled(true);
    chatEmptyText.setText(getString(R.string.chat_empty_everyone_hint_text));
  }

  private void showParticipant(Participant participant) {
    // The partner's meeting state decides whether input is enabled and whether the left-meeting
    // footer is shown.
    boolean isInMeeting = participant.getIsInMeeting();
    setInputEnabled(isInMeeting);



    String name = nameFormatter.formatFullName(participant.getGivenName(), participant.getFamilyName());
    getHost().getActionBarController().setTitle(name);
    chatEmptyText.setText(getString(R.string.chat_empty_private_hint_text, name));
    leftMeetingText.setText(getString(R.string.left_meeting_notification_with_name, name));

    ViewUtils.setVisibleIfInteresting(footerView, !isInMeeting, View.GONE);

    // The leave time is written only when the partner has left and a time stamp exists; otherwise
    // the previous text stays.
    if (!isInMeeting && participant.getLeftTimeStamp() != null) {
      leftTimestampText.setText(dateFormat.format(participant.getLeftTimeStamp()));
    }
  }

  private View createFooterView() {
    // Inflated without a parent because addFooterView attaches it; footerView is kept so that
    // showParticipant can toggle it.
    footerView = getLayoutInflater((Bundle) null).inflate(R.layout.footer_chat_conversation,null);
    leftMeetingText = (TextView) footerView.findViewById(R.id.chat_message_participant_left_meeting);
    leftTimestampText = (TextView) footerView.findViewById(R.id.chat_participant_left_timestamp);
    return footerView;
  }

  private void setInputEnabled(boolean enabled) {
    inputEnabled = enabled;
    // The hint switches between the typing prompt and the sending-disabled text, together with the
    // field and the button state.
    chatMessageField.setHint(enabled ? R.string.type_message_caps_leading : R.string.sending_disabled_caps_leading);
    chatMessageField.setEnabled(enabled);
    sendChatButton.setEnabled(enabled);
  }

  // A target id of 0 stands for the chat with everyone.
  private boolean isEveryoneChat() {
    return targetChatBuddyId == 0;
  }

  private void clearMessageField() {
    chatMessageField.setText("");
  }

  /**
   * Holds both the self and the other variant of each part of a chat row; its view injector fills
   * all ten fields.
   */
  static class ViewHolder {

    @InjectView(R.id.chat_message_from_self)
    View fromSelf;
    @InjectView(R.id.chat_message_from_other)
    View fromOther;
    @InjectView(R.id.chat_name_self)
    TextView nameSelf;
    @InjectView(R.id.chat_name_other)
    TextView nameOther;
    @InjectView(R.id.chat_text_self)
    TextView textSelf;
    @InjectView(R.id.chat_text_other)
    TextView textOther;
    @InjectView(R.id.chat_time_stamp_self)
    TextView timeSelf;
    @InjectView(R.id.chat_time_stamp_other)
    TextView timeOther;
    @InjectView(R.id.profile_thumbnail_self)
    NetworkImageView imageSelf;
    @InjectView(R.id.profile_thumbnail_other)
    NetworkImageView imageOther;
  }
}
