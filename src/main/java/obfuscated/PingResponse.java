/*
 * Ping reply typed PING_RES that extends ActionMessage directly rather than RealmResponse, so it
 * has no realm id. It carries its own int status and a description, and both are appended to the
 * text form.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class PingResponse extends ActionMessage
{
    private int status;
    private String statusDesc;

    public PingResponse()
    {
        super(RealmType.PING_RES);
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
            .add("status", status)
            .add("statusDesc", statusDesc);
    }
}
