package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Modify participant option request.
 */
public class ModifyParticipantOptionRequest extends ConfRequest {

    public static final int OPTION_MUTE = 1;
    public static final int OPTION_HOLD = 2;
    public static final int OPTION_SPEAK_LEVEL = 3;
    public static final int OPTION_LISTEN_LEVEL = 4;
    // flags
    public static final int OFF = 0;
    public static final int ON = 1;

    private long userId;
    private int option;
    private int value;

    /**
     * Create modify participant option request.
     *
     * @param userId user identifier
     * @param option user action option
     * @param value  option value
     * @return new modify participant option request
     */
    public static ModifyParticipantOptionRequest create(long userId, int option, int value) {
        // Public wrapper around the protected newInstance. The constructor is private.
        return newInstance(userId, option, value);
    }

    /**
     * User identifier.
     *
     * @return user identifier
     */
    public long getUserId() {
        return userId;
    }

    /**
     * User action option.
     *
     * @return user action option
     */
    public int getOption() {
        return option;
    }

    /**
     * Option value.
     *
     * @return option value
     */
    public int getValue() {
        return value;
    }

    /**
     * The realm id and conference id are not set here, so they stay 0 and null until set
     * separately.
     */
    protected static ModifyParticipantOptionRequest newInstance(long userId, int option, int value) {
        final ModifyParticipantOptionRequest result = new ModifyParticipantOptionRequest();
        result.userId = userId;
        result.option = option;
        result.value = value;
        return result;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder).add("userId", userId).add("option", option).add("value", value);
    }

    /**
     * Constructs a new modify participant option request.
     */
    private ModifyParticipantOptionRequest() {
        super(RealmType.MODIFY_PARTICIPANT_OPTION_REQ);
    }
}
