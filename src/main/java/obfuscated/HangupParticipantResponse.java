/*
 * Reply to hanging up a participant, typed HANGUP_PARTICIPANT_RES, adding only the participant id
 * to the inherited conference error fields and to the text form.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class HangupParticipantResponse extends ConferenceErrorResponse
{
    private String partId;

    public HangupParticipantResponse()
    {
        super(RealmType.HANGUP_PARTICIPANT_RES);
    }

    public String getPartId()
    {
        return partId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("partId", partId);
    }
}
