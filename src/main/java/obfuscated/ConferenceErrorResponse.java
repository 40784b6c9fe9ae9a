/*
 * Shared base for conference-related realm responses. Each subclass passes its own RealmType up
 * through the constructor, and this layer adds a conference id, a message id, a numeric error code
 * and an error text, all exposed through getters only. Its writeToString appends these four after
 * whatever RealmResponse writes.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ConferenceErrorResponse extends RealmResponse
{
    private String confId;
    private String messageId;
    private int errorCode;
    private String errorText;

    public ConferenceErrorResponse(RealmType type)
    {
        super(type);
    }

    public String getConfId()
    {
        return confId;
    }

    public String getMessageId()
    {
        return messageId;
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public String getErrorText()
    {
        return errorText;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("confId", confId)
            .add("messageId", messageId)
            .add("errorCode", errorCode)
            .add("errorText", errorText);
    }
}
