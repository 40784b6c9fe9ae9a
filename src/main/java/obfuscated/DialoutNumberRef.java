/*
 * Holds one dial-out number entry: a numeric id, a sequence number, a dial code and a label,
 * tagged with RealmType.DIALOUT_NUMBER_REF through the superclass constructor.
 */
package obfuscated;

import com.google.common.base.MoreObjects;

public class DialoutNumberRef extends BaseRef {

    private long id;
    private long seq;
    private String dialCode;
    private String label;

    public DialoutNumberRef() {
        super(RealmType.DIALOUT_NUMBER_REF);
    }

    /**
     * Boxes the primitive long into a Long, so the result is never null; an id that was never set
     * reads as 0.
     */
    public Long getId() {
        return id;
    }

    public Long getSeq() {
        return seq;
    }

    public String getDialCode() {
        return dialCode;
    }

    public String getLabel() {
        return label;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("id", id)
                .add("seq", seq)
                .add("dialCode", dialCode)
                .add("label", label);
    }
}
