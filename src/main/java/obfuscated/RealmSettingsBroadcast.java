package obfuscated;

public class RealmSettingsBroadcast extends RealmBroadcast {

    /**
     * Settings arrive as one int, which reads as 0 when absent from the JSON.
     */
    private int realmSettings;

    public RealmSettingsBroadcast() {
        super(RealmType.REALM_SETTINGS_BRD);
    }

    public int getRealmSettings() {
        return realmSettings;
    }

    @Override
    protected ToStringBuilder writeToString(ToStringBuilder builder) {
        return super.writeToString(builder).append("realmSettings", realmSettings);
    }
}
