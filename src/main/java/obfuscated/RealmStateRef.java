package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Whether the room is open (unlocked) and whether it asks for a password. Meeting flips open and
 * sends the same object back in a RealmStateRequest.
 */
public class RealmStateRef extends BaseRef {

    private boolean open;
    private boolean usePassword;
    private String password;

    public RealmStateRef() {
        super(RealmType.REALM_STATE_REF);
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isUsePassword() {
        return usePassword;
    }

    public String getPassword() {
        return password;
    }

    /**
     * The password prints as asterisks, as in RealmRef.
     */
    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("open", open)
                .add("usePassword", usePassword)
                .add("password", "********");
    }
}
