package obfuscated;

import com.google.common.base.MoreObjects;

/**
 * Realm state request.
 */
public class RealmStateRequest extends RealmRequest {

    /**
     * The same request type is used in both directions. This flag, false by default, marks the
     * reply.
     */
    private boolean response = false;
    private RealmStateRef realmStateRef;

    /**
     * Creates a new RealmStateRequest.
     */
    public RealmStateRequest() {
        super(RealmType.REALM_STATE_REQ);
    }

    /**
     * Get a RealmStateRef containing a realm state.
     *
     * @return a RealmStateRef containing a realm state.
     */
    public RealmStateRef getRealmStateRef() {
        return realmStateRef;
    }

    /**
     * Sets a realm state.
     *
     * @param realmStateRef a realm state
     */
    public void setRealmStateRef(RealmStateRef realmStateRef) {
        this.realmStateRef = realmStateRef;
    }

    /**
     * Check if the request is actually a response.
     *
     * @return <code>true</code> if a request is a response, <code>false</code>
     *         otherwise
     */
    public boolean isResponse() {
        return response;
    }

    /**
     * Sets a response flag.
     *
     * @param response to be set
     */
    public void setResponse(boolean response) {
        this.response = response;
    }

    /**
     * Create instance with state and response.
     *
     * @param realmStateRef a realm state
     * @param response      a flag to determine whether the request is response
     * @return a new RealmStateRequest
     */
    public static RealmStateRequest newInstance(RealmStateRef realmStateRef, boolean response) {
        // realmId is not set here and stays 0 until setRealmId is called.
        RealmStateRequest result = new RealmStateRequest();
        result.realmStateRef = realmStateRef;
        result.response = response;
        return result;
    }

    @Override
    protected MoreObjects.ToStringHelper writeToString(MoreObjects.ToStringHelper toStringBuilder) {

        // realmStateRef is appended as an object, so its own string form decides what appears
        // here.
        return super.writeToString(toStringBuilder)
                .add("realmStateRef", realmStateRef)
                .add("response", response);
    }
}
