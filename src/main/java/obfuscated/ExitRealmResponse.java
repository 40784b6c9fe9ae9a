/*
 * Reply to leaving a realm, typed ENTER_REALM_RES's counterpart EXIT_REALM_RES. Unlike most
 * responses here it has a setter, for its kicked flag, which defaults to false and is included in
 * the text form.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class ExitRealmResponse extends RealmResponse
{
    private boolean kicked;

    public ExitRealmResponse()
    {
        super(RealmType.EXIT_REALM_RES);
    }

    public boolean isKicked()
    {
        return kicked;
    }

    public void setKicked(boolean kicked)
    {
        this.kicked = kicked;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("kicked", kicked);
    }
}
