package obfuscated;

/**
 * Unchecked failure for a message that could not be written as JSON. It keeps the message and the
 * cause.
 */
public class RealmObjectToJsonException extends RealmRuntimeException {

    private RealmMessage realmObject;

    public RealmObjectToJsonException(RealmMessage ro, Exception e) {
        // The message is built from ro.getRealmType(), so ro must not be null. The converter only
        // builds this exception for non-null messages.
        super(String.format("Failed to convert an object of type %s to it's representative json string.",
                ro.getRealmType().getRealmTypeClass()), e);
        this.realmObject = ro;
    }

    public RealmMessage getRealmObject() {
        return realmObject;
    }
}
