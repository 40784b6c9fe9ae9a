package obfuscated;

/**
 * An entry of RealmRef.getPastVisitors(). No field of it is read anywhere.
 */
public class PastVisitorRef extends BaseRef {

    public PastVisitorRef() {
        super(RealmType.VISITOR_REF);
    }
}
