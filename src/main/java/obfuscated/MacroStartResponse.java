/*
 * Conference error response typed MACRO_START_RES, adding no fields of its own.
 */
package obfuscated;

public class MacroStartResponse extends ConferenceErrorResponse
{
    public MacroStartResponse()
    {
        super(RealmType.MACRO_START_RES);
    }
}
