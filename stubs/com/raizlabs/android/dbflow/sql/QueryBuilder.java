/*
 * Stand-in for com.raizlabs.android.dbflow.sql.QueryBuilder (DBFlow 4, not served by any registry):
 * only its static helpers for backtick-quoting names.
 */
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {

    private static final char QUOTE = '`';

    /** "name" becomes "`name`"; an already quoted name is returned as it is. */
    public static String quoteIfNeeded(String name) {
        if (name != null && !isQuoted(name)) {
            return QUOTE + name + QUOTE;
        }
        return name;
    }

    /** "`name`" becomes "name". */
    public static String stripQuotes(String name) {
        if (name != null && isQuoted(name)) {
            return name.substring(1, name.length() - 1);
        }
        return name;
    }

    private static boolean isQuoted(String name) {
        return name.length() > 1 && name.charAt(0) == QUOTE && name.charAt(name.length() - 1) == QUOTE;
    }
}
