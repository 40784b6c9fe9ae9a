/*
 * Null-safe equality: two nulls are equal, and otherwise a.equals(b) decides.
 */
package obfuscated;

public class Equality {

    public static boolean equal(Object a, Object b) {
        if (a == null)
            return b == null;

        return a.equals(b);
    }

}
