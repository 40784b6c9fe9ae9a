/*
 * Holds a user's phone as a number, an international prefix, an extension and an int index, tagged
 * with RealmType.USER_PHONE_REF; create fills all four at once.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class UserPhoneRef extends BaseRef {

    private String number;
    private String intlPrefix;
    private String phoneExt;
    private int intlIndex;

    public UserPhoneRef() {
        super(RealmType.USER_PHONE_REF);
    }

    /**
     * Arguments map in order to number, intlPrefix, phoneExt and intlIndex without checks. For
     * example, create("5551234", "+1", "22", 0) stores those four values unchanged, and null
     * strings stay null.
     */
    public static UserPhoneRef create(String number, String prefix, String ext, int intl) {
        UserPhoneRef userPhoneRef = new UserPhoneRef();
        userPhoneRef.number = number;
        userPhoneRef.intlPrefix = prefix;
        userPhoneRef.phoneExt = ext;
        userPhoneRef.intlIndex = intl;
        return userPhoneRef;
    }

    public String getNumber() {
        return number;
    }

    public String getIntlPrefix() {
        return intlPrefix;
    }

    public String getPhoneExt() {
        return phoneExt;
    }

    public int getIntlIndex() {
        return intlIndex;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("number", number)
                .add("intlPrefix", intlPrefix)
                .add("phoneExt", phoneExt)
                .add("intlIndex", intlIndex);
    }
}
