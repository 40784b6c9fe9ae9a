package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Realm request.
 * <p>Base class for all actions related to realms.</p>
 */
public abstract class RealmRequest extends ActionMessage {

    /**
     * Realm identifier.
     */
    private long realmId;

    /**
     * Constructs a new realm request.
     *
     * @param realmType actual realm type
     */
    public RealmRequest(RealmType realmType) {
        super(realmType);
    }

    /**
     * Get realm identifier.
     *
     * @return realm identifier
     */
    public long getRealmId() {
        // Returns 0 until setRealmId is called.
        return realmId;
    }

    /**
     * Set realm identifier.
     *
     * @param realmId realm identifier
     */
    public void setRealmId(long realmId) {
        this.realmId = realmId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        // Each subclass appends its own fields after this call, so realmId always follows the
        // ActionMessage fields.
        return super.writeToString(toStringBuilder).add("realmId", realmId);
    }
}
