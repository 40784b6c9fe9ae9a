package obfuscated;

import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;

/**
 * STATUS_RETRY and STATUS_REDIRECT have the same values as REALM_RESPONSE_RETRY and
 * REALM_RESPONSE_REDIRECT. 8 and 9 are codes specific to this response.
 */
public class ReservationResponse extends RealmResponse
{
    public static final int STATUS_OK = 0;
    public static final int STATUS_ROOM_LOCKED = 8;
    public static final int STATUS_RETRY = -3;
    public static final int STATUS_REDIRECT = -4;
    public static final int STATUS_ROOM_FULL = 9;

    private StartupRef startupRef;

    public ReservationResponse()
    {
        super(RealmType.RESERVATION_RES);
    }

    public StartupRef getStartupRef()
    {
        return startupRef;
    }

    /**
     * True only when startupRef and its realm ref are both non-null and Strings.isNullOrEmpty is
     * false for the conference id, participant passcode and moderator passcode. Otherwise it is
     * false.
     */
    public boolean hasConferenceInfo()
    {
        boolean ret = false;
        if(startupRef != null)
        {
            RealmRef realmRef = startupRef.getRealmRef();
            if(realmRef != null)
                if(!Strings.isNullOrEmpty(realmRef.getConferenceId()) &&
                   !Strings.isNullOrEmpty(realmRef.getPartPasscode()) &&
                   !Strings.isNullOrEmpty(realmRef.getModPasscode()))
                    ret = true;
        }
        return ret;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("startupRef", startupRef);
    }
}
