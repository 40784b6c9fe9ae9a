package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.MoreObjects;

import java.util.Arrays;
import java.util.List;

/**
 * This action message is used to send a private text message to any number of meeting participants.
 */
public class PrivateMessageRequest extends RealmRequest {

    /**
     * Identifiers of the users to whom this message is sent.
     */
    @JsonSerialize(contentAs = Long.class)
    private List<Long> toUserIds;

    /**
     * The text of the private message.
     */
    private String chatText;

    /**
     * Creates new instance
     */
    public PrivateMessageRequest() {
        super(RealmType.PRIVATE_MESSAGE_REQ);
    }

    /**
     * Gets list of users that should receive this message.
     *
     * @return <code>List</code> of user's ids.
     */
    public List<Long> getToUserIds() {
        return toUserIds;
    }

    /**
     * Gets message to send.
     *
     * @return the message text as <code>String</code>.
     */
    public String getChatText() {
        return chatText;
    }

    /**
     * Returns new instance of PrivateMessageRequest with setting specified realmId, privateMessage, ids of users to send message.
     * @param realmId id of realms
     * @param privateMessage message that should be send
     * @param userIds ids of users that should get message
     * @return instance  private message request
     */
    public static PrivateMessageRequest createPrivateMessageReq(long realmId, String privateMessage, final Long... userIds) {

        PrivateMessageRequest request = new PrivateMessageRequest();
        // Unlike most factories in this package, this one sets the realm id directly.
        request.setRealmId(realmId);
        // Arrays.asList gives a fixed-size list backed by the varargs array. add and remove throw
        // UnsupportedOperationException. No ids gives an empty list, and a null array throws
        // NullPointerException.
        request.toUserIds = Arrays.asList(userIds);
        request.chatText = privateMessage;
        return request;
    }


    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder)
            .add("toUserIds", toUserIds)
            .add("chatText", chatText);
    }
}
