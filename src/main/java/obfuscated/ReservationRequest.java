package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Reservation request: asks for a place in the realm in a role; the reply is a
 * ReservationResponse.
 */
public class ReservationRequest extends RealmRequest {

    /**
     * The role asked for. Reads 0 until setRoleId is called.
     */
    private int roleId;

    /**
     * Create empty instance.
     */
    public ReservationRequest() {
        super(RealmType.RESERVATION_REQ);
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {
        return super.writeToString(toStringBuilder)
                .add("roleId", roleId);
    }
}
