package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Modify conference option request.
 */
public class ModifyConfOptionRequest extends ConfRequest {

    /**
     * Option codes 1 to 4 are consecutive. ACTIVE_TALKER jumps to 10, and 5 to 9 are not defined
     * here.
     */
    public static final int LOCK = 1;
    public static final int MUSIC = 2;
    public static final int MUTE = 3;
    public static final int VOTING = 4;

    public static final int ACTIVE_TALKER = 10;

    private int option;
    /**
     * A boolean, so each option can only be switched on or off through this request.
     */
    private boolean value;

    /**
     * Create modify conference option request.
     *
     * @param option mute unlock etc.
     * @param value  value of option
     * @return new modify conference option request
     */
    public static ModifyConfOptionRequest newInstance(int option, boolean value) {
        // The option code is not checked against the constants above, so any int is stored as
        // given.
        final ModifyConfOptionRequest result = new ModifyConfOptionRequest();
        result.option = option;
        result.value = value;
        return result;
    }

    /**
     * Get mute unlock etc.
     *
     * @return mute unlock etc.
     */
    public int getOption() {
        return option;
    }

    /**
     * Get value of option.
     *
     * @return value of option
     */
    public boolean getValue() {
        return value;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("option", option).add("value", value);
    }

    /**
     * Constructs a new modify conference option request.
     */
    private ModifyConfOptionRequest() {
        super(RealmType.MODIFY_CONFERENCE_OPTION_REQ);
    }
}
