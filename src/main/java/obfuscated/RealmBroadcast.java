/*
 * Abstract base for the broadcast messages. It forwards a RealmType to its parent and adds a
 * realmId, the only field here with a setter. writeToString appends realmId after the parent's
 * entries.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public abstract class RealmBroadcast extends ActionMessage {
    private long realmId;

    public RealmBroadcast(RealmType realmType) {
        super(realmType);
    }

    public long getRealmId() {
        return realmId;
    }

    public void setRealmId(long realmId) {
        this.realmId = realmId;
    }


    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper builder) {
        return super.writeToString(builder).add("realmId", realmId);
    }
}
