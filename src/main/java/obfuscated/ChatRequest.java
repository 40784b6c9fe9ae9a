package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Sends a chat line to the room; the server answers everyone with a ChatBroadcast.
 */
public class ChatRequest extends RealmRequest {

    /**
     * The addressee; 0 is the whole room.
     */
    private long toUserId;

    /**
     * The text of the chat message.
     */
    private String chatText;

    /**
     * Creates new instance
     */
    public ChatRequest() {
        super(RealmType.CHAT_REQ);
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getChatText() {
        return chatText;
    }

    /**
     * Returns a request for the given realm, addressee and text. Like createPrivateMessageReq, it
     * sets the realm id itself.
     */
    public static ChatRequest createChatReq(long realmId, long toUserId, String chatText) {
        ChatRequest request = new ChatRequest();
        request.setRealmId(realmId);
        request.toUserId = toUserId;
        request.chatText = chatText;
        return request;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("toUserId", toUserId)
                .add("chatText", chatText);
    }
}
