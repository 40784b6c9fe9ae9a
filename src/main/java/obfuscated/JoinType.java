/*
 * Holds the SQL join keywords for each join kind; JoinedCursorLoader inserts getLabel() between
 * the two table names.
 */
package obfuscated;

public enum JoinType {

    Inner("INNER JOIN"),
    Left("LEFT JOIN"),
    Right("RIGHT JOIN"),
    Full("FULL OUTER JOIN");

    private String label;

    public String getLabel() {
        return label;
    }

    JoinType(String joinLabel) {
        label = joinLabel;
    }

}
