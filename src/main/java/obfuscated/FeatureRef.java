/*
 * Describes one feature by its code string and two flags, visible and editable, tagged with
 * RealmType.FEATURE_REF. RealmRef keeps a list of these next to its separate int featureFlags. The
 * public constants spell out code strings that callers can compare with getCode instead of writing
 * the literals themselves.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class FeatureRef extends BaseRef {

    /**
     * Every constant is the BIT_ prefix followed by an upper-case name. Comparing one with getCode
     * by string equality is case-sensitive, so a lower-case code matches none of them.
     */
    public static final String FEATURE_CLOUD_CONTROL = "BIT_CLOUD_CONTROL";
    public static final String FEATURE_END_AUDIO = "BIT_END_AUDIO";
    public static final String FEATURE_MUSIC_ON_HOLD = "BIT_MUSIC_ON_HOLD";
    public static final String FEATURE_GUESTANNOTATIONS = "BIT_GUESTANNOTATIONS";
    public static final String FEATURE_GUESTSCREENSHARE = "BIT_GUESTSCREENSHARE";
    public static final String FEATURE_SILENT_EXIT = "BIT_SILENT_EXIT";
    public static final String FEATURE_NOTES = "BIT_NOTES";
    public static final String FEATURE_ACCESS_COMMUNITY = "BIT_ACCESS_COMMUNITY";
    public static final String FEATURE_FILE_CABINET = "BIT_FILE_CABINET";
    public static final String FEATURE_ENCORE_B2B = "BIT_ENCORE_B2B";
    public static final String FEATURE_DIAL_IN = "BIT_DIAL_IN";
    public static final String FEATURE_DIAL_OUT = "BIT_DIAL_OUT";
    public static final String FEATURE_TOLL_FREE = "BIT_TOLL_FREE";
    public static final String FEATURE_INTL_DIALING = "BIT_INTL_DIALING";
    public static final String FEATURE_CHAT = "BIT_CHAT";
    public static final String FEATURE_PREMIUM_SUPPORT = "BIT_PREMIUM_SUPPORT";
    public static final String FEATURE_BLOCK_EMAIL_TO_ROOM = "BIT_BLOCK_EMAIL_TO_ROOM";
    public static final String FEATURE_SOFT_PHONE = "BIT_SOFT_PHONE";
    public static final String FEATURE_ROOM_TONES = "BIT_ROOM_TONES";
    public static final String FEATURE_SALES = "BIT_SALES";
    public static final String FEATURE_DVR = "BIT_DVR";
    public static final String FEATURE_SPOT_LIGHT = "BIT_SPOT_LIGHT";
    public static final String FEATURE_125 = "BIT_125";
    public static final String FEATURE_SCREEN_SHARE = "BIT_SCREEN_SHARE";

    /**
     * code stays null until filled, and both booleans default to false, so an instance without
     * data reads as hidden and not editable.
     */
    private String code;
    private boolean visible;
    private boolean editable;

    public FeatureRef() {
        super(RealmType.FEATURE_REF);
    }

    public String getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEditable() {
        return editable;
    }

    /**
     * Appends code and both flags after the superclass entries; the static constants are not part
     * of the output.
     */
    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("code", code)
                .add("visible", visible)
                .add("editable", editable);
    }
}
