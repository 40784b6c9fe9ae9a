/*
 * Wraps an int bit word of realm settings and answers single settings by masking it.
 * realmSettingsChanged compares two such words.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class RealmSettings {

    /**
     * Single-bit masks; the query methods below read three of them.
     */
    private static final int SETTING_HOSTONLYONSTAGE = 1; /*0x0001*/
    private static final int SETTING_AUTOCAPTURE_MM = 2; /*0x0002*/
    private static final int SETTING_INTERNATIONAL_DIAL = 4; /*0x0004*/
    private static final int SETTING_MUSICONHOLD = 8; /*0x0008*/
    private static final int SETTING_TOLLFREE_ONOFF = 32; /*0x0020*/
    private static final int SETTING_SILENT_ENTRY = 64; /*0x0040*/
    private static final int SETTING_SILENT_EXIT = 128; /*0x0080*/

    private final int mRealmSettings;

    public static RealmSettings createEmpty() {
        // A zero word, so every query returns false.
        return new RealmSettings(0);
    }

    public RealmSettings(int realmSettings) {
        this.mRealmSettings = realmSettings;
    }

    public static boolean realmSettingsChanged(RealmSettings oldRealmSettings, RealmSettings newRealmSettings) {
        if ((oldRealmSettings == null) && (newRealmSettings == null)) {
            return false;
        }
        if (newRealmSettings == null) {
            return true;
        }
        if (oldRealmSettings == null) {
            return false;
        }
        // Any differing bit counts as a change, including bits that no query reads.
        return (oldRealmSettings.mRealmSettings != newRealmSettings.mRealmSettings);
    }

    public boolean isRealmSetting(long rSetting) {
        // True if any bit of rSetting is set; the int word is widened to long for the AND.
        return (0 != (mRealmSettings & rSetting));
    }

    public boolean isInternationalDialEnabled() {
        return isRealmSetting(SETTING_INTERNATIONAL_DIAL);
    }

    public boolean isTollFreeOn() {
        return isRealmSetting(SETTING_TOLLFREE_ONOFF);
    }

    public boolean isSilentEntryExitActive() {
        // Reads only the SETTING_SILENT_ENTRY bit (64); SETTING_SILENT_EXIT is not consulted.
        return isRealmSetting(SETTING_SILENT_ENTRY);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("realmSettings", mRealmSettings)
                .add("isTollFreeOn", isTollFreeOn())
                .add("isSilentEntryExitActive", isSilentEntryExitActive())
                .toString();
    }
}
