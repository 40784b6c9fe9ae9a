package obfuscated;

/**
 * Start macro.
 */
public class MacroStartRequest extends ConfRequest {
    /**
     * Creates new instance.
     */
    public MacroStartRequest() {
        // Adds no fields of its own. It carries only the inherited conference and realm data.
        super(RealmType.MACRO_START_REQ);
    }
}
