package obfuscated;

/**
 * Entries of RealmRef's dialout number list are built as this class; it has no setters.
 */
public class DialoutNumberRef extends BaseRef {

    private long id;
    private long seq;
    private String dialCode;
    private String label;

    public DialoutNumberRef() {
        super(RealmType.DIALOUT_NUMBER_REF);
    }

    /**
     * Boxes the primitive field, so this never returns null; an id absent from the input reads as
     * 0.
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
    protected jp writeToString(jp toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .a("id", id)
                .a("seq", seq)
                .a("dialCode", dialCode)
                .a("label", label);
    }
}
