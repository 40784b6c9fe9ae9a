/*
 * Conference request typed UPDATE_CONFERENCE_REQ that adds nothing to ConfRequest.
 */
package obfuscated;

public class UpdateConferenceRequest extends ConfRequest
{
    public UpdateConferenceRequest()
    {
        super(RealmType.UPDATE_CONFERENCE_REQ);
    }
}
