/*
 * Broadcast with a single int of realm settings bound from JSON, 0 when absent. writeToString
 * appends it after realmId.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class RealmSettingsBroadcast extends RealmBroadcast {

    private int realmSettings;

    public RealmSettingsBroadcast() {
        super(RealmType.REALM_SETTINGS_BRD);
    }

    public int getRealmSettings() {
        return realmSettings;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("realmSettings", realmSettings);
    }
}
