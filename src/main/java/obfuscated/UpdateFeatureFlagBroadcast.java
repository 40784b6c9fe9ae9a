/*
 * Broadcast with one int of flags bound from JSON, reading 0 when the key is absent. writeToString
 * appends it after realmId.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class UpdateFeatureFlagBroadcast extends RealmBroadcast {

    /**
     * holds the active features for a realm
     */
    private int flags;

    public UpdateFeatureFlagBroadcast() {
        super(RealmType.UPDATE_FEATURE_FLAG_BRD);
    }

    public int getFlags() {
        return flags;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("flags", flags);
    }
}
