/*
 * Acknowledgement for dialing a participant, fixed to DIAL_PARTICIPANT_ACK. It carries the dialed
 * phone number, extension and international prefix on top of the conference error fields, all read
 * through getters, and its text form lists these three after the inherited fields.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class DialParticipantAck extends ConferenceErrorResponse
{
    private String phone;
    private String phoneExt;
    private String phoneIntlPrefix;

    public DialParticipantAck()
    {
        super(RealmType.DIAL_PARTICIPANT_ACK);
    }

    public String getPhone()
    {
        return phone;
    }

    public String getPhoneExt()
    {
        return phoneExt;
    }

    public String getPhoneIntlPrefix()
    {
        return phoneIntlPrefix;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("phone", phone)
            .add("phoneExt", phoneExt)
            .add("phoneIntlPrefix", phoneIntlPrefix);
    }
}
