/*
 * Unchecked root of the realm conversion failures, so callers need not declare or catch them.
 */
package obfuscated;

public class RealmRuntimeException extends RuntimeException {

    public RealmRuntimeException() {
    }

    public RealmRuntimeException(Exception e) {
        super(e);
    }

    public RealmRuntimeException(String message, Exception e) {
        super(message,e);
    }
}
