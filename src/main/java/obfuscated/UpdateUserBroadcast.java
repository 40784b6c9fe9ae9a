/*
 * Broadcast carrying a UserRef and an updateImage flag from JSON. The ref is null and the flag
 * false when absent, and writeToString appends both after realmId.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class UpdateUserBroadcast extends RealmBroadcast {

    private UserRef userRef;
    private boolean updateImage;

    public UpdateUserBroadcast() {
        super(RealmType.UPDATE_USER_BRD);
    }

    public UserRef getUserRef() {
        return userRef;
    }

    public boolean getUpdateImage() {
        return updateImage;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder){
        return super.writeToString(builder).add("userRef", userRef)
                .add("updateImage", updateImage);
    }
}
