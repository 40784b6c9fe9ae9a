/*
 * Result of dialing a participant, fixed to DIAL_PARTICIPANT_RES, carrying a participant id, a
 * phone number and a stream URL next to the inherited conference error fields. writeToString
 * chains to the parent first, so these three appear last.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class DialParticipantResponse extends ConferenceErrorResponse
{
    private String partId;
    private String phone;
    private String streamUrl;

    public DialParticipantResponse()
    {
        super(RealmType.DIAL_PARTICIPANT_RES);
    }

    public String getPartId()
    {
        return partId;
    }

    public String getPhone()
    {
        return phone;
    }

    public String getStreamUrl()
    {
        return streamUrl;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("partId", partId)
            .add("phone", phone)
            .add("streamUrl", streamUrl);
    }
}
