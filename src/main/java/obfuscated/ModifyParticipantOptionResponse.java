/*
 * Conference error response typed MODIFY_PARTICIPANT_OPTION_RES, with no fields of its own.
 */
package obfuscated;

public class ModifyParticipantOptionResponse extends ConferenceErrorResponse
{
    public ModifyParticipantOptionResponse()
    {
        super(RealmType.MODIFY_PARTICIPANT_OPTION_RES);
    }
}
