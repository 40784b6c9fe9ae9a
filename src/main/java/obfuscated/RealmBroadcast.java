package obfuscated;

/**
 * Base of every broadcast. realmId is its only settable field, and it appears in each subclass's
 * toString.
 */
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
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("realmId", realmId);
    }
}
