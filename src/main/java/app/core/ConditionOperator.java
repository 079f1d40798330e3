/*
 * Lists comparison operators and maps text keys, in camel case or upper snake case, onto them.
 */
package app.core;

public enum ConditionOperator {
    GREATER_THAN,
    SMALLER_THAN,
    EQUALS,
    MATCH,
    CONTAINS,
    HAS_VALUE,
    END_WITH,
    START_WITH,
    NOT_CONTAINS,
    NOT_EQUALS,
    DIFF;


    public static ConditionOperator fromKey(String key) {
        if (key == null) {
            return null;
        }
        // The regex puts an underscore between a lowercase letter and the uppercase run after it.
        // So "greaterThan" becomes "greater_Than" and then "GREATER_THAN", while "NOT_EQUALS"
        // passes through unchanged. A key that matches no constant returns null, as does a null
        // key.
        key = key.replaceAll("([a-z])([A-Z]+)", "$1_$2");
        key =key.toUpperCase();
        switch (key) {
            case "GREATER_THAN":
                return GREATER_THAN;
            case "SMALLER_THAN":
                return SMALLER_THAN;
            case "EQUALS":
                return EQUALS;
            case "MATCH":
                return MATCH;
            case "CONTAINS":
                return CONTAINS;
            case "HAS_VALUE":
                return HAS_VALUE;
            case "END_WITH":
                return END_WITH;
            case "START_WITH":
                return START_WITH;
            case "NOT_CONTAINS":
                return NOT_CONTAINS;
            case "NOT_EQUALS":
                return NOT_EQUALS;
            case "DIFF":
                return DIFF;
            default:
                return null;
        }
    }
}
