/*
 * Conference error response typed MODIFY_CONFERENCE_OPTION_RES, with no fields of its own.
 */
package obfuscated;

public class ModifyConferenceOptionResponse extends ConferenceErrorResponse
{
    public ModifyConferenceOptionResponse()
    {
        super(RealmType.MODIFY_CONFERENCE_OPTION_RES);
    }
}
