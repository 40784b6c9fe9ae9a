/*
 * Login reply typed LOGIN_RES, carrying the user reference, the last logout time in milliseconds,
 * a data string, an int hasPassword and a reject flag, all read through getters only.
 * writeToString appends the first four after RealmResponse's fields.
 */
package obfuscated;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

public class LoginResponse extends RealmResponse
{
    private UserRef userRef;
    private long lastLogoutMillis;
    private String data;
    private int hasPassword;

    public LoginResponse()
    {
        super(RealmType.LOGIN_RES);
    }

    public UserRef getUserRef()
    {
        return userRef;
    }

    public long getLastLogoutMillis()
    {
        return lastLogoutMillis;
    }

    public String getData()
    {
        return data;
    }

    public int getHasPassword()
    {
        return hasPassword;
    }

    public boolean getRejectFlag()
    {
        return rejectFlag;
    }

    /**
     * The JsonProperty annotation makes Jackson map the JSON name reject_flag onto this field,
     * which is read through getRejectFlag.
     */
    private @JsonProperty("reject_flag") boolean rejectFlag;

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper sb)
    {
        return super.writeToString(sb)
            .add("userRef", userRef)
            .add("lastLogoutMillis", lastLogoutMillis)
            .add("data", data)
            .add("hasPassword", hasPassword);
    }
}
