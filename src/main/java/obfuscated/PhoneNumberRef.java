/*
 * Describes one access phone number with its text, an int type code, a description and a location,
 * tagged with RealmType.PHONE_NUMBER_REF; RealmRef holds a list of these.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class PhoneNumberRef extends BaseRef {

    /**
     * Type codes run 1 through 8 and then jump to 11, so 9 and 10 have no constant here, and 0,
     * the default of the type field, matches none of them.
     */
    public static final int TYPE_TOLL_FREE = 1;
    public static final int TYPE_TOLL = 2;
    public static final int TYPE_TIE = 3;
    public static final int TYPE_LOCAL = 4;
    public static final int TYPE_NATIONAL_FREE = 5;
    public static final int TYPE_UNIV_FREE = 6;
    public static final int TYPE_INTL_TOLL_FREE = 7;
    public static final int TYPE_SHARE_TARRIF = 8;
    public static final int TYPE_SIP = 11;

    private String number;
    private int type;
    private String desc;
    private String location;

    public PhoneNumberRef() {
        super(RealmType.PHONE_NUMBER_REF);
    }

    public String getNumber() {
        return number;
    }

    /**
     * Returns the raw int; matching it against the TYPE_ constants is left to the caller.
     */
    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public String getLocation() {
        return location;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("number", number)
                .add("type", type)
                .add("desc", desc)
                .add("location", location);
    }
}
