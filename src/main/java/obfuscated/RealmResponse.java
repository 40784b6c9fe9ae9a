/*
 * Abstract base for realm replies. A subclass passes its RealmType to the constructor, and this
 * layer adds the realm id, an int status and a status description, all read through getters. Its
 * writeToString calls ActionMessage's version first and appends these three, and each subclass
 * then chains onto this.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public abstract class RealmResponse extends ActionMessage
{
    /**
     * Named status values: 0 is success, and the negative codes mark error, no-create, retry and
     * redirect.
     */
    public static final int REALM_RESPONSE_ERROR = -1;
    public static final int REALM_RESPONSE_NO_CREATE = -2;
    public static final int REALM_RESPONSE_RETRY = -3;
    public static final int REALM_RESPONSE_REDIRECT = -4;
    public static final int REALM_RESPONSE_SUCCESS = 0;

    private long realmId;
    private int status;
    private String statusDesc;

    public RealmResponse(RealmType type)
    {
        super(type);
    }

    public long getRealmId()
    {
        return realmId;
    }

    public int getStatus()
    {
        return status;
    }

    public String getStatusDesc()
    {
        return statusDesc;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("realmId", realmId)
            .add("status", status)
            .add("statusDesc", statusDesc);
    }
}
