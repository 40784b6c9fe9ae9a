package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Conference request.
 */
public class ConfRequest extends RealmRequest {

    /**
     * Only confId has a setter here, so messageId stays null unless it is assigned elsewhere in
     * the class.
     */
    private String confId;
    private String messageId;

    /**
     * Get conference identifier.
     *
     * @return conference identifier
     */
    public String getConfId() {
        return confId;

    }

    /**
     * Get message identifier.
     *
     * @return message identifier
     */
    public String getMessageId() {
        return messageId;
    }

    /**
     * Set conference identifier.
     */
    public void setConfId(String confId) {
        this.confId = confId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(final MoreObjects.ToStringHelper toStringBuilder) {

        return super.writeToString(toStringBuilder).add("confId", confId).add("messageId", messageId);
    }

    /**
     * Constructs a new conference request.
     * @param realmType actual realm type
     */
    public ConfRequest(RealmType realmType) {
        // Each subclass passes its own RealmType, so one base class serves every conference-scoped
        // request.
        super(realmType);
    }
}
