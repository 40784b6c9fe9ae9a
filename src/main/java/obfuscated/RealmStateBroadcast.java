package obfuscated;

public class RealmStateBroadcast extends RealmBroadcast {

    /**
     * Null when the JSON carries no realmStateRef. Callers must check it before use.
     */
    private RealmStateRef realmStateRef;

    public RealmStateBroadcast() {
        super(RealmType.REALM_STATE_BRD);
    }

    public RealmStateRef getRealmStateRef() {
        return realmStateRef;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("realmStateRef", realmStateRef);
    }
}
