/*
 * Broadcast wrapping one RealmStateRef, bound from JSON and null when absent. writeToString adds
 * it after realmId using the ref's own toString.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class RealmStateBroadcast extends RealmBroadcast {

    private RealmStateRef realmStateRef;

    public RealmStateBroadcast() {
        super(RealmType.REALM_STATE_BRD);
    }

    public RealmStateRef getRealmStateRef() {
        return realmStateRef;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("realmStateRef", realmStateRef);
    }
}
