/*
 * A mutable wrapper that applies StringUtils2 edits in place and returns itself. For example,
 * "/a/" with removePrefix("/") and removeSuffix("/") gives "a".
 */
package obfuscated;

public class StringChain {

    public StringChain(String s) {
        this.s = s;
    }

    public StringChain emptyIfNull() {
        s = StringUtils2.nullToEmpty(s);
        return this;
    }

    public StringChain removePrefix(String prefix) {
        s = StringUtils2.removePrefix(s, prefix);
        return this;
    }

    public StringChain removeSuffix(String suffix) {
        s = StringUtils2.removeSuffix(s, suffix);
        return this;
    }

    @Override
    public String toString() {
        return s;
    }

    private String s;

}
