package obfuscated;

public class UpdateFeatureFlagBroadcast extends RealmBroadcast {

    /**
     * holds the active features for a realm
     */
    private int flags;

    /**
     * An absent flags field deserializes to 0.
     */
    public UpdateFeatureFlagBroadcast() {
        super(RealmType.UPDATE_FEATURE_FLAG_BRD);
    }

    public int getFlags() {
        return flags;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("flags", flags);
    }
}
