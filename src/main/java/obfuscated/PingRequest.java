package obfuscated;

/**
 * Ping request.
 */
public class PingRequest extends ActionMessage {
    /**
     * Make new instance.
     */
    public PingRequest() {
        // Extends ActionMessage directly rather than RealmRequest, so a ping carries no realm id.
        super(RealmType.PING_REQ);
    }
}
