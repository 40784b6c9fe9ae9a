package com.evvovan.meeting;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.evvovan.R;
import com.evvovan.dagger.ApplicationScope;
import com.evvovan.meeting.dao.ChatContentProvider;
import com.evvovan.meeting.dao.ChatMessage;
import com.evvovan.meeting.dao.ChatMessageDao;
import com.evvovan.meeting.dao.DaoMaster;
import com.evvovan.meeting.dao.DaoSession;
import com.evvovan.meeting.dao.MeetingDao;
import com.evvovan.meeting.dao.Participant;
import com.evvovan.meeting.dao.ParticipantContentProvider;
import com.evvovan.meeting.dao.ParticipantDao;
import com.evvovan.meeting.event.notification.TimeEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import obfuscated.ApiOperationSet;
import obfuscated.ChatBroadcast;
import obfuscated.ChatRequest;
import obfuscated.NameFormatter;
import obfuscated.NotificationBus;
import obfuscated.PrivateMessageBroadcast;
import obfuscated.PrivateMessageRequest;
import com.squareup.otto.Subscribe;

/**
 * Single chat component whose database work all runs on the meeting thread through handler.
 */
@Singleton
public class ChatManager extends BaseMeetingComponent {

    @Inject
    public ChatManager() {
    }

    @Inject
    protected NotificationBus meetingNotificationBus;

    @ApplicationScope
    @Inject
    Context context;

    /**
     * Posting to the meeting thread's looper serializes every DAO access and unreadCount change
     * onto one thread.
     */
    private final Handler handler = new Handler(MeetingThread.meetingThread.getLooper());

    private MeetingDao meetingDao;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    ParticipantDao participantDao;
    ChatMessageDao chatMessageDao;
    ApiOperationSet meetingSession;
    NameFormatter nameFormatter;

    private boolean chatActive;
    /**
     * The unread count is static and shared by all instances. In this class it changes only inside
     * handler runnables.
     */
    static int unreadCount = 0;
    private long lastFromUserId;

    @Override
    public void registerComponents() {
        super.registerComponents();

        // The DAOs are created after the subscribers are registered, and context must already be
        // injected at this point.
        meetingDao = MeetingDao.get(context);
        daoMaster = meetingDao.getDaoMaster();
        daoSession = daoMaster.newSession();
        participantDao = daoSession.getParticipantDao();
        chatMessageDao = daoSession.getChatMessageDao();
        nameFormatter = NameFormatter.create(context);
    }

    @Override
    public void onMeetingUpdated() {

        // Each update re-enables chat and rewrites the Everyone participant.
        chatActive = true;

        insertEveryoneParticipant();
    }

    @Override
    public void onMeetingClosed() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Every stored chat message is wiped when the meeting closes.
                chatMessageDao.deleteAll();
            }
        });
    }

    public String getChatSessionId() {
        return getMeeting().getTimeStampFormat();
    }

    public void markAsRead(final ChatMessage message) {
        if (message != null) {
            // The flag is set on the object at once. The stored row is checked later on the
            // handler, so repeat calls for the same message decrement the count only once.
            message.setIsRead(true);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // double-check that the message is not already read
                    if (!chatMessageDao.load(message.getId()).getIsRead()) {

                        // The count is decremented for private messages, or for public messages
                        // where either the recipient or the sender is not the current user.
                        if (!message.getIsPublic() || (!hasUser(message.getToUserId())
                                || !hasUser(message.getFromUserId()))) {
                            unreadCount--;
                        }

                        // The notification is cancelled once the count drops to zero or below.
                        if (unreadCount < 1) {
                            meetingNotificationBus.postNotification(TimeEvent.forCancel());
                        }
                        chatMessageDao.update(message);
                        ChatContentProvider.notifyChatMessageChanged(context);
                    }
                }
            });
        }
    }

    public void sendChatMessage(long toUserId, String chatData) {
        // Null or empty text is dropped. meetingSession must already be set by onMeetingSession,
        // or this call throws.
        if (!TextUtils.isEmpty(chatData)) {
            getMeeting().sendRealmRequest(ChatRequest.createChatReq(meetingSession.getLegacyRequest().getRealmId(),
                    toUserId, chatData));
        }
    }

    public void sendPrivateMessage(long toUserId, String chatData) {
        if (!TextUtils.isEmpty(chatData)) {
            getMeeting().sendRealmRequest(PrivateMessageRequest.createPrivateMessageReq(meetingSession.getLegacyRequest().getRealmId(),
                    chatData, toUserId));
        }
    }

    public void setChatActive(boolean chatActive) {
        this.chatActive = chatActive;
    }

    public void setLastFromUserId(long lastFromUserId) {
        this.lastFromUserId = lastFromUserId;
    }

    /**
     * This subscriber is handed to the meeting through getEventSubscriber during
     * registerComponents.
     */
    private final Object eventSubscriber = new Object() {

        @Subscribe
        public void onChatMessage(ChatBroadcast broadcast) {
            Log.d(ChatManager.class.getSimpleName(), broadcast.toString());
            handleChatBroadcast(broadcast);
        }

        @Subscribe
        public void onPrivateMessage(PrivateMessageBroadcast broadcast) {
            Log.d(ChatManager.class.getSimpleName(), broadcast.toString());
            handlePrivateChatBroadcast(broadcast);
        }

        @Subscribe
        public void onMeetingSession(ApiOperationSet session) {
            // The latest session supplies the request id for outgoing chat and private messages.
            meetingSession = session;
        }

    };

    final void showSentToast(final long fromUserId) {
        // No toast is shown for id 0, for the sender last set through setLastFromUserId, or while
        // chat is inactive.
        if (fromUserId != 0 && fromUserId != lastFromUserId && chatActive) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Participant fromUser = participantDao.load(fromUserId);
                    Toast.makeText(context, context.getString(R.string.sent_chat_notification,
                            nameFormatter.formatNameOrderedFirst(fromUser.getGivenName(),
                                    fromUser.getFamilyName())), Toast.LENGTH_SHORT).show();
                }
            });
        }

    }

    private void insertEveryoneParticipant() {
        handler.post(new Runnable() {   //Meeting thread
            @Override
            public void run() {
                Participant p = new Participant();
                // Id 0 is reserved for the Everyone entry. insertOrReplace makes repeated updates
                // overwrite it instead of adding duplicates.
                p.setId(0l);
                p.setGivenName(context.getString(R.string.chat_everyone));
                p.setFamilyName("");
                p.setEmail("");
                p.setIsInMeeting(false);
                p.setBio("");
                p.setCompany("");
                p.setIsAway(false);
                p.setIsMuted(false);
                p.setSupportsChat(true);
                participantDao.insertOrReplace(p);

                ParticipantContentProvider.notifyParticipantsChange(context);
            }
        });
    }

    @Override
    protected Object getEventSubscriber() {
        return eventSubscriber;
    }

    private void handleChatBroadcast(final ChatBroadcast broadcast) {
        if (!TextUtils.isEmpty(broadcast.getChatText())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Participant participant = participantDao.load(broadcast.getUserId());
                    // Messages from unknown participants, or from participants with chat disabled,
                    // are dropped.
                    if (participant != null && participant.getSupportsChat()) {
                        ChatMessage m = ChatMessage.createChatMessageFromChatBrd(broadcast);
                        chatMessageDao.insert(m);
                        ChatContentProvider.notifyChatMessageChanged(context);
                        ParticipantContentProvider.notifyParticipantsChange(context);

                        // The count rises unless the recipient is the current user.
                        if (!hasUser(m.getToUserId())) {
                            unreadCount++;
                        }

                        meetingNotificationBus.postNotification(TimeEvent.forEnd(0, new Date()));
                    }
                }
            });
        }
    }

    private void handlePrivateChatBroadcast(final PrivateMessageBroadcast broadcast) {
        if (!TextUtils.isEmpty(broadcast.getChatText())) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Participant participant = participantDao.load(broadcast.getFromUserId());
                    // To prevent insertion of private chat messages that have an empty to_userid or to_userid list, or
                    // come from a participant that has chat disabled
                    if (broadcast.getToUserIds().size() > 0 && participant != null && participant.getSupportsChat()) {

                        List<ChatMessage> privateChatMsgs = new ArrayList<>();

                        // Loop through all recipients...multiple?
                        for (long toUserId : broadcast.getToUserIds()) {
                            // Only insert if private message was sent to current user, or from the current user.
                            if (hasUser(toUserId) || hasUser(broadcast.getFromUserId())) {
                                ChatMessage m = ChatMessage.createChatMessageFromPrivateChatBrd(broadcast, toUserId);
                                privateChatMsgs.add(m);

                                // Display Toast.
                                if (!hasUser(m.getFromUserId())) {
                                    showSentToast(m.getFromUserId());
                                    unreadCount++;
                                }

                            }
                        }

                        // All recipients' rows go in one transaction. The list may be empty, and
                        // the notifications still fire.
                        chatMessageDao.insertInTx(privateChatMsgs);
                        ChatContentProvider.notifyChatMessageChanged(context);
                        ParticipantContentProvider.notifyParticipantsChange(context);

                        meetingNotificationBus.postNotification(TimeEvent.forStart(0, new Date()));
                    }
                }
            });
        }
    }

}
