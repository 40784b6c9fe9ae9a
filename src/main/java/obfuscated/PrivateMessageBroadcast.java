/*
 * Broadcast of chat text from one user id to a list of recipient ids. The sender and text are
 * plain fields, and the recipients list stays null when the JSON omits it. writeToString appends
 * all three after the inherited entries.
 */
package obfuscated;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.google.common.base.MoreObjects;

import java.util.List;

public class PrivateMessageBroadcast extends RealmBroadcast {

    private long fromUserId;

    /**
     * Recipient ids are bound as Long objects.
     */
    @JsonDeserialize(contentAs = Long.class)
    private List<Long> toUserIds;

    private String chatText;

    public PrivateMessageBroadcast() {
        super(RealmType.PRIVATE_MESSAGE_BRD);
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public List<Long> getToUserIds() {
        return toUserIds;
    }

    public String getChatText() {
        return chatText;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("fromUserId", fromUserId)
                .add("toUserIds", toUserIds)
                .add("chatText", chatText);
    }
}
